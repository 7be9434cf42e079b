package app.di

import app.login.pattern.LoginEntryInjector
import app.login.pattern.LoginFragment
import app.login.pattern.LoginFragmentBaseInjector
import app.login.pattern.PatternLockFailFragment
import app.login.pattern.LoginSelectInjector
import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment

/** The login area's fragment injectors: the fragments take their view models from the factory, no fields. */
interface LoginInjectors : ComponentScope, LoginEntryInjector, LoginSelectInjector, LoginFragmentBaseInjector {
    override fun inject(fragment: LoginFragment) {
    }

    override fun inject(frag: LoginSelectFragment) {
    }

    override fun inject(fragment: PatternLockFailFragment) {
    }
}
