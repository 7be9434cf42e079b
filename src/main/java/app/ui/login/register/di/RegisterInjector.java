/*
 * RegisterFragmentBase casts its component to this to inject a RegisterFragment.
 */
package app.ui.login.register.di;

import com.obverio.aio6.v6.ui.fragment.login.register.RegisterFragment;

public interface RegisterInjector {
    void inject (RegisterFragment frag);
}
