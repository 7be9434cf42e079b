package app.member.vip

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.register.state.LoadState
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.SplashViewModel
import bbin.mobile.viewmodel.member.MemberViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/**
 * The member-centre jobs from the start: the application, the domain bootstrap against the tenant-API
 * stand-in, a member logged in through the app's login repository, then each job's view models as the
 * view-model component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {

    companion object {
        private val server = TenantApiServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, server.start())
            // what the client makes of a password: AES under the key of account and server time
            server.expectedLoginPassword = { account, registered, time ->
                registered.encryptByAES(LoginKeyGenerator.getKey(account, time))
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private lateinit var component: AppComponent

    @Before
    fun start() {
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val splash = viewModel<SplashViewModel>()
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Registers [account] on the stand-in and logs it in as the app does. */
    private fun logIn(account: String) {
        component.registerApi.register(
            UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null)
        ).blockingFirst()
        var done = false
        component.loginRepository.login(UserData(account = account, password = "secret12"), Captcha())
            .subscribe({ done = true }, { throw it })
        waitFor { done && component.loginRepository.isLoggedIn() }
    }

    @Test
    fun memberCentreShowsTheVipLevelTheBetTotalReaches() {
        logIn("carol01")
        server.setBetTotal("carol01", 1200)
        val member = viewModel<MemberViewModel>()
        member.memberEntity.observeForever { }
        member.commonInfo.observeForever { }

        waitFor { member.memberEntity.value != null && member.commonInfo.value != null }
        val vip = member.memberEntity.value!!.basicData.vipData.vipInfo.single()
        assertEquals("VIP1", vip.list.single().name)
        assertEquals("VIP2", vip.list.single().nextName)
        assertEquals("Y", member.commonInfo.value!!.dataCommonInfo.site.feedback)
    }
}
