package bbin.mobile.data.api.login.password

/**
 * Body of Mobile/Account/Login. password, checkCode and otpCode arrive AES-encrypted; the captcha
 * fields are what the captcha dialog handed over.
 */
data class LoginRequest(
    val account: String,
    val password: String,
    val domainCode: String,
    val appName: String,
    val checkCode: String,
    val otpCode: String,
    val realName: String?,
    val strBank: String?,
    val accessKey: String,
    val accessSecret: String,
    val sessionId: String?,
    val token: String?,
    val sig: String?,
    val appKey: String?,
    val scene: String,
    val verify: Boolean?,
    val ticket: String?,
    val randStr: String?,
    val puzzleAppId: String?,
    val vId: String?,
    val validate: String?
)
