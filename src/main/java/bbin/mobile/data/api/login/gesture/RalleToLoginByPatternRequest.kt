package bbin.mobile.data.api.login.gesture

/** Body of SlideManage/UBAuth/Login: the RalleTo step of a pattern login; the user and session go as headers. */
data class RalleToLoginByPatternRequest(
    val passwordLength: Int,
    val account_coupon_code: Int,
    val token: String
)
