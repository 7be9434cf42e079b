/*
 * Fills MainTabFragment's goldenEgg field with a GoldenEggImpl built from two home-repository
 * fetchers, a currency use case over the login repository, and the shared preferences.
 */
package app.di

import app.fragment.factory.MainTabInjector
import app.home.AwardAdvFetcher
import app.home.VipCountdownFetcher
import app.member.user.GetMemberCurrencyUseCase
import bbin.mobile.ui.view.goldenegg.GoldenEggImpl
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment

/** Field injection of the main tab fragment: its golden egg. */
interface TabInjectors : ComponentScope, MainTabInjector {
    override fun inject(frag: MainTabFragment) {
        // A new GoldenEggImpl is built on every inject call, so a second injection replaces the
        // field with a fresh instance.
        frag.goldenEgg = GoldenEggImpl(
            AwardAdvFetcher(app.homeRepository), GetMemberCurrencyUseCase(app.loginRepository),
            VipCountdownFetcher(app.homeRepository), app.sharedPreferenceDataSource
        )
    }
}
