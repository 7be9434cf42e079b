/*
 * Maps each deposit view model's class name to a javax.inject.Provider that builds it; nothing is
 * constructed until Hilt's factory calls get() for a requested class, and each get() creates a new
 * view model with new use cases. The use cases are per-view-model objects, while the repositories,
 * APIs and preference source they receive are AppComponent's singletons, so all deposit screens
 * share one loginRepository and one depositRepository. Keys are Java class names such as
 * bbin.mobile.viewmodel.deposit.PayBankViewModel, and they must match the class Hilt looks up.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.register.CreateSecurImageUseCase
import app.core.domain.register.FetchVerifyCodeUseCase
import app.core.usecase.deposit.FetchDepositInfoUseCase
import app.core.usecase.deposit.FetchDepositPayDataUseCase
import app.core.usecase.deposit.GetDepositInfoUseCase
import app.core.usecase.deposit.GetDepositPayDataUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.login.usecase.LoginStateObserver
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.model.CurrencyResources
import app.core.usecase.deposit.cgpay.GetCGGBQrCodeUseCase
import bbin.mobile.viewmodel.deposit.CGPayLoginViewModel
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import bbin.mobile.viewmodel.deposit.PayCheckViewModel
import app.core.domain.deposit.FetchBankListUseCase
import app.shared.domain.deposit.paycompany.PayCompanyAccountListUseCase
import app.core.domain.deposit.DispatchRepo
import app.core.domain.deposit.paycompany.DepositPayCompanyUseCase
import app.core.domain.deposit.paycompany.FetchPayCompanyDisplayUseCase
import app.core.domain.deposit.paycompany.GetPayCompanyUserDataUseCase
import app.core.domain.deposit.paycompany.SetPayCompanyBranchUseCase
import app.core.domain.deposit.paycompany.SetPayCompanyUserDataUseCase
import app.viewmodel.deposit.BankViewModel
import app.viewmodel.deposit.PayMethodViewModel
import app.viewmodel.deposit.RemitViewModel
import bbin.mobile.viewmodel.deposit.PayCompanyViewModel
import app.core.domain.deposit.payfast.GetPayFastDepositUseCase
import app.core.domain.deposit.payfast.SendPayFastDepositUseCase
import app.login.usecase.VerifyImageUseCase
import bbin.mobile.viewmodel.deposit.PayExtremelyFastResultViewModel
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel
import app.core.domain.deposit.payquick.FetchPayQuickChannelUseCase
import app.core.domain.deposit.payquick.FetchPayQuickDataUseCase
import app.core.domain.deposit.payquick.FetchPayQuickDefaultUseCase
import app.core.domain.deposit.payquick.FetchPayQuickEntriesListUseCase
import app.core.domain.deposit.payquick.PayQuickDepositUseCase
import app.norranex.OnlineServiceLoader
import bbin.mobile.viewmodel.deposit.PayQuickMainViewModel
import bbin.mobile.viewmodel.deposit.PayQuickViewModel
import javax.inject.Provider

/** The deposit pages' view models (Hilt's @HiltViewModelMap entries of the deposit area). */
fun depositViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    DepositMainViewModel::class.java.name to Provider {
        // Arguments are positional and must follow the constructor's order. GetBalanceUseCase is
        // the one entry in this map that takes a DAO, the balance DAO, straight from the database,
        // and CurrencyResources is built over the application context, not an activity.
        DepositMainViewModel(
            FetchDepositInfoUseCase(app.loginRepository, app.depositRepository),
            FetchDepositPayDataUseCase(app.loginRepository, app.depositRepository),
            GetMemberInfoUseCase(app.loginRepository, app.memberRepository),
            CurrencyResources(app.context),
            GetBalanceUseCase(app.loginRepository, app.appDatabase.balanceDao()),
            LoginStateObserver(app.loginRepository),
            GetMemberCurrencyUseCase(app.loginRepository),
            FetchMemberInfoUseCase(app.loginRepository, app.memberRepository),
            GetDepositInfoUseCase(app.depositRepository),
            GetDepositPayDataUseCase(app.depositRepository),
            GetCGPayAccountUseCase(app.loginRepository, app.depositRepository)
        )
    },
    PayBankViewModel::class.java.name to Provider {
        // Unlike the other entries, this view model takes the two repositories themselves rather
        // than use cases; its verify-code and security-image use cases share the app's
        // registerApi.
        PayBankViewModel(
            app.loginRepository, app.depositRepository,
            FetchVerifyCodeUseCase(app.registerApi), CreateSecurImageUseCase(app.registerApi)
        )
    },
    CGPayLoginViewModel::class.java.name to Provider {
        // GetCGPayAccountUseCase is also built for DepositMainViewModel, but each view model gets
        // its own instance.
        CGPayLoginViewModel(
            GetCGPayAccountUseCase(app.loginRepository, app.depositRepository),
            GetCGGBQrCodeUseCase(app.loginRepository, app.depositRepository)
        )
    },
    PayCheckViewModel::class.java.name to Provider {
        // FetchBankListUseCase appears again for PayCompanyViewModel, as a separate instance over
        // the same repositories.
        PayCheckViewModel(
            PayCompanyAccountListUseCase(app.loginRepository, app.depositRepository),
            FetchBankListUseCase(app.loginRepository, app.depositRepository)
        )
    },
    RemitViewModel::class.java.name to Provider { RemitViewModel() },
    PayMethodViewModel::class.java.name to Provider { PayMethodViewModel() },
    BankViewModel::class.java.name to Provider { BankViewModel() },
    PayCompanyViewModel::class.java.name to Provider {
        // Nine collaborators; DispatchRepo takes only depositRepository, GetMemberCurrencyUseCase
        // only loginRepository and CreateSecurImageUseCase only registerApi, so not every use case
        // needs both repositories.
        PayCompanyViewModel(
            FetchPayCompanyDisplayUseCase(app.loginRepository, app.depositRepository),
            SetPayCompanyBranchUseCase(app.loginRepository, app.depositRepository),
            DepositPayCompanyUseCase(app.loginRepository, app.depositRepository),
            FetchBankListUseCase(app.loginRepository, app.depositRepository),
            GetPayCompanyUserDataUseCase(app.loginRepository, app.depositRepository),
            SetPayCompanyUserDataUseCase(app.loginRepository, app.depositRepository),
            CreateSecurImageUseCase(app.registerApi),
            DispatchRepo(app.depositRepository),
            GetMemberCurrencyUseCase(app.loginRepository)
        )
    },
    PayExtremelyFastViewModel::class.java.name to Provider {
        // Receives the shared SharedPreferenceDataSource, the same instance
        // PayExtremelyFastResultViewModel gets, and a new CurrencyResources over the application
        // context.
        PayExtremelyFastViewModel(
            GetPayFastDepositUseCase(app.loginRepository, app.depositRepository),
            SendPayFastDepositUseCase(app.loginRepository, app.depositRepository),
            VerifyImageUseCase(app.loginRepository),
            FetchVerifyCodeUseCase(app.registerApi),
            app.sharedPreferenceDataSource,
            CurrencyResources(app.context)
        )
    },
    PayExtremelyFastResultViewModel::class.java.name to Provider {
        // Gets a GetPayFastDepositUseCase of its own, separate from the form view model's.
        PayExtremelyFastResultViewModel(GetPayFastDepositUseCase(app.loginRepository, app.depositRepository), app.sharedPreferenceDataSource)
    },
    PayQuickViewModel::class.java.name to Provider {
        // FetchPayQuickDefaultUseCase takes only depositRepository, while the other pay-quick use
        // cases also take loginRepository; this LoginStateObserver is a separate instance from the
        // one PayQuickMainViewModel gets.
        PayQuickViewModel(
            FetchPayQuickDefaultUseCase(app.depositRepository),
            FetchPayQuickDataUseCase(app.loginRepository, app.depositRepository),
            FetchPayQuickChannelUseCase(app.loginRepository, app.depositRepository),
            PayQuickDepositUseCase(app.loginRepository, app.depositRepository),
            FetchPayQuickEntriesListUseCase(app.loginRepository, app.depositRepository),
            OnlineServiceLoader(app.loginRepository, app.onlineServiceSource),
            LoginStateObserver(app.loginRepository)
        )
    },
    PayQuickMainViewModel::class.java.name to Provider { PayQuickMainViewModel(LoginStateObserver(app.loginRepository)) },
)
