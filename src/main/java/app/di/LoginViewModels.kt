package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.home.VipCountdownFetcher
import app.login.usecase.PasswordLoginUseCase2
import app.login.usecase.VerifyTypeUseCase
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.ralleto.RalleToApi
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import javax.inject.Provider

/** The login area's view models, by class name. */
fun loginViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    LoginPasswordTabViewModel::class.java.name to Provider {
        LoginPasswordTabViewModel(
            PasswordLoginUseCase2(app.loginRepository, RalleToRepository(app.retrofit.create(RalleToApi::class.java)), app.sharedPreferenceDataSource),
            app.esbPlusUseCase, VipCountdownFetcher(app.homeRepository), VerifyTypeUseCase(app.loginRepository)
        )
    }
)
