package bbin.mobile.data.api.login.gesture

/** Body of SlideManage/Device/Token: the device and its stored pattern. */
data class VerifyPatternRequest(
    val app_id: String,
    val slide_password: String
)
