package app.recommend.casino

import bbin.mobile.data.source.local.recommend.RecommendEntity

/** One game row of the recommend tab: the recommended game it shows and opens (none: an empty row that opens nothing). */
data class CasinoGameItem(val recommendEntity: RecommendEntity?)
