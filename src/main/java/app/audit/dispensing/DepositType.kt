package app.audit.dispensing

/** Wallet types of the CGPay/GouBau deposit and withdrawal pages; code and value name the type in requests. */
enum class DepositType {
    CGPay, GouBauPay;

    val code: String get() = name

    val value: String get() = name
}
