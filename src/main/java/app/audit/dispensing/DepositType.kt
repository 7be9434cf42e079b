package app.audit.dispensing

/**
 * Wallet types of the CGPay/GouBau deposit and withdrawal pages, and the withdrawal tab's bank and crypto ways;
 * code and value name the type in requests.
 */
enum class DepositType {
    CGPay, GouBauPay, Bank, Crypto;

    val code: String get() = name

    val value: String get() = name
}
