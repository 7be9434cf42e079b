/*
 * MemberFragmentBase casts its component to this to inject a MemberFragment.
 */
package app.ui.member.di;

import com.obverio.aio6.v6.ui.fragment.member.MemberFragment;

public interface MemberInjector {
    public void inject(MemberFragment frag);
}
