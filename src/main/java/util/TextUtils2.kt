package util

/** Text of the live table views. */
object TextUtils2 {
    /** A string resource's text, Unicode-normalized for display. */
    fun format(text: String): String = text.normalize()

    /** The statistic's total label, as format gives it. */
    fun formatTotal(text: String): String = format(text)
}
