package app.model

/** Web pages of the member centre; a page is requested by the constant's name. */
enum class DepositPage {
    Deposit, PayCompany, PayFast, CGPay, GouBauDeposit, GouBauRegister, CryptoDeposit,
    ProcessingDeposit, ProcessingDeposit2, ProcessingDeposit3,
    Withdraw, CGWithdraw, GouBauWithdraw, CryptoWithdraw, MoneySwitch,
    BankFirst, BankData, Rakeback, Offer, OfferVip, Interest, Loan, promotion, News, UserMsg,
    effectiveBetting, betInfo, betRecord, cashRecord, gameNews
}
