/*
 * Declares the one inject method that CasinoFragmentBase.injectOnce calls on its component.
 */
package app.ui.casino.inject;

import com.obverio.aio6.v6.ui.fragment.casino.CasinoFragment;

public interface CasinoFragmentInjector {
    void inject(CasinoFragment fragment);
}
