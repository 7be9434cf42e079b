package bbin.mobile.data.api.login.password

/** Body of UserManage/ForgetPwd; SR, SS and TS come from the verify-code reply. */
data class ForgetPwdRequest(
    val SR: String,
    val username: String,
    val password: String,
    val rmNum: String,
    val domainCode: String,
    val cid: String,
    val SS: String,
    val TS: String
)
