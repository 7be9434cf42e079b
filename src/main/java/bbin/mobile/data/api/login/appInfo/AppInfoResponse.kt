/*
 * Holds six read-only values from the app-info response. The data-class equals and hashCode cover
 * all of them.
 */
package bbin.mobile.data.api.login.appInfo

data class AppInfoResponse(
    val isCustomed: Boolean,
    val versionName: String,
    val mustAboveVersionName: String,
    val downloadUrl: String,
    val resourceID: String,
    val commit: String
) {
    /**
     * Replaces the generated toString and prints the fields in alphabetical order, starting with
     * commit.
     */
    override fun toString(): String =
        "AppInfoResponse[commit: $commit, downloadUrl: $downloadUrl, isCustomed: $isCustomed, " +
            "mustAboveVersionName: $mustAboveVersionName, resourceID: $resourceID, versionName: $versionName]"
}
