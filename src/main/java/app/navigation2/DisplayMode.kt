/*
 * Lists the two ways an item can be shown: card or icon.
 */
package app.navigation2

enum class DisplayMode {
    CARD,
    ICON
}
