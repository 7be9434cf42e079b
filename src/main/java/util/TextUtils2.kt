package util

/** Text of the live table views. */
object TextUtils2 {
    /** A string resource's text, Unicode-normalized for display. */
    fun format(text: String): String = text.normalize()

    /** The statistic's total label, as format gives it. */
    fun formatTotal(text: String): String = format(text)
    /** A settings section's title, normalized for display. */
    fun formatTitle(text: String): String = text.normalize()

    /** A bet area's name in the limit list, normalized for display. */
    fun formatLimitName(text: String): String = text.normalize()

    /** A chip's label text, normalized for display. */
    fun toDisplayText(text: String): String = text.normalize()
}
