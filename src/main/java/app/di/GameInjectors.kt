package app.di

import app.component.game.GameFragmentInjector
import com.obverio.aio6.v6.ui.fragment.game.GameFragment

/** The game area's fragment injectors; the game screens have no injected fields. */
interface GameInjectors : ComponentScope, GameFragmentInjector {
    override fun inject(fragment: GameFragment) {
    }
}
