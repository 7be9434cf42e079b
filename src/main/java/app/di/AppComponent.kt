/*
 * Builds the app's process-wide objects on demand: the Builder takes the ApplicationContextModule,
 * the constructor reads the context from it, and every other member is a Kotlin lazy, created once
 * on first access under lazy's default synchronized mode. Asking for a repository pulls in its
 * whole chain; for example, depositRepository first builds retrofit, which builds okHttpClient,
 * and then the Room database. Activity scopes start from retainedComponentBuilder, which hands
 * this component to each RetainedComponent, so all deeper components share these singletons.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.core.domain.esb.EsbPlusUseCase
import app.repository.domain.DomainRepository
import app.repository.domain.DomainRepositoryImpl
import bbin.mobile.MyHiltApplication
import app.lobby.LobbyRepository
import app.lobby.LobbyRepositoryImpl
import app.login.LoginRepository
import app.login.UserRepository
import app.member.repository.MemberRepository
import app.member.repository.MemberRepositoryImpl
import app.model.DeviceIdProvider
import app.model.VersionChecker
import app.push.PushRepository
import app.repository.deposit.DepositRepository
import app.repository.deposit.DepositRepositoryImpl
import app.repository.home.HomeRepository
import app.repository.home.HomeRepositoryImpl
import app.talking.OnlineServiceRemoteSource
import app.talking.OnlineServiceSource
import bbin.mobile.data.api.balance.BalanceApi
import bbin.mobile.data.api.deposit.DepositApi
import bbin.mobile.data.api.home.HomeApi
import bbin.mobile.data.api.lobby.LobbyApi
import bbin.mobile.data.api.login.LoginApi
import bbin.mobile.data.api.member.user.MemberApi
import bbin.mobile.data.api.norranex.NorraNexApi
import bbin.mobile.data.api.push.PushApi
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.source.local.*
import bbin.mobile.data.source.local.AppDatabase
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.SharedPreferenceDataSource_Factory
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The application component, written out as Hilt would generate it (singletons held here): the Room database,
 * preferences, the HTTP client and Retrofit services, repositories and use cases. Activities, fragments and
 * view models reach it through the components in HiltComponents.kt.
 */
