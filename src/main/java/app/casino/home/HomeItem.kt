package app.casino.home

import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity

/** A row of the casino lobby's list: a coming activity of the lobby's game kind (ACTIVITY) or one of its games (GAME). */
data class HomeItem(
    val type: HomeViewType,
    val game: RecommendEntity? = null,
    val activity: PreActivityEntity? = null
)
