package bbin.mobile.data.api.login.password

/** Body of UserManage/IgnorePwdChg: the user who skips the password change. */
data class IgnorePwdChgRequest(val id: Int)
