package app.model

/**
 * Deposit channels. code is the channel's method key (compared case-insensitively with the keys the
 * server lists), value the pay method id listed in the quick-pay data.
 */
enum class ChannelState {
    PayBank, PayCard, PayPhone, PayQRCode, PayApp, PayFast, PayExtremelyFast, PayCheck, PayCompany,
    PayDigitalDeposit, CGPayDeposit, GouBauPay, CryptoDeposit, OtherDeposit;

    val code: String get() = name

    val value: String get() = name

    /** Name of the channel in tracked events. */
    val eventName: String get() = name

    fun eventKey(): String = eventName

    fun getChannelName(): String = eventName
}