class AppComponent private constructor(appModule: ApplicationContextModule) :
    GeneratedComponent, MyHiltApplication_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    class Builder {
        private var appModule: ApplicationContextModule? = null

        fun setAppModule(module: ApplicationContextModule): Builder {
            appModule = module
            return this
        }

        /**
         * Throws IllegalStateException when setAppModule was never called, so no component exists
         * without a context source; a second setAppModule call replaces the first module.
         */
        fun build(): AppComponent = AppComponent(appModule ?: throw IllegalStateException("ApplicationContextModule must be set"))
    }

    companion object {
        /** Name of the app's Room database file. */
        const val DATABASE_NAME = "app_database"
        /**
         * File name of the SharedPreferences below; renaming it makes the app open a new, empty
         * file, and values stored under the old name are no longer seen.
         */
        const val PREFERENCES_NAME = "app_preferences"

        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Not lazy: it is read in the constructor, so it is set before any lazy member below uses it.
     */
    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)

    val appDatabase: AppDatabase by lazy {
        // The 23 migrations passed here are Room's only upgrade paths; an installed schema with no
        // path to the database's declared version makes Room throw when it opens the file on first
        // query.
        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13,
                MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18,
                MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22, MIGRATION_22_23,
                MIGRATION_23_24
            )
            // The code reads some tables on the main thread (the DAOs' *Directly queries, e.g. MenuProvider).
            .allowMainThreadQueries()
            .build()
    }

    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    val sharedPreferenceDataSource: SharedPreferenceDataSource by lazy {
        // The lambda is passed as the factory's Provider, so the preferences object is resolved
        // only when that provider is asked for it.
        SharedPreferenceDataSource_Factory.create { sharedPreferences }.get()
    }

    /** Every request goes to the global domain the domain bootstrap sets (RetrofitUrlManager). */
    val okHttpClient: OkHttpClient by lazy {
        // with() adds RetrofitUrlManager's interceptor to the builder, which swaps the host of
        // each request; connect and read each wait up to 30 seconds, and the write timeout stays
        // at OkHttp's default.
        RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** Its base URL is replaced per request by the global domain; until the bootstrap sets one, calls fail. */
    val retrofit: Retrofit by lazy {
        // AppConfig.baseUrl is read once, when retrofit is first used, and later changes to it
        // don't reach this object; Retrofit rejects an empty base URL, so an empty value is
        // replaced by a fixed host. The call adapter lets API methods return RxJava 2 types, and
        // responses go through the Gson converter inside WrapperConverterFactory.
        Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl.ifEmpty { "http://localhost/" })
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .build()
    }

    /**
     * Kept as a member because several consumers take it directly, such as the verify-code and
     * security-image use cases of the deposit view models and esbPlusUseCase.
     */
    val registerApi: RegisterApi by lazy { retrofit.create(RegisterApi::class.java) }

    /**
     * Takes only the domain DAO, so first use opens the database but builds no HTTP client.
     */
    val domainRepository: DomainRepository by lazy { DomainRepositoryImpl(appDatabase.domainDao()) }

    val homeApi: HomeApi by lazy { retrofit.create(HomeApi::class.java) }
    val balanceApi: BalanceApi by lazy { retrofit.create(BalanceApi::class.java) }

    /** The signed-in user, session and start-up data (one instance: it holds the login state). */
    val loginRepository: LoginRepository by lazy {
        // Its LoginApi is created inside this lazy, so it exists once; the deposit use cases take
        // this instance together with the repository they act on.
        UserRepository(
            retrofit.create(LoginApi::class.java), homeApi, appDatabase.userLoginDao(), appDatabase.gameNameMappingDao(),
            sharedPreferenceDataSource, DeviceIdProvider(context), appDatabase.defaultDataDao(),
            appDatabase.defaultDataImgDao(), VersionChecker(context)
        )
    }

    val homeRepository: HomeRepository by lazy {
        // Building this first builds loginRepository, because it is an argument; both also receive
        // the shared sharedPreferenceDataSource.
        HomeRepositoryImpl(
            context, homeApi, loginRepository, appDatabase.bannerDao(), appDatabase.configDao(), appDatabase.newsDao(),
            appDatabase.linkDao(), appDatabase.lobbyTypeDao(), appDatabase.activityLabelDao(),
            appDatabase.defaultDataImgDao(), sharedPreferenceDataSource
        )
    }

    val lobbyRepository: LobbyRepository by lazy {
        // GameViewModel and BlockChainViewModel reach lobby data through this repository, paired
        // with loginRepository.
        LobbyRepositoryImpl(
            retrofit.create(LobbyApi::class.java), appDatabase.productListDao(), appDatabase.casinoCategoryDao(),
            appDatabase.independentDao(), appDatabase.recommendDao(), appDatabase.casinoOrderDao(),
            appDatabase.recentlyPlayedDao(), appDatabase.activityDao(), appDatabase.bbActivityDao(),
            sharedPreferenceDataSource, appDatabase.preActivityDao()
        )
    }

    val memberRepository: MemberRepository by lazy {
        // Paired with loginRepository by the member and feedback use cases, for example
        // GetCommonInfoUseCase in the deposit injectors.
        MemberRepositoryImpl(retrofit.create(MemberApi::class.java), appDatabase.memberDao())
    }

    val depositRepository: DepositRepository by lazy {
        // The deposit and pay use cases built in depositViewModels take this one instance, so they
        // share its API and DAOs.
        DepositRepositoryImpl(retrofit.create(DepositApi::class.java), appDatabase.depositDao(), appDatabase.payCompanyUserDataDao())
    }

    /**
     * Gets the member DAO, as memberRepository does.
     */
    val pushRepository: PushRepository by lazy { PushRepository(retrofit.create(PushApi::class.java), appDatabase.memberDao()) }

    val onlineServiceSource: OnlineServiceSource by lazy { OnlineServiceRemoteSource(retrofit.create(NorraNexApi::class.java)) }

    /**
     * Gets the same registerApi and okHttpClient as the Retrofit services; SplashViewModel
     * receives this one instance.
     */
    val esbPlusUseCase: EsbPlusUseCase by lazy { EsbPlusUseCase(registerApi, okHttpClient) }

    /**
     * Nothing is injected into the application object here.
     */
    override fun injectApplication(myHiltApplication: MyHiltApplication) {
    }

    /**
     * Every build() creates a fresh RetainedComponent tied to this component, so retained scopes
     * share the singletons above but each has its own retained lifecycle.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentBuilder { RetainedComponent(this) }

    // game
    /** The RD3 web-game SDK (kinds 3/5/30/38 played from local files). */
    val rd3GameManager: rd3.game.sdk.Rd3GameManager by lazy { rd3.game.sdk.Rd3GameManager(context) }

    /** The XBB casino SDK (kind 76), set up once. */
    val xbbCasinoGameManager: com.brirotix.xbbcasinosdk.XBBCasinoGameManager by lazy {
        // init must run before getInstance, and the lazy runs it once for this component; if
        // getInstance still returns null, the !! throws NullPointerException on first access.
        com.brirotix.xbbcasinosdk.XBBCasinoGameManager.init(context)
        com.brirotix.xbbcasinosdk.XBBCasinoGameManager.getInstance()!!
    }

    // ralleto
    /** The RalleTo (UB auth) authenticator calls: binding state, bind code, verify. */
    val ralleToRepository: app.ralleto.RalleToRepository by lazy {
        // Its RalleToApi is built from the shared retrofit, so its requests pass through the same
        // client and domain interceptor.
        app.ralleto.RalleToRepository(retrofit.create(bbin.mobile.data.api.ralleto.RalleToApi::class.java))
    }
}
