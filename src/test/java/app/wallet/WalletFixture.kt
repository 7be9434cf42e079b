package app.wallet

import android.content.Intent
import bbin.mobile.startFromTheLauncher
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import app.login.UserRepository
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.register.UserRegisterRequest
import com.game6.`in`.r1.R
import com.google.gson.JsonParser
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import app.deposit.bank.PayBankFragment2
import app.model.NavigationTarget
import bbin.mobile.touch
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/**
 * Test fixture: the tenant-API stand-in with a registered member signed in, and the application's own component
 * pointed at it. The sign-in is the stand-in's password login; its session is handed to the app's UserRepository
 * as a finished login leaves it (the app's own login needs the native library string).
 */
class WalletFixture(val userName: String = "alice") {
    val server = TenantApiServer()
    val baseUrl: String = server.start()
    val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent

    init {
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
        AppConfig.baseUrl = baseUrl
        component.registerApi.register(UserRegisterRequest("@@@", null, userName, "secret1", "RMB", null, k = "", cid = null))
            .blockingFirst()
        val body = RequestBody.create(MediaType.parse("application/json"), """{"username":"$userName","password":"secret1"}""")
        val reply = OkHttpClient().newCall(
            Request.Builder().url(baseUrl + "elibomApi/WebService/AIO6/Mobile/Account/Login").header("Ekey", "mobile").post(body).build()
        ).execute().body()!!.string()
        val data = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data")
        val repository = component.loginRepository as UserRepository
        mapOf("sessionId" to data.get("session_token").asString, "userId" to data.get("UserID").asString,
            "hallId" to data.get("HallID").asString).forEach { (name, value) ->
            UserRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.set(repository, value)
        }
        @Suppress("UNCHECKED_CAST")
        (UserRepository::class.java.getDeclaredField("loggedInLiveData").apply { isAccessible = true }
            .get(repository) as MutableLiveData<Boolean>).value = true
    }

    /** The view model as the view-model component builds it for its page. */
    fun <T : ViewModel> viewModel(type: Class<T>): T =
        type.cast(ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(type.name).get())

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var launched: ActivityController<out FragmentActivity>? = null

    /** Starts the manifest's launcher activity, bootstrapped from the stand-in, and waits for the main tabs. */
    fun launch(): FragmentActivity {
        AppConfig.fallbackUrls = listOf(baseUrl)
        val activity = startFromTheLauncher().also { launched = it }.get()
        waitFor { screen(activity) is MainTabFragment }
        return activity
    }

    /** The page the activity's navigation shows. */
    fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** On the main tabs, touches the Deposit tab and its pay method [method]: the view of the method's bank page, once shown. */
    fun openDepositMethod(activity: FragmentActivity, method: String): android.view.View {
        val tab = screen(activity) as MainTabFragment
        waitFor { tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Deposit.ordinal) != null }
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Deposit.ordinal))
        val hub = tab.getTabFragments()[NavigationTarget.Deposit.ordinal]!!
        fun radio() = hub.view?.findViewById<RadioGroup>(R.id.rgPayMethod)?.children?.firstOrNull { (it as RadioButton).text == method }
        waitFor { radio() != null }
        touch(radio()!!)
        waitFor { hub.childFragmentManager.fragments.any { it is PayBankFragment2 && it.view != null } }
        return hub.childFragmentManager.fragments.first { it is PayBankFragment2 }.requireView()
    }

    /** The launched app ends as the user leaves it: a request still on its way shows no error in the next test's start. */
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        AppConfig.fallbackUrls = emptyList()
        server.stop()
    }
}
