package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Runs [block] with the value when it is not null. */
inline fun <T : Any> T?.notNull(block: (T) -> Unit) {
    if (this != null) block(this)
}

/** Epoch milliseconds as text ("1700000000000") to local date-time text "yyyy-MM-dd HH:mm:ss". */
fun String.toDateText(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(toLong()))
