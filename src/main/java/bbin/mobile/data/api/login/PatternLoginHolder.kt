package bbin.mobile.data.api.login

import bbin.mobile.data.api.login.gesture.PatternLoginResponse

/**
 * response stays null when no reply was parsed, for example alongside FAIL. ralleToLogin is a
 * nullable Boolean, so callers must treat null as well as false.
 */
class PatternLoginHolder(
    val afterLoginEvent: AfterLoginEvent,
    val response: PatternLoginResponse? = null,
    val ralleToLogin: Boolean? = false
)
