/*
 * Gson reads a JSON array from the switch endpoint into this list of Data entries. Every field is
 * nullable, so a missing key leaves null.
 */
package bbin.mobile.data.api.ralleto

import com.google.gson.annotations.SerializedName

class GetRalleToSwitchResponse : ArrayList<GetRalleToSwitchResponse.Data>(){
    data class Data(
        @SerializedName("binding")
        val binding: Boolean? = null,
        @SerializedName("binding_at")
        val bindingAt: Any? = null,
        @SerializedName("enable")
        val enable: Boolean? = null,
        @SerializedName("err_num")
        val errNum: Int? = null,
        @SerializedName("hidden")
        val hidden: Boolean? = null,
        @SerializedName("user_id")
        val userID: String? = null
    )
}
