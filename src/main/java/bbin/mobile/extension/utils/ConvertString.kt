package bbin.mobile.extension.utils

/** Stores a list of plain keys as one comma-separated text column, and reads it back. */
object ConvertString {
    private const val SEPARATOR = ","

    @JvmStatic
    fun ListToString(list: List<String>): String = list.joinToString(SEPARATOR)

    /** The keys of a text written by [ListToString]; empty text gives an empty list. */
    @JvmStatic
    fun StringToListWithStringType(text: String): List<String> =
        if (text.isEmpty()) emptyList() else text.split(SEPARATOR)
}
