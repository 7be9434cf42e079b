/*
 * Describes the JSON body of a pattern login reply as Gson reads it. The top level holds the
 * result code, state, balance, currency and level. Nested types hold the user record, the hall
 * verification flags, the user's pattern-binding flags, the lobby switches and the WebSocket
 * endpoint. A key marked with @SerializedName maps to a JSON name spelled differently. Every other
 * property is matched by its exact Kotlin name, so isApiHallGroup reads the key isApiHallGroup.
 * All properties are vals, so the parsed object cannot be changed after it is built.
 */
package bbin.mobile.data.api.login.gesture

import com.google.gson.annotations.SerializedName

/**
 * The code field and LoginUserData.last_bank are typed Any?, so any JSON shape is accepted.
 * Through Gson, a number there arrives as a Double and an object arrives as a map, so callers must
 * check the type before use. The hall and binding flags come from the capitalised keys HallData
 * and UserRalleto, and the level comes from level_id. Inside LoginUserData, the key test fills
 * testAcc and Lobby fills lobbySwitch. LoginUserData is a plain class, so it has no generated
 * equals or copy, while the other nested types are data classes.
 */
data class PatternLoginResponse(

    // 使用者資訊
    @SerializedName("login_user")
    val loginUser: LoginUserData? = null,

    // 登入結果代碼
    @SerializedName("login_result")
    val loginResult: Int = 0,

    // 登入狀態
    val state: String? = null,

    // 支付方式
    val payway: String? = null,

    // 是否為 API 大廳
    val isApiHallGroup: Boolean = false,

    // 狀態代碼
    val code: Any? = null,

    // 網域清單
    val domainList: List<String>? = null,

    //餘額
    val balance: String?,

    //幣別
    val currency: String?,

    // RalleTo
    @SerializedName("HallData")
    val hallData: HallData?,
    @SerializedName("UserRalleto")
    val userRalleTo: UserRalleTo?,

    //等級
    @SerializedName("level_id")
    val levelId: Int

) {
    // 用戶資訊結構
    class LoginUserData(
        // 用戶 ID
        val id: Int = 0,

        // 使用者帳號名稱
        val username: String? = null,

        // 網域
        val domain: Int = 0,

        // 別名
        val alias: String? = null,

        // 是否為子帳號
        val isSub: Boolean = false,

        // 是否啟用
        val isEnable: Boolean = false,

        // 是否禁用
        val isBlock: Boolean = false,

        // 是否破產
        val isBankrupt: Boolean = false,

        // 是否為測試帳號
        val isTest: Boolean = false,
        // 是否為隱藏測試帳號
        val isHidden_test: Boolean = false,

        // 大小
        val size: Int = 0,

        // 錯誤次數
        val err_num: Int = 0,

        // 貨幣
        val currency: String? = null,

        // 建立時間
        val created_at: String? = null,

        // 修改時間
        val modified_at: String? = null,

        // 最後登入時間
        val last_login: String? = null,

        // 最後銀行帳戶
        val last_bank: Any? = null,

        // 角色
        val role: Int = 0,

        // 父帳號 ID
        val parent: Int = 0,

        // 會話 ID
        val session_id: String? = null,

        // 所有父帳號
        val all_parents: List<Int>? = null,

        // 設備 ID
        val device_id: String?,

        // RalleTo ID
        val ub_auth_id: Int?,

        // 二維碼字串
        val qrcode: String?,

        // 二維碼組合字串
        val qrcode_str_combo: String?,

        // 二維碼加密字串
        val qrcode_str_encrypt: String?,

        // 訪問令牌
        val token: String?,

        // WebSocket URL
        val ws_url: WsURL?,

        // 體驗帳號
        @SerializedName("test")
        val testAcc: Boolean = false,

        // 大廳開關
        @SerializedName("Lobby")
        val lobbySwitch: LobbySwitch? = null

    )

    // 大廳
    data class LobbySwitch(
        @SerializedName("Lobby30")
        val Lobby30: String? = null,

        @SerializedName("Lobby38")
        val Lobby38: String? = null
    )

    // 大廳驗證
    data class HallData(
        @SerializedName("member_verify_ralleto")
        val memberVerifyRalleTo: Boolean,
        @SerializedName("specific_member_ralleto")
        val specificMemberRalleTo: Boolean
    )

    // 手勢驗證
    data class UserRalleTo(
        @SerializedName("binding")
        val binding: Boolean,
        @SerializedName("enable")
        val enable: Boolean,
        @SerializedName("hidden")
        val hidden: Boolean
    )

    // WebSocket URL 結構
    data class WsURL(
        // WebSocket 網域
        @SerializedName("domain")
        val domain: String,

        // 是否使用 SSL
        @SerializedName("hasSSL")
        val hasSSL: Boolean,

        // WebSocket 埠號
        @SerializedName("port")
        val port: String
    )

}
