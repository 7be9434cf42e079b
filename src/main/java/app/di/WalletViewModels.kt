package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.usecase.deposit.RecycleBalanceUseCase
import app.core.usecase.deposit.TransferBalanceUseCase
import bbin.mobile.viewmodel.member.trans.TransViewModel
import javax.inject.Provider

/** The wallet area's view models: money switch (transfer, recall) and withdrawal. */
fun walletViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    TransViewModel::class.java.name to Provider {
        TransViewModel(
            GetBalanceUseCase(app.loginRepository, app.appDatabase.balanceDao()),
            RefreshBalanceUseCase(app.loginRepository, app.balanceApi, app.appDatabase.balanceDao()),
            TransferBalanceUseCase(app.loginRepository, app.depositRepository),
            RecycleBalanceUseCase(app.loginRepository, app.depositRepository)
        )
    }
)
