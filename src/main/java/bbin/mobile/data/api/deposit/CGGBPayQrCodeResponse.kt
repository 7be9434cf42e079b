/*
 * Carries the QR code string from the JSON key qrcode, which may be null.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class CGGBPayQrCodeResponse(
    @SerializedName("qrcode")
    val qrCode: String?
)
