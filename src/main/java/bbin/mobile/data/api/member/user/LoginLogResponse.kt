package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

/**
 * 會員登入紀錄: one Ret per login, as LoginLogAdapter shows them.
 */
data class LoginLogResponse(
    @SerializedName("ret")
    val ret: List<Ret>
) {
    data class Ret(
        @SerializedName("at")
        val at: String,          // 登入時間 yyyy-MM-dd'T'HH:mm:ss
        @SerializedName("ingress")
        val ingress: Int,        // 登入來源
        @SerializedName("mobile")
        val mobile: Mobile,
        @SerializedName("is_slide")
        val isSlide: Boolean     // 手勢登入
    )

    data class Mobile(
        @SerializedName("brand")
        val brand: String?,
        @SerializedName("name")
        val name: String?
    )
}
