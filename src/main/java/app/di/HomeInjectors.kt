package app.di

import app.home.activity.adapter.CategoryFragment
import app.home.activity.adapter.CategoryTabFragment
import app.home.activity.adapter.DetailFragmentInjector
import app.home.activity.adapter.HomePanelFragment
import app.home.activity.adapter.ListFragmentInjector
import app.home.activity.adapter.ProfileFragmentInjector
import ui.fragment.home.FragmentInjector
import ui.fragment.home.HomeFragment

/** The home page's fragment injectors: the home page and its card, grid and panel lists have no injected fields. */
interface HomeInjectors : ComponentScope, FragmentInjector, ListFragmentInjector, DetailFragmentInjector, ProfileFragmentInjector {
    override fun inject(fragment: HomeFragment) {
    }

    override fun inject(fragment: CategoryFragment) {
    }

    override fun inject(fragment: CategoryTabFragment) {
    }

    override fun inject(fragment: HomePanelFragment) {
    }
}
