/*
 * Mutable snapshot of roulette statistics: hot and code number lists, pie chart slices, and a
 * percentage string for each bet area.
 */
package app.roulette.statistics

/**
 * Only percentageList lacks a default and must be passed; each percentage string starts as "0%"
 * and may later be set to null.
 */
data class StatisticsData(
    //Main Stats
    var hotNums: ArrayList<Int> = ArrayList(),
    var codeNums: ArrayList<Int> = ArrayList(),
    var percentageList: ArrayList<XbbPieChartData>,

    //Stats Data
    var betAreaPercentage_b0: String? = "0%",
    var betAreaPercentage_b148: String? = "0%",
    var betAreaPercentage_b149: String? = "0%",
    var betAreaPercentage_b150: String? = "0%",
    var betAreaPercentage_b145: String? = "0%",
    var betAreaPercentage_b146: String? = "0%",
    var betAreaPercentage_b147: String? = "0%",
    var betAreaPercentage_b155: String? = "0%",
    var betAreaPercentage_b156: String? = "0%",
    var betAreaPercentage_b151: String? = "0%",
    var betAreaPercentage_b152: String? = "0%",
    var betAreaPercentage_b153: String? = "0%",
    var betAreaPercentage_b154: String? = "0%",
    var betAreaPercentage_tiers: String? = "0%",
    var betAreaPercentage_orphelins: String? = "0%",
    var betAreaPercentage_voisins: String? = "0%",
    var betAreaPercentage_zero: String? = "0%"
)
