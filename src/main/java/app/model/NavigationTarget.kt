/*
 * Names the app's navigation destinations, each with a lowercase route string. No two entries
 * share a route, so a route string can be mapped back to exactly one target by comparing route
 * values.
 */
package app.model

enum class NavigationTarget(
    val route: String,
) {
    Home("home"),
    Promotion("promotion"),
    Service("service"),
    Deposit("deposit"),
    Withdrawal("withdrawal"),
    Payfast("payfast"),
    MyRakeback("my_rakeback"),
    MoneySwitch("money_switch"),
    BetRecord("bet_record"),
    News("news"),
    UserMsg("user_msg"),
    Join("join"),
    Login("login"),
    Logout("logout"),
    OtherAccount("other_account"),
    BackOldVersion("back_old_version"),
    Offer("offer"),
    CashRecord("cash_record"),
    PushNotify("push_notify"),
    Interest("interest"),
    LoginPwd("login_pwd"),
    BankData("bank_data"),
    Mcenter("mcenter"),
    Loan("loan"),
    Feedback("feedback"),
    OfferCenter("offercenter"),
    ;
}
