/*
 * Gives a list of award advertisement entries its own class type, with overrides that only call
 * through to ArrayList. Each entry keeps its raw string fields and turns two string flags into
 * booleans by their first letter after lowercasing.
 */
package bbin.mobile.data.api.home

import java.util.Locale

class AwardAdvResponse : ArrayList<AwardAdvResponse.AwardAdvEntity>() {
    override fun contains(element: AwardAdvEntity) = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: AwardAdvEntity) = super.indexOf(element)

    override fun lastIndexOf(element: AwardAdvEntity) = super.lastIndexOf(element)

    override fun remove(element: AwardAdvEntity) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    data class AwardAdvEntity(
        val name: String?,
        val event_url: String?,
        val imgLang: String?,
        val event_key: String?,
        private val is_pass: String?,
        private val isBBActivity: String?,
        var startTime: String?,
        var endTime: String?,
        val url: String?
    ) {
        // Values starting with "n" or "f" (e.g. "no", "false") count as false
        val isPass: Boolean
            get() = is_pass?.lowercase(Locale.getDefault())?.run {
                // For example, "Yes" becomes "yes" and gives true, while "False" becomes "false"
                // and gives false; a null flag skips the block and the elvis returns false.
                !startsWith("n") && !startsWith("f")
            } ?: false

        // Uses the same first-letter rule as isPass on the private isBBActivity string, so null
        // and values starting with "n" or "f" give false.
        fun isBBActivity(): Boolean = this.isBBActivity?.lowercase(Locale.getDefault())?.run {
            !startsWith("n") && !startsWith("f")
        } ?: false

        // Lists every constructor value, including the private flags, under the outer
        // AwardAdvResponse name.
        override fun toString(): String =
            "AwardAdvResponse[name: $name, event_url: $event_url, imgLang: $imgLang, event_key: $event_key, " +
                "is_pass: $is_pass, isBBActivity: $isBBActivity, startTime: $startTime, endTime: $endTime, url: $url]"
    }
}
