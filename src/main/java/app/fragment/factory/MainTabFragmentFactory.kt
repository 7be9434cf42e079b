package app.fragment.factory

import androidx.fragment.app.Fragment
import app.ui.maintab.FragmentFactory

/** The main tab's page factory: hands each tab over to app.ui.main.tab.page.fragment.factory.FragmentFactory. */
class MainTabFragmentFactory : FragmentFactory {
    private val pages = app.ui.main.tab.page.fragment.factory.FragmentFactory()

    override fun createFragment(tabId: Int, isLoggedIn: Boolean?): Fragment = pages.createFragment(tabId, isLoggedIn)
}
