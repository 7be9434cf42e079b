/*
 * Writes the code and the selected chips as a JSON-like string by hand, putting one list entry per
 * map entry.
 */
package app.message2

data class ChipsRequest(
    val code: Int,
    val selectChips: Map<String, Any>
) {
    /**
     * Only the keys "custom1" and "custom2" get quotes and a trailing space. Every other value
     * uses its plain toString.
     */
    fun formatChip(key: String, value: Any): String {
        return when (key) {
            "custom1" -> "\"${value}\" "
            "custom2" -> "\"${value}\" "
            else -> value.toString()
        }
    }
    override fun toString(): String {
        var chipOrderIndx: String = ""
        var chipInfor: String = "{ \"c\": $code"
        chipInfor += " , \"chips\" : [ "
        var first = true
        // Entries come out in the map's iteration order. For example, {"a":10,"custom1":"x"} gives
        // [ 10 , "x" ].
        for ((key, value) in selectChips) {
            if (first) {
                chipInfor += formatChip(key, value)
                first = false
            } else {
                chipOrderIndx = formatChip(key, value)
                chipInfor += (" , $chipOrderIndx")

            }

        }
        chipInfor += "]"
        chipInfor += "}"


        return chipInfor
    }

}
