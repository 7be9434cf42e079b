package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.home.CustomMenuFetcher
import app.home.HallGroupIdFetcher
import app.home.MenuProvider
import app.lobby.product.ProductListLoader
import app.lobby.recent.RecentGamesProvider
import app.lobby3.CasinoLobbyMapper
import app.lobby3.LobbyListLoader
import app.login.usecase.LoginStateObserver
import app.login.usecase.UserSessionManager
import app.member.user.FetchCommonInfoUseCase
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.PasswordChangeChecker
import app.model.DeviceIdProvider
import app.navigation.ConfigLoader
import app.navigation.SessionIdLoader
import app.norranex.OnlineServiceLoader
import app.push.usecase.PushSettingUseCase
import app.push.usecase.SetPushUseCase
import app.push.usecase.UpdatePushUseCase
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.ralleto.RalleToApi
import bbin.mobile.viewmodel.main.MainTabViewModel
import javax.inject.Provider
import ralleto.usecase.CheckVerifyUseCase

/** The main tab's view models (the bottom tabs and the casino-lobby drawer), by class name. */
fun tabViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MainTabViewModel::class.java.name to Provider {
        val login = app.loginRepository
        MainTabViewModel(
            CasinoLobbyMapper(login, app.lobbyRepository),
            RecentGamesProvider(app.context, app.lobbyRepository, login),
            OnlineServiceLoader(login, app.onlineServiceSource),
            LoginStateObserver(login),
            UserSessionManager(login),
            CheckVerifyUseCase(login, RalleToRepository(app.retrofit.create(RalleToApi::class.java))),
            SessionIdLoader(app.homeRepository, login),
            ConfigLoader(app.homeRepository),
            LobbyListLoader(login, app.lobbyRepository),
            HallGroupIdFetcher(app.homeRepository, app.sharedPreferenceDataSource),
            PasswordChangeChecker(login, app.sharedPreferenceDataSource),
            ProductListLoader(login, app.lobbyRepository),
            FetchMemberInfoUseCase(login, app.memberRepository),
            GetMemberInfoUseCase(login, app.memberRepository),
            app.sharedPreferenceDataSource,
            UpdatePushUseCase(login, app.pushRepository),
            DeviceIdProvider(app.context),
            PushSettingUseCase(login, app.pushRepository),
            SetPushUseCase(login, app.pushRepository),
            CustomMenuFetcher(app.homeRepository),
            MenuProvider(app.context, app.homeRepository, login, app.sharedPreferenceDataSource),
            FetchCommonInfoUseCase(login, app.memberRepository),
            handle
        )
    }
)
