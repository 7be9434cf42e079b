/*
 * Maps each wallet view model's class name to a Provider that builds it from the AppComponent. The
 * login and deposit repositories are read once, when walletViewModels is called, and every
 * Provider lambda captures them. Each use case is constructed on every get(). Each deposit use
 * case takes the pair (user, deposit), so a new one follows the same pattern.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.domain.maintain.GetEmergencyMaintainUseCase
import app.core.domain.member.GetMemberStateUseCase
import app.core.usecase.deposit.FetchCryptoWalletBindUseCase
import app.core.usecase.deposit.FetchTransferListUseCase
import app.core.usecase.deposit.GetTransferListUseCase
import app.core.usecase.deposit.RecycleBalanceUseCase
import app.core.usecase.deposit.TransferBalanceUseCase
import app.core.usecase.deposit.bank.ApplyDispensingUseCase
import app.core.usecase.deposit.bank.CheckDispensingUseCase
import app.core.usecase.deposit.bank.GetDispensingDisplayUseCase
import app.core.usecase.deposit.cgpay.ApplyCGPayDispensingUseCase
import app.core.usecase.deposit.cgpay.CheckCGPayRealNameUseCase
import app.core.usecase.deposit.cgpay.FetchCGPayDigitalExchangeUseCase
import app.core.usecase.deposit.cgpay.GetCGGBQrCodeUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.core.usecase.deposit.cgpay.GetCGPayDispensingDisplayUseCase
import app.core.usecase.deposit.crypto.ApplyCryptoDispensingUseCase
import app.core.usecase.deposit.crypto.FetchCryptoDispensingDisplayUseCase
import app.core.usecase.deposit.crypto.FetchCryptoExchangeUseCase
import app.login.usecase.DefaultDataUseCase
import app.maintain.MaintainRepository
import app.member.user.GameUrlLoader
import app.member.user.GetMemberCurrencyUseCase
import bbin.mobile.data.api.member.maintain.MaintainApi
import bbin.mobile.viewmodel.member.trans.TransViewModel
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel
import bbin.mobile.viewmodel.member.withdrawal.WithdrawalViewModel
import javax.inject.Provider

/** The wallet area's view models: money switch (transfer, recall) and withdrawal. */
fun walletViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> {
    // Captured by the Provider lambdas, so a get() sees the repository read when the map was
    // built, not a later value of app.loginRepository.
    val user = app.loginRepository
    val deposit = app.depositRepository
    return mapOf(
        TransViewModel::class.java.name to Provider {
            // GetBalanceUseCase and RefreshBalanceUseCase both receive
            // app.appDatabase.balanceDao(); the refresh use case also gets balanceApi.
            TransViewModel(
                GetBalanceUseCase(user, app.appDatabase.balanceDao()),
                RefreshBalanceUseCase(user, app.balanceApi, app.appDatabase.balanceDao()),
                TransferBalanceUseCase(user, deposit),
                RecycleBalanceUseCase(user, deposit)
            )
        },
        DispensingSendViewModel::class.java.name to Provider {
            // Twenty-two positional arguments that must match the DispensingSendViewModel
            // constructor's order. GetEmergencyMaintainUseCase gets a MaintainRepository over an
            // API that app.retrofit.create builds on each get(), and GameUrlLoader also reads the
            // domain DAO.
            DispensingSendViewModel(
                FetchTransferListUseCase(user, deposit), GetTransferListUseCase(user, deposit), RecycleBalanceUseCase(user, deposit),
                GetMemberCurrencyUseCase(user), GetMemberStateUseCase(app.sharedPreferenceDataSource), DefaultDataUseCase(user),
                GetEmergencyMaintainUseCase(user, MaintainRepository(app.retrofit.create(MaintainApi::class.java))),
                GetDispensingDisplayUseCase(user, deposit), GetCGPayDispensingDisplayUseCase(user, deposit),
                CheckDispensingUseCase(user, deposit), ApplyDispensingUseCase(user, deposit), ApplyCGPayDispensingUseCase(user, deposit),
                ApplyCryptoDispensingUseCase(user, deposit), CheckCGPayRealNameUseCase(user, deposit), GetCGPayAccountUseCase(user, deposit),
                GetCGGBQrCodeUseCase(user, deposit), FetchCryptoDispensingDisplayUseCase(user, deposit),
                FetchCryptoExchangeUseCase(user, deposit), FetchCGPayDigitalExchangeUseCase(user, deposit),
                FetchCryptoWalletBindUseCase(user, deposit), GameUrlLoader(user, app.memberRepository, app.appDatabase.domainDao()),
                app.sharedPreferenceDataSource
            )
        },
        WithdrawalViewModel::class.java.name to Provider {
            // Shares three use case types with DispensingSendViewModel but gets its own instances
            // of them.
            WithdrawalViewModel(
                GetDispensingDisplayUseCase(user, deposit), FetchCryptoDispensingDisplayUseCase(user, deposit),
                GetCGPayAccountUseCase(user, deposit)
            )
        }
    )
}
