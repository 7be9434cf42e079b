package bbin.mobile.data.api.login

import bbin.mobile.data.api.login.password.LoginResponse

/**
 * Same shape as the pattern holder but wraps a LoginResponse. A null ralleToLogin is possible and
 * is distinct from false.
 */
class PwdLoginHolder(
    val afterLoginEvent: AfterLoginEvent,
    val response: LoginResponse? = null,
    val ralleToLogin: Boolean? = false
)
