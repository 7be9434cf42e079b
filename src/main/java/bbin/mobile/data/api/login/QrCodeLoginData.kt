package bbin.mobile.data.api.login

import android.util.Base64
import bbin.mobile.data.api.login.qrcode.QrCodeData
import org.json.JSONObject

/**
 * The "s" parameter of a QR-login address: URL-safe Base64 of the JSON {"sid": the session to take over,
 * "timeStamp": when the code was made, in seconds}. Anything else throws.
 */
fun String.decodeQrCodeLoginData(): QrCodeData {
    val json = JSONObject(String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8))
    return QrCodeData(json.getString("sid"), json.getString("timeStamp"))
}
