/*
 * Generic envelope around API replies, holding status, errorCode and code strings plus the typed
 * data payload. Helpers test for fixed combinations of those three strings.
 */
package bbin.mobile.data.api.retrofit

class WrapperResponse<T>(
    val status: String,
    val errorCode: String,
    val code: String,
    val msg: String,
    val data: T,
    @Suppress("unused")
    val version: String
) {
    @Suppress("MemberVisibilityCanBePrivate", "SpellCheckingInspection")
    fun isIPNotAllowed(): Boolean {
        // All three strings must match exactly, so any other combination gives false.
        return status == "504" && errorCode == "02" && code == "90001"
    }

    @Suppress("unused")
    fun isSystemMaintain(): Boolean {
        return status == "504" && errorCode == "02" && code == "90003"
    }
}
