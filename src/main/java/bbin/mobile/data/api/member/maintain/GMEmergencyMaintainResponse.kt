/*
 * Maps the GM emergency maintenance reply; the status field reads the JSON key monitor_statu,
 * which has no final s.
 */
package bbin.mobile.data.api.member.maintain

import com.google.gson.annotations.SerializedName

data class GMEmergencyMaintainResponse(
    @SerializedName("monitor_statu")
    val monitor_status: String,
    @SerializedName("monitor_msg")
    val monitor_msg: String? = ""
)
