/*
 * Maps the personal page's sub-page view models to Providers. Each provider builds its use cases
 * on get() from the login and member repositories. AccountSelectViewModel is the only one that
 * receives loginRepository without a wrapper. The handle parameter is not used.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.mail.GetMailInfoUseCase
import app.core.domain.mail.SendMailUseCase
import app.member.user.FetchLoginLogUseCase
import app.member.user.GetExistenceUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.PasswordModifier
import bbin.mobile.viewmodel.member.personal.BankListViewModel
import bbin.mobile.viewmodel.member.personal.EmailViewModel
import bbin.mobile.viewmodel.member.personal.LoginRecordViewModel
import bbin.mobile.viewmodel.member.personal.WithdrawalPwdViewModel
import bbin.mobile.viewmodel.member.select.AccountSelectViewModel
import javax.inject.Provider

/** The personal page's sub-pages' view models (e-mail, recent logins, withdrawal password, bank list, other account), by class name. */
fun personalViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    EmailViewModel::class.java.name to Provider {
        // Reading mail info and sending mail are separate use cases, both over the same two
        // repositories.
        EmailViewModel(GetMailInfoUseCase(app.loginRepository, app.memberRepository), SendMailUseCase(app.loginRepository, app.memberRepository))
    },
    LoginRecordViewModel::class.java.name to Provider {
        // Login records need only the log-fetching use case over both repositories.
        LoginRecordViewModel(FetchLoginLogUseCase(app.loginRepository, app.memberRepository))
    },
    WithdrawalPwdViewModel::class.java.name to Provider {
        // PasswordModifier and GetExistenceUseCase are passed in that order, both over the login
        // and member repositories.
        WithdrawalPwdViewModel(
            PasswordModifier(app.loginRepository, app.memberRepository), GetExistenceUseCase(app.loginRepository, app.memberRepository)
        )
    },
    BankListViewModel::class.java.name to Provider {
        // The bank list reads through GetMemberInfoUseCase, the same type PersonalViewModel and
        // MainViewModel build, as its own instance.
        BankListViewModel(GetMemberInfoUseCase(app.loginRepository, app.memberRepository))
    },
    AccountSelectViewModel::class.java.name to Provider { AccountSelectViewModel(app.loginRepository) },
)
