/*
 * Maps API flag strings to Boolean: only exact "Y" is true.
 */
package app.model

/**
 * 轉換API返回的布林值
 */
fun String.toApiBoolean(): Boolean {
    return when (this) {
        "Y" -> true
        else -> false
    }
}
