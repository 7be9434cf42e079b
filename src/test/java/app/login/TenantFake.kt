/*
 * Gives unit tests a UserRepository whose HTTP and database sides are answered in memory. Retrofit
 * runs on an OkHttp client whose interceptor never forwards a request. Instead it picks the first
 * entry of routes whose key ends the request path and returns that function's JSON with status
 * 200, so tests fill routes before calling the repository. The DAOs are reflection proxies that
 * answer by method name. The companion's Rx helpers make schedulers run inline: runRxInline
 * belongs before the calls under test and resetRx after them.
 */
package app.login

import android.content.Context
import app.model.DeviceIdProvider
import app.model.VersionChecker
import bbin.mobile.data.api.home.HomeApi
import bbin.mobile.data.api.login.LoginApi
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.defaultData.DefaultDataDao
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingDao
import bbin.mobile.data.source.local.login.UserLoginDao
import io.reactivex.Observable
import io.reactivex.Single
import bbin.mobile.data.api.ralleto.RalleToApi
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import androidx.room.EmptyResultSetException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * Test fixture: the tenant API answered in-process (each test says what an endpoint answers, by path),
 * and a UserRepository wired to it as the app wires it. No stored logins (the login table is empty).
 */
class TenantFake(context: Context) {
    /**
     * Keys are path suffixes, and values build the reply from the request, called once per
     * request. mutableMapOf keeps insertion order, so when two keys both end a path, for example
     * "Login" and "User/Login" for ".../User/Login", the key added first answers.
     */
    val routes = mutableMapOf<String, (Request) -> String>()
    val prefs = SharedPreferenceDataSource(context.getSharedPreferences("tenant_fake", Context.MODE_PRIVATE))

    /**
     * The host is never contacted. Retrofit only accepts a base URL ending in "/", under which
     * endpoint paths resolve.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://tenant.test/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // A path that no route matches fails with an AssertionError naming the URL, instead of
            // reaching the network.
            val route = routes.entries.firstOrNull { request.url().encodedPath().endsWith(it.key) }
                ?: throw AssertionError("unexpected call " + request.url())
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), route.value(request)))
                .build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    val ralleToApi: RalleToApi = retrofit.create(RalleToApi::class.java)
    val registerApi: RegisterApi = retrofit.create(RegisterApi::class.java)

    val repository = UserRepository(
        retrofit.create(LoginApi::class.java),
        retrofit.create(HomeApi::class.java),
        dao(UserLoginDao::class.java),
        dao(GameNameMappingDao::class.java),
        prefs,
        DeviceIdProvider(context),
        dao(DefaultDataDao::class.java),
        dao(DefaultDataImgDao::class.java),
        VersionChecker(context)
    )

    companion object {
        // Copies the request body into an okio Buffer and reads it as UTF-8, for use inside a
        // route. The !! throws for a request without a body, such as a GET.
        fun bodyOf(request: Request): String = Buffer().also { request.body()!!.writeTo(it) }.readUtf8()

        /** Every Rx scheduler runs on the calling thread. */
        fun runRxInline() {
            // The init handler applies if AndroidSchedulers.mainThread() is not yet created, and
            // the plain handler applies to later lookups. Setting both keeps io and main work on
            // the calling thread either way.
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
            RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        }

        // Clears every hook runRxInline set, so the next test starts from the default schedulers.
        fun resetRx() {
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
        }

        /** A collaborator the test does not reach: any call fails the test. */
        @Suppress("UNCHECKED_CAST")
        fun <T> unused(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            throw AssertionError("unexpected call " + method.name)
        } as T

        // An empty login table: lookups find no row, writes report one row.
        @Suppress("UNCHECKED_CAST")
        private fun <T> dao(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when {
                // Branches are tried top to bottom, so the two named lookups win over the prefix
                // and return-type rules. java.lang.reflect.Proxy also routes toString, hashCode
                // and equals here, and they fall through to the last branch.
                method.name == "findUserLoginInfoById" -> Observable.just(
                    UserLoginEntity(args[0] as String, "", 6, "0", false, false, false, false, "@@@")
                )
                // Lookups by this name behave as Room's Single queries do when no row matches: an
                // EmptyResultSetException error.
                method.name == "getUserLoginInfoByID" -> Single.error<Any>(EmptyResultSetException("no row"))
                // Any method starting with insert yields 1L, ahead of the generic Single rule,
                // which would give the Int 1.
                method.name.startsWith("insert") -> Single.just(1L)
                // The return type is compared as the raw class, so any other Single method gets 1
                // whatever its type parameter. Observable, Completable or plain-value methods end
                // in the AssertionError.
                method.returnType == Single::class.java -> Single.just(1)
                else -> throw AssertionError("unexpected DAO call " + method.name)
            }
        } as T
    }
}
