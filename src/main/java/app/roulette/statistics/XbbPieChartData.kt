/*
 * One pie chart slice: a number's label, its percentage and its heat level, Normal by default.
 */
package app.roulette.statistics

import brinevo.mvvm.game.gameStatisticsView.XbbPieChartView

data class XbbPieChartData(
    val numberName: String,
    val percentage: Float,
    var hotColdState: XbbPieChartView.HeatLevel = XbbPieChartView.HeatLevel.Normal,
)
