package bbin.mobile.data.api.login.password

/** Reply of UserManage/ForgetPwd; a refusal comes as an error reply, so a reply means success. */
class ForgetPwdResponse
