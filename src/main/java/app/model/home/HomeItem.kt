package app.model.home

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity

/**
 * One row of the home activity panel: its layout (a HomeItemViewType ordinal), its category type
 * ("CHESS", "SPORT", ...) and the entries it shows.
 */
data class HomeItem(
    val viewType: Int,
    val type: String,
    val dataList: List<DefaultDataEntity>
)
