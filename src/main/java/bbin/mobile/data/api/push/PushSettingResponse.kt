/*
 * Holds the push settings that the Setting endpoints return. Every field is a nullable String.
 */
package bbin.mobile.data.api.push

import com.google.gson.annotations.SerializedName

/**
 * All defaults are null, so keys missing from the response stay null. Only lastupdate_time is
 * mapped by SerializedName. The other property names must match the server's snake_case keys
 * exactly, or their values stay null.
 */
data class PushSettingResponse(
    val domain: String? = null,
    val domain_code: String? = null,
    val id: String? = null,
    val lang: String? = null,
    @SerializedName("lastupdate_time")
    val lastUpdateTime: String? = null,
    val level: String? = null,
    val push_account: String? = null,
    val push_offer: String? = null,
    val push_person: String? = null,
    val push_read: String? = null,
    val push_switch: String? = null,
    val push_type: String? = null,
    val user_id: String? = null,
    val user_name: String? = null,
    val status: String? = null
)
