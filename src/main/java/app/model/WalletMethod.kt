/*
 * Wallet kinds, each carrying the method name string it maps to.
 */
package app.model

enum class WalletMethod(val methodName: String) {
    Company("getCompany"),
    Crypto("getCrypto"),
}
