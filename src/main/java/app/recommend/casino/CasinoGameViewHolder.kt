/*
 * Binds one recommended casino game into a data-binding row. The icon path, name and status come
 * from the item's recommendEntity, and a tap opens the game through GameClickListener.
 */
package app.recommend.casino

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding
import app.model.ActivityType
import bbin.mobile.viewmodel.activity.MainViewModel

class CasinoGameViewHolder(
    binding: ItemCasinoGameBinding
) : BaseGameViewHolder(binding) {
    override fun bind(
        item: CasinoGameItem,
        mainViewModel: MainViewModel,
        recommendTabType: ActivityType
    ) {
        (binding as ItemCasinoGameBinding).apply {
            // A missing recommendEntity or field becomes an empty string, so the row renders blank
            // instead of failing.
            iconPath = item.recommendEntity?.iconPath.orEmpty()
            appName = item.recommendEntity?.appName.orEmpty()
            gameStatus = item.recommendEntity?.gameStatus.orEmpty()
            viewModel = null
            gameView.setOnClickListener(GameClickListener(item, mainViewModel, recommendTabType))
            // Applies the new values now rather than on the next frame, so a recycled row does not
            // briefly show its old game.
            executePendingBindings()
        }
    }

    class Factory {
        fun create(parent: ViewGroup): CasinoGameViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCasinoGameBinding.inflate(inflater, parent, false)
            return CasinoGameViewHolder(binding)
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
