package bbin.mobile.data.api.login

import bbin.mobile.data.api.login.gesture.GetSessionResponse

/**
 * Has no ralleToLogin flag, unlike the pattern and password holders. response is null unless a
 * session reply was obtained.
 */
class QrCodeLoginHolder(
    val afterLoginEvent: AfterLoginEvent,
    val response: GetSessionResponse? = null
)
