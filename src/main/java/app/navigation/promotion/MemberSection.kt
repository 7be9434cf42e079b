/*
 * Gives each member-area section a fixed snake_case route string; some constant names differ from
 * their routes, so match on route.
 */
package app.navigation.promotion

enum class MemberSection(val route: String) {
    BasicInfo("basic_info"),
    MiviRa("valid_bet_amount"),
    LimitAmount("limit_amount_of_my_game"),
    BetRecord("bet_record"),
    TransRecord("trans_record"),
    ProcessingDeposit("processing_deposit"),
    PushNotify("push_notify"),
    News("news"),
    UserMsg("user_msg"),
    Announcement("announcement")
}
