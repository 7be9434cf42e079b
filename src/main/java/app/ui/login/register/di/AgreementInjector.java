/*
 * AgreementFragmentBase casts its component to this to inject an AgreementFragment.
 */
package app.ui.login.register.di;

import com.obverio.aio6.v6.ui.fragment.login.register.AgreementFragment;

public interface AgreementInjector {
    void inject(AgreementFragment frag);
}
