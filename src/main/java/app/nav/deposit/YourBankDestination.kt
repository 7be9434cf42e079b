package app.nav.deposit

import app.viewmodel.deposit.BankViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Bank
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Remit

/** The your-bank page of the company deposit. */
object YourBankDestination {
    object Nav {
        /** The start values the page reads back from the activity. */
        @Suppress("FunctionName")
        fun Args(banks: List<Bank>, selected: Int, remits: List<Remit>, recentBanks: List<Bank>, timeLeft: Int) =
            BankViewModel.Companion.YourBankParams(banks, selected, remits, recentBanks, timeLeft)
    }
}
