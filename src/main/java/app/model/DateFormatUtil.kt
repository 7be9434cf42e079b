package app.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date text in and out by pattern; [timeZone] is a zone id, "" for the device's zone. */
object DateFormatUtil {
    @JvmStatic
    fun parse(text: String, pattern: String, timeZone: String): Date = formatter(pattern, timeZone).parse(text)!!

    @JvmStatic
    fun format(date: Date, pattern: String, timeZone: String): String = formatter(pattern, timeZone).format(date)

    private fun formatter(pattern: String, timeZone: String) = SimpleDateFormat(pattern, Locale.US).apply {
        if (timeZone.isNotEmpty()) this.timeZone = TimeZone.getTimeZone(timeZone)
    }
}
