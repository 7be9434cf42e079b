/*
 * Binds one game row of the casino lobby list. bind() copies the row's game fields and the casino
 * view model into the data binding, and sends a tap through the main view model's login check.
 * create() inflates a new holder for the adapter.
 */
package app.casino.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.CasinoViewModel
import com.game6.`in`.r1.R

/** A game row of the casino lobby: the game's icon, name, hall and status; a tap opens it (logged out, the login screen). */
class GameViewHolder(binding: ItemCasinoGameBinding) : HomeViewHolder<HomeItem>(binding) {

    override fun bind(item: HomeItem, mainViewModel: MainViewModel, casinoViewModel: CasinoViewModel) {
        // An item with no game returns before anything is set, so a recycled holder keeps the
        // values of the row it showed last.
        val game = item.game ?: return
        (binding as ItemCasinoGameBinding).apply {
            iconPath = game.iconPath
            appName = game.appName
            gameHall = game.gameHall
            gameStatus = game.gameStatus
            viewModel = casinoViewModel
            layoutGame.setOnClickListener {
                mainViewModel.checkLoginThen(
                    action = { mainViewModel.openRecommendGame(game) },
                    failAction = { mainViewModel.navigateToFragment(R.id.action_casinoFragment_to_loginFragment) }
                )
            }
            // Applies the variables set above at once, rather than on the next frame, so the row
            // is filled before it is drawn.
            executePendingBindings()
        }
    }

    companion object {
        fun create(parent: ViewGroup): HomeViewHolder<HomeItem> =
            GameViewHolder(ItemCasinoGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
