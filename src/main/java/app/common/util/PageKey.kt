package app.common.util

/** Web pages the deposit flow opens by key (the key is the constant's name). */
enum class PageKey {
    BankFirst,
    ProcessingDeposit
}
