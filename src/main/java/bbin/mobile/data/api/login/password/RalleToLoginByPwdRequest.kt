package bbin.mobile.data.api.login.password

/** Body of Mobile/UBAuth/Login: the second (RalleTo) step after a password login. */
data class RalleToLoginByPwdRequest(
    val loginResult: Int,
    val hallID: Int,
    val sid: String,
    val passwordLength: Int,
    val account_coupon_code: Int,
    val token: String
)
