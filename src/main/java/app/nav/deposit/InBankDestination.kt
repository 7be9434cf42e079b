package app.nav.deposit

import app.viewmodel.deposit.RemitViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Remit

/** The in-bank page of the company deposit. */
object InBankDestination {
    object Nav {
        /** The start values the page reads back from the activity (remits, selection, seconds left). */
        @Suppress("FunctionName")
        fun Args(remits: List<Remit>, selected: Int, timeLeft: Int) =
            RemitViewModel.Companion.InBankParams(remits, selected, timeLeft)
    }
}
