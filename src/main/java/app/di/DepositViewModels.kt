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
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import javax.inject.Provider

/** The deposit pages' view models (Hilt's @HiltViewModelMap entries of the deposit area). */
fun depositViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    DepositMainViewModel::class.java.name to Provider {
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
        PayBankViewModel(
            app.loginRepository, app.depositRepository,
            FetchVerifyCodeUseCase(app.registerApi), CreateSecurImageUseCase(app.registerApi)
        )
    },
)
