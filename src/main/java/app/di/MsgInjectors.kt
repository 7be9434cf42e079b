package app.di

import bbin.mobile.ui.fragment.member.message.MessageMainFragment
import bbin.mobile.ui.fragment.member.message.MessageMainFragment_GeneratedInjector
import bbin.mobile.ui.fragment.member.news.NewsFragment
import bbin.mobile.ui.fragment.member.news.NewsFragment_GeneratedInjector
import bbin.mobile.ui.fragment.member.offer.OfferFragment
import bbin.mobile.ui.fragment.member.offer.OfferFragment_GeneratedInjector

/** The message, news and offer pages' injectors; the pages have no injected fields. */
interface MsgInjectors : ComponentScope, MessageMainFragment_GeneratedInjector, NewsFragment_GeneratedInjector,
    OfferFragment_GeneratedInjector {
    override fun injectMessageMainFragment(fragment: MessageMainFragment) {
    }

    override fun injectNewsFragment(fragment: NewsFragment) {
    }

    override fun injectOfferFragment(fragment: OfferFragment) {
    }
}
