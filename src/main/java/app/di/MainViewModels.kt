/*
 * Registers MainViewModel under its class name. Its Provider assembles the view model from
 * loaders, use cases and shared app services, in the exact positional order of its constructor.
 * Among these registries it is the only one that forwards the SavedStateHandle, as the last
 * argument. Each get() builds a new MainViewModel with new helpers.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.domain.deposit.TransferWalletInfoUseCase
import app.core.domain.lobby.link.GameLinkUseCase
import app.core.domain.member.GetMemberStateUseCase
import app.home.AwardAdvFetcher
import app.home.CountFetcher
import app.home.MenuProvider
import app.home.UserIdListFetcher
import app.lobby.product.ProductListStore
import app.lobby.recent.RecentPlayedRecorder
import app.lobby.session.IndependentGameLookup
import app.localize.PaymentLabels
import app.login.usecase.DefaultDataUseCase
import app.login.usecase.DefaultImageUseCase
import app.login.usecase.DomainSaver
import app.login.usecase.LoginStateObserver
import app.login.usecase.LogoutUseCase
import app.login.usecase.UserLoginInfoProvider
import app.login.usecase.UserSessionManager
import app.member.user.GameLauncher
import app.member.user.GameUrlLoader
import app.member.user.GetCommonInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.navigation.ConfigLoader
import app.navigation.NaviResolver
import app.navigation.SessionIdLoader
import app.norranex.OnlineServiceLoader
import app.push.usecase.PushSocketUseCase
import bbin.mobile.viewmodel.activity.MainViewModel
import javax.inject.Provider

/** The main activity's view model (shared with its fragments), built with its use cases. */
fun mainViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MainViewModel::class.java.name to Provider {
        // Reads app.loginRepository once into a local variable, so every helper below receives the
        // same reference.
        val login = app.loginRepository
        // This one GameUrlLoader fills the fourth and fifth parameters of MainViewModel, so both
        // parameters see the same instance and any state it keeps. Two separate constructions
        // would split that state.
        val memberUrls = GameUrlLoader(login, app.memberRepository, app.appDatabase.domainDao())
        // There are 35 positional arguments, and their order must match the constructor exactly.
        // Some neighbours share a type, such as the two memberUrls, so swapping them would still
        // compile. GetBalanceUseCase and RefreshBalanceUseCase share the balanceDao, and
        // RefreshBalanceUseCase also takes balanceApi.
        MainViewModel(
            app.context,
            SessionIdLoader(app.homeRepository, login),
            UserIdListFetcher(app.homeRepository, login),
            memberUrls,
            memberUrls,
            GameLinkUseCase(login, app.lobbyRepository),
            NaviResolver(login, app.homeRepository),
            LoginStateObserver(login),
            LogoutUseCase(login, app.depositRepository, app.sharedPreferenceDataSource),
            RecentPlayedRecorder(app.lobbyRepository, login),
            GetBalanceUseCase(login, app.appDatabase.balanceDao()),
            RefreshBalanceUseCase(login, app.balanceApi, app.appDatabase.balanceDao()),
            GameLauncher(login, app.memberRepository),
            CountFetcher(app.homeRepository),
            GetMemberCurrencyUseCase(login),
            GetMemberStateUseCase(app.sharedPreferenceDataSource),
            OnlineServiceLoader(login, app.onlineServiceSource),
            TransferWalletInfoUseCase(login, app.depositRepository),
            app.sharedPreferenceDataSource,
            UserLoginInfoProvider(login),
            ConfigLoader(app.homeRepository),
            UserSessionManager(login),
            DefaultDataUseCase(login),
            DefaultImageUseCase(app.homeRepository),
            ProductListStore(app.lobbyRepository),
            PushSocketUseCase(login, app.pushRepository),
            AwardAdvFetcher(app.homeRepository),
            GetMemberInfoUseCase(login, app.memberRepository),
            IndependentGameLookup(app.lobbyRepository),
            DomainSaver(app.domainRepository),
            MenuProvider(app.context, app.homeRepository, login, app.sharedPreferenceDataSource),
            GetCommonInfoUseCase(login, app.memberRepository),
            PaymentLabels(app.context),
            app.esbPlusUseCase,
            handle
        )
    }
)
