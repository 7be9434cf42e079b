/*
 * Holds red, black and green result counts. toString prints them under the label
 * RouletteStatisticInfo.
 */
package app.game3

data class RouletteStatistic(
    var red:Int,
    var black:Int,
    var green:Int,
) {
    override fun toString(): String {
        return "RouletteStatisticInfo(" +
                "red=$red"+
                ", black=$black"+
                ", green=$green"+
                ")"
    }
}
