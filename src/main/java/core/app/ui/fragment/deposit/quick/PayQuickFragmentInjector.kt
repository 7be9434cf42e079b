package core.app.ui.fragment.deposit.quick

import bbin.mobile.ui.fragment.deposit.quick.PayQuickMainFragment

/** The member injector of the quick-pay main page (the fragment component implements it). */
interface PayQuickFragmentInjector {
    fun injectPayQuickMainFragment(fragment: PayQuickMainFragment)
}
