package bbin.mobile.data.api.ralleto

import com.google.gson.annotations.SerializedName

/**
{
"enable": boolean,
"err_num": int,
"user_id": string,
}
 */
data class EditStatusResponse(
    @SerializedName("enable")
    val enable: Boolean,

    @SerializedName("err_num")
    val errNum: Int,

    @SerializedName("user_id")
    val userID: String
)
