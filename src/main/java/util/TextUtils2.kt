package util

/** Text of the live table views. */
object TextUtils2 {
    /** A string resource's text, Unicode-normalized for display. */
    fun format(text: String): String = text.normalize()
}
