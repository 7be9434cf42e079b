/*
 * Pairs a sid with a timeStamp, both kept as plain strings.
 */
package bbin.mobile.data.api.login.qrcode

data class QrCodeData(
    val sid: String,
    val timeStamp: String
)
