/*
 * Enumerates the three baccarat round outcomes, each carrying a fixed string code.
 */
package app.game3

enum class BaccaratResult(var value:String) {
    banker("0"),
    player("1"),
    tie("2"),
}
