package app.nav.deposit

import app.viewmodel.deposit.PayMethodViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.PayMethod

/** The pay-method page of the company deposit. */
object PayMethodDestination {
    object Nav {
        /** The start values the page reads back from the activity (methods, selection, seconds left). */
        @Suppress("FunctionName")
        fun Args(payMethods: List<PayMethod>, selected: Int, timeLeft: Int) =
            PayMethodViewModel.Companion.PayMethodParams(payMethods, selected, timeLeft)
    }
}
