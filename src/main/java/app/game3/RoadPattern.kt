package app.game3

/**
 * A good-road pattern the hall can filter by: its road name (ROAD_1 ... ROAD_6, CUSTOM_1 ... CUSTOM_3),
 * whether it is checked, and its pattern of big-road codes ("0" banker, "1" player), as in
 * HallUiState.checkBoxState and RoadPatternResolver.
 */
data class RoadPattern(val name: String, var checked: Boolean, var pattern: String)
