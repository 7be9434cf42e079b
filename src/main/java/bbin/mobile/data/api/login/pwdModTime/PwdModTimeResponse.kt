package bbin.mobile.data.api.login.pwdModTime

/** Reply of UserManage/GetPwdModifiedTime: whether the password was changed after going online (then it is case-sensitive). */
data class PwdModTimeResponse(val laterThenOnline: Boolean)
