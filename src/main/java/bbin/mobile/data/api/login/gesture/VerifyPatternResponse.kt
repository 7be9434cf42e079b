package bbin.mobile.data.api.login.gesture

/** Reply of SlideManage/Device/Token: an access token, or empty with the failure count so far. */
data class VerifyPatternResponse(
    val access_token: String,
    val err_num: Int
)
