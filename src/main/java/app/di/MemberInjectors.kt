/*
 * Fills the feedback and currency fields of the member centre and its pages. Each injection builds
 * a fresh FeedBackImpl around a GetCommonInfoUseCase over the login and member repositories, so no
 * two pages share one. injectMemberPage receives a plain Fragment and sets fields only when the
 * runtime type matches.
 */
package app.di

import app.member.user.GetCommonInfoUseCase
import app.ui.member.di.MemberInjector
import bbin.mobile.ui.view.feedback.FeedBackImpl
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import app.model.CurrencyResources
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import androidx.fragment.app.Fragment
import bbin.mobile.ui.fragment.member.pushnotification.PushNotificationSettingFragment
import core.app.ui.fragment.member.base.MemberPageInjector
import app.pattern.settings.PatternSwitchFragmentKt
import app.pattern.settings.PatternSwitchInjector
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment

/** Field injection of the member centre and its pages: the floating feedback button, the currency icons. */
interface MemberInjectors : ComponentScope, MemberInjector, MemberPageInjector, PatternSwitchInjector {
    override fun inject(frag: MemberFragment) {
        frag.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }

    /**
     * The two type checks run independently. A fragment that is neither PersonalFragment nor
     * PushNotificationSettingFragment is left unchanged.
     */
    override fun injectMemberPage(page: Fragment) {
        if (page is PersonalFragment) {
            // CurrencyResources is built over the application context on each call.
            page.currencyUtils = CurrencyResources(app.context)
            page.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
        }
        if (page is PushNotificationSettingFragment) {
            page.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
        }
    }

    /**
     * PatternSwitchFragment's model is set through the static assignModel in
     * PatternSwitchFragmentKt rather than by assigning a field here.
     */
    override fun injectPatternSwitch(fragment: PatternSwitchFragment) {
        PatternSwitchFragmentKt.assignModel(fragment, FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository)))
    }
}
