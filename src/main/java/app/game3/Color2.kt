/*
 * Two-constant colour enum; label gives each constant a lowercase text form.
 */
package app.game3

enum class Color2(val label: String) {
    RED("red"),
    BLUE("blue")
}
