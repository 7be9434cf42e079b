/*
 * Carries the same six fields as AppInfoResponse plus packageName, and keeps the generated
 * toString.
 */
package bbin.mobile.data.api.login.appInfoV2

data class AppInfoV2Response(
    val isCustomed: Boolean,
    val versionName: String,
    val mustAboveVersionName: String,
    val downloadUrl: String,
    val resourceID: String,
    val commit: String,
    val packageName: String
)
