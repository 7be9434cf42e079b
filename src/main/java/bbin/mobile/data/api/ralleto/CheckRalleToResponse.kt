/*
 * Registration status response; the device, token and QR code fields are nullable and may come
 * back absent.
 */
package bbin.mobile.data.api.ralleto

data class CheckRalleToResponse(
    val is_registered: Boolean,
    val device_id: String?,
    val token: String?,
    val qrcode_str: String?,
    val qrcode_str_combo: String?,
    val qrcode_str_encrypt: String?
)
