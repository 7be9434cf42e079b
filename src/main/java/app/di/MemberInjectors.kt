package app.di

import app.member.user.GetCommonInfoUseCase
import app.ui.member.di.MemberInjector
import bbin.mobile.ui.view.feedback.FeedBackImpl
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment

/** Field injection of the member centre: its floating feedback button. */
interface MemberInjectors : ComponentScope, MemberInjector {
    override fun inject(frag: MemberFragment) {
        frag.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }
}
