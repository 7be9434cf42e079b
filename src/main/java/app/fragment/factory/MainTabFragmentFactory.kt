package app.fragment.factory

import app.model.NavigationTarget
import app.ui.base.BaseFragment
import app.ui.maintab.FragmentFactory
import bbin.mobile.ui.fragment.blank.BlankFragment
import ui.fragment.home.HomeFragment

/**
 * The main tab's page factory. Until the other tab pages (member, deposit, web, ...) build, the home tab gets
 * the home page and every other tab the blank page; then this hands over to
 * app.ui.main.tab.page.fragment.factory.FragmentFactory.
 */
class MainTabFragmentFactory : FragmentFactory {
    override fun createFragment(tabId: Int, isLoggedIn: Boolean?): BaseFragment<*, *> =
        if (tabId == NavigationTarget.Home.ordinal) HomeFragment.newInstance() else BlankFragment.newInstance("")
}
