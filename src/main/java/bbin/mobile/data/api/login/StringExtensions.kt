package bbin.mobile.data.api.login

import android.net.Uri

/** The number the text holds, or 0.0 for null, empty or non-numeric text. */
fun String?.toDoubleOrZero(): Double = this?.toDoubleOrNull() ?: 0.0

/** The value of query parameter [key] of this URL, or null when absent. */
fun String.getQueryBy(key: String): String? = Uri.parse(this).getQueryParameter(key)

/** Text longer than [maxLength] characters is cut to that length and ends with "...". */
fun CharSequence?.getEllipsisForLongWords(maxLength: Int): String {
    val text = this?.toString() ?: ""
    return if (text.length > maxLength) text.substring(0, maxLength) + "..." else text
}

@JvmName("ellipsisForLongWords")
fun getEllipsisForLongWords(text: CharSequence?, maxLength: Int): String = text.getEllipsisForLongWords(maxLength)
