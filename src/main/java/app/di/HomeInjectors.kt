package app.di

import app.home.activity.adapter.CategoryFragment
import app.home.activity.adapter.CategoryTabFragment
import app.home.activity.adapter.DetailFragmentInjector
import app.home.activity.adapter.HomePanelFragment
import app.home.activity.adapter.ListFragmentInjector
import app.home.activity.adapter.ProfileFragmentInjector
import app.ui.casino.inject.CasinoFragmentInjector
import com.obverio.aio6.v6.ui.fragment.casino.CasinoFragment
import ui.fragment.home.FragmentInjector
import ui.fragment.home.HomeFragment

/** The home page's and the casino lobby's fragment injectors: the pages (home, its card, grid and panel lists, casino) have no injected fields. */
interface HomeInjectors : ComponentScope, FragmentInjector, ListFragmentInjector, DetailFragmentInjector, ProfileFragmentInjector,
    CasinoFragmentInjector {
    override fun inject(fragment: HomeFragment) {
    }

    override fun inject(fragment: CategoryFragment) {
    }

    override fun inject(fragment: CategoryTabFragment) {
    }

    override fun inject(fragment: HomePanelFragment) {
    }

    override fun inject(fragment: CasinoFragment) {
    }
}
