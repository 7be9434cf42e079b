/*
 * Adds a utm_source query only to promotion web URLs and returns other URLs unchanged;
 * withUtmSourceForType maps a type to a source before delegating.
 */
package app.navigation.promotion

object PromotionUrlBuilder {
    fun withUtmSource(url: String, utmSource: UtmSource) = if (isPromotionWebUrl(url)) {
        appendUtmSource(url, utmSource)
    } else url

    private fun appendUtmSource(url: String, originUrlType: UtmSource): String {
        val split = url.split("/")
        // Only the last "/" segment is checked: ".../page?id=1" gets "&utm_source=…", while
        // ".../page" gets "?utm_source=…".
        val isExistsUtmSource = split[split.size - 1].contains("?")
        var result = url
        if (isExistsUtmSource) {
            val utmSource = originUrlType.utmQuery.replace("?", "&")
            result += utmSource
        } else {
            result += originUrlType.utmQuery
        }
        return result
    }

    /**
     * A null or unmatched type falls back to GOLDEN_EGG_LINK.
     */
    fun withUtmSourceForType(url: String, type: String?): String {
        return withUtmSource(url,
            when (type) {
                "fishing" -> UtmSource.FISHING
                "5" -> UtmSource.BB
                "76" -> UtmSource.XBB
                "107" -> UtmSource.BBP
                else -> UtmSource.GOLDEN_EGG_LINK
            })
    }

    /**
     * This is a plain substring test anywhere in the URL, including the query.
     */
    fun isPromotionWebUrl(url: String) = url.contains("promotion/web")
}
