package app.fragment.factory

import app.ui.base.BaseFragment
import app.ui.maintab.FragmentFactory
import bbin.mobile.ui.fragment.blank.BlankFragment

/**
 * The main tab's page factory. Until the tab pages (home, member, deposit, web, ...) build, every
 * tab gets the blank page; then this hands over to app.ui.main.tab.page.fragment.factory.FragmentFactory.
 */
class MainTabFragmentFactory : FragmentFactory {
    override fun createFragment(tabId: Int, isLoggedIn: Boolean?): BaseFragment<*, *> = BlankFragment.newInstance("")
}
