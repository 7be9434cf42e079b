package app.di

import app.member.user.GetCommonInfoUseCase
import app.ui.member.di.MemberInjector
import bbin.mobile.ui.view.feedback.FeedBackImpl
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import app.model.CurrencyResources
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import core.app.ui.fragment.member.base.BaseMemberFragment
import core.app.ui.fragment.member.base.MemberPageInjector

/** Field injection of the member centre and its pages: the floating feedback button, the currency icons. */
interface MemberInjectors : ComponentScope, MemberInjector, MemberPageInjector {
    override fun inject(frag: MemberFragment) {
        frag.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }

    override fun injectMemberPage(page: BaseMemberFragment<*, *>) {
        if (page is PersonalFragment) {
            page.currencyUtils = CurrencyResources(app.context)
            page.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
        }
    }
}
