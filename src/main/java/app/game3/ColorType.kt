/*
 * Two colour constants; the string passed to each is a constructor argument only, not a stored
 * property.
 */
package app.game3

enum class ColorType(code: String) {
    Red("red"),
    Black("black")
}
