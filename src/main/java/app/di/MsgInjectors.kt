/*
 * Implements the generated-injector interfaces of the message, news, offer and switch-hand
 * fragments on ComponentScope, so a component can be used as any of them. Each method body is
 * empty and leaves the fragment as it was.
 */
package app.di

import bbin.mobile.ui.fragment.main.switchhand.SwitchHandFragment
import bbin.mobile.ui.fragment.main.switchhand.SwitchHandFragment_GeneratedInjector
import bbin.mobile.ui.fragment.member.message.MessageMainFragment
import bbin.mobile.ui.fragment.member.message.MessageMainFragment_GeneratedInjector
import bbin.mobile.ui.fragment.member.news.NewsFragment
import bbin.mobile.ui.fragment.member.news.NewsFragment_GeneratedInjector
import bbin.mobile.ui.fragment.member.offer.OfferFragment
import bbin.mobile.ui.fragment.member.offer.OfferFragment_GeneratedInjector

/** The message, news, offer and switch-hand pages' injectors; the pages have no injected fields. */
interface MsgInjectors : ComponentScope, MessageMainFragment_GeneratedInjector, NewsFragment_GeneratedInjector,
    OfferFragment_GeneratedInjector, SwitchHandFragment_GeneratedInjector {
    /**
     * Method names follow the injectClassName pattern that each _GeneratedInjector interface
     * declares. Because of the override modifier, renaming one stops it from compiling.
     */
    override fun injectMessageMainFragment(fragment: MessageMainFragment) {
    }

    override fun injectNewsFragment(fragment: NewsFragment) {
    }

    override fun injectOfferFragment(fragment: OfferFragment) {
    }

    override fun injectSwitchHandFragment(fragment: SwitchHandFragment) {
    }
}
