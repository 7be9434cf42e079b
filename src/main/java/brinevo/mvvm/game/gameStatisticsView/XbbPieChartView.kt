package brinevo.mvvm.game.gameStatisticsView

/**
 * The roulette statistics pie chart. The tree names only its heat levels (XbbPieChartData's slice state and
 * HeatLevelMap's switch tables); the chart's drawing is not in the tree.
 */
class XbbPieChartView {

    /** How a number stands in the statistics: hot, cold or normal. */
    enum class HeatLevel { Hot, Cold, Normal }
}
