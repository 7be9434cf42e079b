package app.di

import bbin.mobile.ui.fragment.member.trans.TransFragment
import bbin.mobile.ui.fragment.member.trans.TransFragment_GeneratedInjector

/** The wallet area's fragment injectors; its fragments have no injected fields. */
interface WalletInjectors : ComponentScope, TransFragment_GeneratedInjector {
    override fun injectTransFragment(transFragment: TransFragment) {
    }
}
