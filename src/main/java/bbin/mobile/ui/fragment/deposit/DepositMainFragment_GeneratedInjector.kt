package bbin.mobile.ui.fragment.deposit

/** Hilt's generated member injector of DepositMainFragment (the fragment component implements it). */
interface DepositMainFragment_GeneratedInjector {
    fun injectDepositMainFragment(depositMainFragment: DepositMainFragment)
}
