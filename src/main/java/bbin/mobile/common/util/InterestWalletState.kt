package bbin.mobile.common.util

/** What the interest wallet shows: under maintenance, nothing, or its amount. */
sealed class InterestWalletState {
    object Maintaining : InterestWalletState()

    object Empty : InterestWalletState()

    data class Loaded(val amount: Double) : InterestWalletState()
}
