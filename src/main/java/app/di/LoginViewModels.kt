/*
 * Builds the login area's view-model registry, a map from each view model's fully qualified class
 * name to a Provider. Nothing is constructed when the map is made. Each get() call runs the
 * lambda, which builds a new view model and new use cases around the repositories, preferences and
 * context read from app. The handle parameter is accepted but passed to none of these view models.
 * Every provider that calls ralleTo gets its own RalleTo repository.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.register.FetchVerifyCodeUseCase
import app.core.domain.gesture.DisableLoginPatternUseCase
import app.core.domain.gesture.VerifyPatternCodeUseCase
import app.core.domain.local.UselessDBLoginPatternUseCase
import app.core.usecase.member.EditPwdUseCase
import app.core.usecase.member.IgnorePwdChgUseCase
import app.core.usecase.register.MailCheckResendUseCase
import app.core.usecase.register.RegisterUseCase
import bbin.mobile.viewmodel.login.register.ResentEmailViewModel
import bbin.mobile.viewmodel.main.PasswordEditorViewModel
import app.home.VipCountdownFetcher
import bbin.mobile.viewmodel.login.RegisterViewModel
import app.login.usecase.AppVersionCheckUseCase
import app.login.usecase.BackendSwitchUseCase
import app.login.usecase.GameNameMappingUseCase
import app.login.usecase.LoginIdListUseCase
import app.login.usecase.PatternLoginUseCase
import app.login.usecase.UserLoginListProvider
import app.login.usecase.UserLoginListUseCase
import app.login.usecase.UserSessionManager
import app.model.DeviceIdProvider
import app.model.VersionChecker
import bbin.mobile.viewmodel.login.LoginGestureViewModel
import bbin.mobile.viewmodel.login.LoginMainViewModel
import app.login.usecase.ForgetPasswordUseCase
import app.login.usecase.VerifyImageUseCase
import bbin.mobile.viewmodel.login.ForgetPwdViewModel
import app.login.usecase.PasswordLoginUseCase2
import app.login.usecase.VerifyTypeUseCase
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.ralleto.RalleToApi
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import app.core.domain.login.UbAuthLoginByPatternUseCase
import app.core.domain.pattern.DisableDBLoginPatternUseCase
import app.login.usecase.QrCodeLoginUseCase
import bbin.mobile.viewmodel.login.LoginQRScanViewModel
import ralleto.usecase.PomeloAuthFlow
import app.login.usecase.PasswordLoginUseCase
import javax.inject.Provider

/** The login area's view models, by class name. */
fun loginViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    LoginPasswordTabViewModel::class.java.name to Provider {
        // Takes two password-login use cases. PasswordLoginUseCase2 also receives a RalleTo
        // repository, and PasswordLoginUseCase does not; both share
        // app.sharedPreferenceDataSource. esbPlusUseCase comes from app as it is, while the other
        // five arguments are built here.
        LoginPasswordTabViewModel(
            PasswordLoginUseCase2(app.loginRepository, ralleTo(app), app.sharedPreferenceDataSource),
            app.esbPlusUseCase, VipCountdownFetcher(app.homeRepository), VerifyTypeUseCase(app.loginRepository),
            PasswordLoginUseCase(app.loginRepository, app.sharedPreferenceDataSource), PomeloAuthFlow(app.loginRepository)
        )
    },
    ForgetPwdViewModel::class.java.name to Provider {
        // Image verification and password reset go through loginRepository, while the verification
        // code goes through registerApi.
        ForgetPwdViewModel(
            VerifyImageUseCase(app.loginRepository), ForgetPasswordUseCase(app.loginRepository), FetchVerifyCodeUseCase(app.registerApi)
        )
    },
    LoginMainViewModel::class.java.name to Provider {
        // Nine arguments, each built here. Only DeviceIdProvider and VersionChecker take the
        // context instead of a repository, and BackendSwitchUseCase also takes the shared
        // preferences.
        LoginMainViewModel(
            UserLoginListProvider(app.loginRepository), AppVersionCheckUseCase(app.loginRepository, VersionChecker(app.context)),
            GameNameMappingUseCase(app.loginRepository), UserSessionManager(app.loginRepository),
            LoginIdListUseCase(app.loginRepository), UserLoginListUseCase(app.loginRepository),
            UselessDBLoginPatternUseCase(app.loginRepository), DeviceIdProvider(app.context),
            BackendSwitchUseCase(app.loginRepository, app.sharedPreferenceDataSource)
        )
    },
    LoginGestureViewModel::class.java.name to Provider {
        // The gesture login builds its own PatternLoginUseCase. Like the password login, it gets a
        // RalleTo repository from ralleTo(app) together with the shared preferences.
        LoginGestureViewModel(
            DeviceIdProvider(app.context), VerifyPatternCodeUseCase(app.loginRepository),
            DisableLoginPatternUseCase(app.loginRepository), UserSessionManager(app.loginRepository),
            AppVersionCheckUseCase(app.loginRepository, VersionChecker(app.context)),
            PatternLoginUseCase(app.loginRepository, ralleTo(app), app.sharedPreferenceDataSource),
            UserLoginListUseCase(app.loginRepository)
        )
    },
    RegisterViewModel::class.java.name to Provider {
        // RegisterUseCase writes through registerApi and the registerDao from app.appDatabase. The
        // second argument is built the same way as the password tab's PasswordLoginUseCase2 but is
        // a separate instance.
        RegisterViewModel(
            RegisterUseCase(app.registerApi, app.appDatabase.registerDao()),
            PasswordLoginUseCase2(app.loginRepository, ralleTo(app), app.sharedPreferenceDataSource)
        )
    },
    PasswordEditorViewModel::class.java.name to Provider {
        // Password editing needs both the member and the login repositories, while
        // IgnorePwdChgUseCase goes through the home repository instead.
        PasswordEditorViewModel(
            EditPwdUseCase(app.memberRepository, app.loginRepository), IgnorePwdChgUseCase(app.homeRepository),
            app.sharedPreferenceDataSource
        )
    },
    LoginQRScanViewModel::class.java.name to Provider {
        // Eleven positional arguments, the most in this map. The context is passed both directly
        // and through DeviceIdProvider, and esbPlusUseCase is taken from app.
        LoginQRScanViewModel(
            app.context, DeviceIdProvider(app.context), QrCodeLoginUseCase(app.loginRepository),
            PatternLoginUseCase(app.loginRepository, ralleTo(app), app.sharedPreferenceDataSource),
            UserLoginListUseCase(app.loginRepository), DisableDBLoginPatternUseCase(app.loginRepository),
            UbAuthLoginByPatternUseCase(app.loginRepository), PomeloAuthFlow(app.loginRepository),
            UserSessionManager(app.loginRepository), AppVersionCheckUseCase(app.loginRepository, VersionChecker(app.context)),
            app.esbPlusUseCase
        )
    },
    ResentEmailViewModel::class.java.name to Provider {
        // FetchVerifyCodeUseCase is built here the same way as for ForgetPwdViewModel, as a
        // separate instance.
        ResentEmailViewModel(VerifyImageUseCase(app.loginRepository), MailCheckResendUseCase(app.registerApi), FetchVerifyCodeUseCase(app.registerApi))
    }
)

/**
 * Calls Retrofit's create and makes a RalleToRepository on every call, so each provider that uses
 * it holds its own. ralletoViewModels uses app.ralleToRepository instead.
 */
private fun ralleTo(app: AppComponent) = RalleToRepository(app.retrofit.create(RalleToApi::class.java))
