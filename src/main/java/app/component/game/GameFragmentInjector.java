/*
 * Declares the one call GameFragmentBase makes to inject a GameFragment.
 */
package app.component.game;

import com.obverio.aio6.v6.ui.fragment.game.GameFragment;

public interface GameFragmentInjector {
    void inject(GameFragment fragment);
}
