/*
 * Reuses RecommendAdapter for casino games. It changes only the view holder that gets created, and
 * it exposes the constructor's MainViewModel through the overridden property.
 */
package app.casino.game.adapter

import android.view.ViewGroup
import app.casino.recommend.RecommendAdapter
import bbin.mobile.viewmodel.activity.MainViewModel

class CasinoGameAdapter(
    val mainViewModel2 : MainViewModel
) :RecommendAdapter(mainViewModel2) {
    override val mainViewModel: MainViewModel get() = mainViewModel2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CasinoGameViewHolder {
        return CasinoGameViewHolder.create(parent)
    }

}
