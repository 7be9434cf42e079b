package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.lobby.link.GameLinkUseCase
import app.lobby.product.BlockChainLoader
import bbin.mobile.viewmodel.casino.BlockChainViewModel
import bbin.mobile.viewmodel.game.GameViewModel
import javax.inject.Provider

/** The game area's view models (game and web pages, game SDK screens), by class name. */
fun gameViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    GameViewModel::class.java.name to Provider { GameViewModel(GameLinkUseCase(app.loginRepository, app.lobbyRepository)) },
    BlockChainViewModel::class.java.name to Provider { BlockChainViewModel(BlockChainLoader(app.loginRepository, app.lobbyRepository)) }
)
