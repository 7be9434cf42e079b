package bbin.mobile.data.api.ralleto

import com.google.gson.annotations.SerializedName

/**
{
    "account": string,
    "id": int,
    "is_registered": bool,
    "type": int,
}
 */
data class GetRalleToAccountResponse(
    @SerializedName("account")
    val account: String,

    @SerializedName("id")
    val id: Int,

    @SerializedName("is_registered")
    val isRegistered: Boolean,

    @SerializedName("type")
    val type: Int,
)
