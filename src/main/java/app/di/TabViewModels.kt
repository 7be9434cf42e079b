/*
 * Maps each tab view model's class name to a Provider whose get() builds that view model, wiring
 * its constructor arguments by hand from the AppComponent. Repositories, the context, shared
 * preferences and the database are read from app. Every use case, fetcher and loader is
 * constructed inside the Provider lambda, so two get() calls yield two separate object graphs.
 * Nothing is built until a Provider is asked. The SavedStateHandle reaches only MainTabViewModel;
 * the other four view models are built without it.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshUnreceivedAmountUseCase
import app.home.BannerFetcher
import app.home.CustomMenuFetcher
import app.home.EasyLinkFetcher
import app.home.HomeInteractorHolder
import app.home.NewsFetcher
import app.home.NoticeFetcher
import app.home.UserIdListFetcher
import app.lobby.session.IndependentGameLookup
import app.lobby.session.SessionExitHandler
import app.lobby.usecase.LobbyIdListFetcher
import app.lobby2.GameOrderLoader
import app.lobby2.PlayerIdLoader
import app.lobby2.PreActivityLoader
import app.lobby2.PreActivityRemindUseCase
import app.lobby3.GameIdListLoader
import app.login.usecase.DefaultDataUseCase
import app.login.usecase.DefaultImageUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.model.CurrencyResources
import bbin.mobile.viewmodel.casino.CasinoViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel
import bbin.mobile.viewmodel.home.HomeViewModel
import bbin.mobile.viewmodel.recommend.RecommendTabViewModel
import bbin.mobile.viewmodel.recommend.RecommendViewModel
import app.home.HallGroupIdFetcher
import app.home.MenuProvider
import app.lobby.product.ProductListLoader
import app.lobby.recent.RecentGamesProvider
import app.lobby3.CasinoLobbyMapper
import app.lobby.usecase.CarouselRecommendUseCase
import app.lobby.usecase.LobbyIdFetcher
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

/** The main tab's view models (the bottom tabs and the casino-lobby drawer) and its home, casino and recommend pages, by class name. */
fun tabViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
    MainTabViewModel::class.java.name to Provider {
        // Read once so that every use case below is handed the same login repository reference.
        val login = app.loginRepository
        // Arguments are positional and must follow the MainTabViewModel constructor's order;
        // sharedPreferenceDataSource and handle are passed straight through. CheckVerifyUseCase
        // gets a repository over an API that app.retrofit.create builds anew on each get().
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
,
    HomeViewModel::class.java.name to Provider {
        // Local aliases keep the long argument list short; both are read from app once per get().
        val login = app.loginRepository
        val home = app.homeRepository
        // Twenty-one positional arguments in constructor order. BannerFetcher, NewsFetcher,
        // ConfigLoader, EasyLinkFetcher, HomeInteractorHolder, GameIdListLoader and NoticeFetcher
        // each wrap the same home repository. RefreshUnreceivedAmountUseCase is the only one here
        // built with no arguments.
        HomeViewModel(
            BannerFetcher(home), NewsFetcher(home), ConfigLoader(home),
            GetBalanceUseCase(login, app.appDatabase.balanceDao()), LoginStateObserver(login), UserSessionManager(login),
            SessionExitHandler(login, app.lobbyRepository), RefreshUnreceivedAmountUseCase(), EasyLinkFetcher(home),
            GetMemberCurrencyUseCase(login), CurrencyResources(app.context), UserIdListFetcher(home, login),
            HomeInteractorHolder(home), GameIdListLoader(home),
            MenuProvider(app.context, home, login, app.sharedPreferenceDataSource),
            CasinoLobbyMapper(login, app.lobbyRepository), RecentGamesProvider(app.context, app.lobbyRepository, login),
            NoticeFetcher(home), app.sharedPreferenceDataSource, app.rd3GameManager, IndependentGameLookup(app.lobbyRepository)
        )
    },
    CasinoViewModel::class.java.name to Provider {
        // CasinoViewModel takes the home and lobby repositories directly, as well as two lobby-id
        // use cases that pair loginRepository with lobbyRepository.
        CasinoViewModel(app.homeRepository, app.lobbyRepository, LobbyIdListFetcher(app.loginRepository, app.lobbyRepository),
            CarouselRecommendUseCase(app.lobbyRepository), LobbyIdFetcher(app.loginRepository, app.lobbyRepository))
    },
    HomeCategoryViewModel::class.java.name to Provider {
        // Only the login repository is wrapped, in DefaultDataUseCase; the home and lobby
        // repositories go in raw.
        HomeCategoryViewModel(app.homeRepository, app.lobbyRepository, DefaultDataUseCase(app.loginRepository))
    },
    RecommendViewModel::class.java.name to Provider {
        // login and lobby feed twelve of the fifteen arguments below.
        val login = app.loginRepository
        val lobby = app.lobbyRepository
        // The recommend page and the home page each build their own MenuProvider,
        // CasinoLobbyMapper and RecentGamesProvider from the same arguments, so the two view
        // models never hold the same instance of these.
        RecommendViewModel(
            LobbyIdListFetcher(login, lobby), GameOrderLoader(login, lobby, app.homeRepository), PlayerIdLoader(login, lobby),
            PreActivityRemindUseCase(login, lobby, app.sharedPreferenceDataSource), PreActivityLoader(lobby, app.homeRepository),
            UserSessionManager(login), GetBalanceUseCase(login, app.appDatabase.balanceDao()), CurrencyResources(app.context),
            GetMemberCurrencyUseCase(login), DefaultDataUseCase(login), DefaultImageUseCase(app.homeRepository),
            ConfigLoader(app.homeRepository), MenuProvider(app.context, app.homeRepository, login, app.sharedPreferenceDataSource),
            CasinoLobbyMapper(login, lobby), RecentGamesProvider(app.context, lobby, login)
        )
    },
    RecommendTabViewModel::class.java.name to Provider {
        val login = app.loginRepository
        // Seven positional arguments; the lobby repository is passed raw in the fourth slot,
        // beside use cases that wrap it.
        RecommendTabViewModel(
            PreActivityLoader(app.lobbyRepository, app.homeRepository),
            PreActivityRemindUseCase(login, app.lobbyRepository, app.sharedPreferenceDataSource), LoginStateObserver(login),
            app.lobbyRepository, LobbyIdListFetcher(login, app.lobbyRepository),
            GameOrderLoader(login, app.lobbyRepository, app.homeRepository), PlayerIdLoader(login, app.lobbyRepository)
        )
    }
)
