/*
 * Holds the body of a password login reply as Gson reads it: each annotation maps a JSON key onto
 * a Kotlin property, and the keys mix snake case with capitalized words. Nested classes carry the
 * grouped objects for hall settings, the user's RalleTo flags, the socket endpoint and lobby
 * values, and each of them is nullable.
 */
package bbin.mobile.data.api.login.password

import com.google.gson.annotations.SerializedName

/**
 * Balance, currency and similar values arrive as strings here, so callers that need numbers must
 * parse them; loginResult, ralleToID and levelId are the only integer fields.
 */
data class LoginResponse(
    @SerializedName("session_token")
    val sessionToken: String,
    @SerializedName("UserID")
    val userID: String,
    @SerializedName("UserName")
    val userName: String,
    @SerializedName("Balance")
    val balance: String,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("HallID")
    val hallID: String,
    @SerializedName("isApiHallGroup")
    val isApiHallGroup: Boolean,
    @SerializedName("payway")
    val payway: String,
    @SerializedName("LoginResult")
    val loginResult: Int,
    @SerializedName("DeviceID")
    val deviceID: String?,
    @SerializedName("RalleToID")
    val ralleToID: Int?,
    @SerializedName("QRCode")
    val qrCode: String?,
    @SerializedName("QRCodeStrCombo")
    val qrCodeStrCombo: String?,
    @SerializedName("QRCodeStrEncrypt")
    val qrCodeStrEncrypt: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("HallData")
    val hallData: HallData?,
    @SerializedName("UserRalleto")
    val userRalleTo: UserRalleTo?,
    @SerializedName("ws_url")
    val wsURL: WsURL?,
    @SerializedName("Token")
    val token: String?,
    @SerializedName("test")
    val testAcc: Boolean,
    @SerializedName("Lobby")
    val lobbySwitch: LobbySwitch? = null,
    @SerializedName("level_id")
    val levelId: Int,
) {
    data class HallData(
        @SerializedName("member_verify_ralleto")
        val memberVerifyRalleTo: Boolean,
        @SerializedName("specific_member_ralleto")
        val specificMemberRalleTo: Boolean
    )

    data class UserRalleTo(
        @SerializedName("binding")
        val binding: Boolean,
        @SerializedName("enable")
        val enable: Boolean,
        @SerializedName("hidden")
        val hidden: Boolean
    )

    /**
     * Splits the socket endpoint into domain, a text port and a separate hasSSL flag.
     */
    data class WsURL(
        @SerializedName("domain")
        val domain: String,
        @SerializedName("hasSSL")
        val hasSSL: Boolean,
        @SerializedName("port")
        val port: String
    )

    /**
     * Both entries default to null, so an object that lacks either key leaves that entry null.
     */
    data class LobbySwitch(
        @SerializedName("Lobby30")
        val Lobby30: String? = null,
        @SerializedName("Lobby38")
        val Lobby38: String? = null
    )
}
