/*
 * Ways to open an advertisement, each with a string code; fromValue returns the first entry whose
 * code matches, or null for an unknown code.
 */
package app.game3

enum class AdOpenWay(var value: String) {
    OpenNewWindows("1"),
    OpenNewPage("2"),
    OpenInOriginalPage("3");

    companion object {
        fun fromValue(value: String): AdOpenWay? {
            for (way in AdOpenWay.values())
                if (way.value == value) return way
            return null
        }
    }
}
