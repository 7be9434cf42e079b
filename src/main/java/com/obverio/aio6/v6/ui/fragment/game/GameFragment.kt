package com.obverio.aio6.v6.ui.fragment.game

import app.component.game.GameFragmentBase
import app.model.StorageKey
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import dagger.hilt.android.AndroidEntryPoint

/**
 * The game / web page screen (gameFragment): third-party games and member web pages open here in the GameWebView,
 * from the GameConfig in the arguments.
 */
@AndroidEntryPoint
class GameFragment : GameFragmentBase() {

    /** The code of the page shown (e.g. the online deposit page), "" when the config has none. */
    fun getGameCode(): String = gameConfig?.gameCode.orEmpty()

    /**
     * A game's bar: its title, back and the full-screen switch. When the arguments were given another game (the
     * main activity hands a shown game screen the next one), that game is loaded first.
     */
    override fun setupToolBar() {
        @Suppress("DEPRECATION")
        val config = arguments?.getSerializable(StorageKey.GameConfig.name) as? GameConfig
        if (config != null && config != gameConfig) {
            loadGameConfig()
            return
        }
        setToolBarConfig(ToolBarConfig(getTitle(), ToolBarType.BACK_TITLE_FULLSCREEN, ToolBarStyle.COMMON, isFullscreen))
    }
}
