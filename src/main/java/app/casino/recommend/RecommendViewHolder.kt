/*
 * Binds a RecommendEntity's icon, name, hall and status into a game card and wires a tap on the
 * card to open that game. The holder is abstract, so subclasses supply the concrete holder and may
 * extend bind.
 */
package app.casino.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

abstract class RecommendViewHolder(open val binding: ItemCasinoGameBinding) :
    RecyclerView.ViewHolder(binding.root) {
    open fun bind(gameEntity: RecommendEntity, mainViewModel: MainViewModel) {
        binding.setIconPath(gameEntity.iconPath)
        binding.setAppName(gameEntity.appName)
        binding.setGameHall(gameEntity.gameHall)
        binding.setGameStatus(gameEntity.gameStatus)
        // A new listener is made on each bind, so a recycled card opens the entity it now shows.
        binding.layoutGame.setOnClickListener(
            RecommendClickListener(
                mainViewModel,
                gameEntity
            )

        )
    }

    private class RecommendClickListener(
        private val mainViewModel: MainViewModel,
        private val entity: RecommendEntity,


        ) : View.OnClickListener {
        override fun onClick(view: View) {
            // checkLoginThen chooses between opening the game and navigating from the casino
            // screen to the login screen.
            mainViewModel.checkLoginThen(
                action = {
                    mainViewModel.openRecommendGame(entity)
                },
                failAction = {
                    mainViewModel.navigateToFragment(
                        R.id.action_casinoFragment_to_loginFragment
                    )
                }
            )
        }
    }

}
