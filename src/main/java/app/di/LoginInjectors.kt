/*
 * Implements the login area's injector interfaces on ComponentScope, so one component object can
 * be used as any of them. Each inject override receives a login, register, agreement,
 * password-editor or pattern-lock-fail fragment and returns without assigning anything.
 */
package app.di

import app.fragment.factory.PasswordEditorInjector
import app.login.pattern.LoginEntryInjector
import app.login.pattern.LoginFragment
import app.login.pattern.LoginFragmentBaseInjector
import app.login.pattern.LoginMainFragmentInjector
import app.login.pattern.LoginQRScanFragmentInjector
import app.login.pattern.PatternLockFailFragment
import app.login.pattern.LoginSelectInjector
import app.ui.login.register.di.AgreementInjector
import app.ui.login.register.di.RegisterInjector
import com.obverio.aio6.v6.ui.fragment.login.LoginMainFragment
import com.obverio.aio6.v6.ui.fragment.login.LoginQRScanFragment
import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment
import com.obverio.aio6.v6.ui.fragment.login.register.AgreementFragment
import com.obverio.aio6.v6.ui.fragment.login.register.RegisterFragment
import com.obverio.aio6.v6.ui.fragment.main.PasswordEditorFragment

/** The login area's fragment injectors: the fragments take their view models from the factory, no fields. */
interface LoginInjectors : ComponentScope, LoginEntryInjector, LoginSelectInjector, LoginFragmentBaseInjector, LoginMainFragmentInjector, LoginQRScanFragmentInjector,
    RegisterInjector, AgreementInjector, PasswordEditorInjector {
    override fun inject(fragment: LoginFragment) {
    }

    /**
     * The parameter is named frag here, and in the register, agreement and password-editor
     * overrides, where the other overrides use fragment. Kotlin accepts this but warns that the
     * name differs from the supertype's.
     */
    override fun inject(frag: LoginSelectFragment) {
    }

    override fun inject(fragment: LoginMainFragment) {
    }

    override fun inject(fragment: LoginQRScanFragment) {
    }

    /**
     * PatternLockFailFragment is imported from app.login.pattern, unlike the other login fragments
     * here, and its inject is likewise empty.
     */
    override fun inject(fragment: PatternLockFailFragment) {
    }

    override fun inject(frag: RegisterFragment) {
    }

    override fun inject(frag: AgreementFragment) {
    }

    override fun inject(frag: PasswordEditorFragment) {
    }
}
