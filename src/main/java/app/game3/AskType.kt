/*
 * Two ask kinds, banker and player, each carrying a fixed code string.
 */
package app.game3

enum class AskType(var askCode: String) {
    BANKER("ask0"),
    PLAYER("ask1")
}
