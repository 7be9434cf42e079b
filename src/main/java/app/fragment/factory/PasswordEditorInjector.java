/*
 * PasswordEditorFragmentBase casts its component to this to inject a PasswordEditorFragment.
 */
package app.fragment.factory;

import com.obverio.aio6.v6.ui.fragment.main.PasswordEditorFragment;

public interface PasswordEditorInjector {
    void inject (PasswordEditorFragment frag);
}
