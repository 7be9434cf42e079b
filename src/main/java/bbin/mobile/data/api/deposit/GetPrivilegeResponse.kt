package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/*
      "enable": false,
      "modify": false
*/
data class GetPrivilegeResponse(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("modify") val modify: Boolean,
)
