/*
 * Lists the three pocket colours. The code argument is not kept as a property.
 */
package app.game3

enum class RouletteColor(code: String) {
    Red("red"),
    Black("black"),
    Green("green")
}
