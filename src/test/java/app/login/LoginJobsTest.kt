package app.login

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.register.state.LoadState
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import app.model.CaptchaType
import app.model.PatternBindState
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.SplashViewModel
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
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
import stubs.captcha.CaptchaProvider
import stubs.tenant.TenantApiServer

/**
 * The login jobs from the start: the application, the domain bootstrap against the tenant-API stand-in, then
 * each job's view models as the view-model component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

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
        server.captchaType = 0
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val splash = viewModel<SplashViewModel>()
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    private fun waitFor(what: () -> Any?, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("${what()}", condition())
    }

    private fun register(account: String, password: String) {
        component.registerApi.register(
            bbin.mobile.data.api.register.UserRegisterRequest(AppConfig.separator, null, account, password, "RMB", null, k = "", cid = null)
        ).blockingFirst()
    }

    @Test
    fun passwordLoginPassesTheSlideCaptchaAndShowsARefusal() {
        register("alice01", "secret12")
        server.captchaType = CaptchaType.Slide.value
        val tab = viewModel<LoginPasswordTabViewModel>()
        tab.loginResult.observeForever { }

        tab.account.value = "alice01"
        tab.password.value = "wrongpass1"
        tab.validateLoginForm()
        waitFor({ tab.message.value?.peekContent() }) { tab.captchaRequest.value?.peekContent() == CaptchaType.Slide }
        val challenge = CaptchaProvider.challenge(CaptchaType.Slide.value)
        tab.onCaptchaPassed(Captcha(sig = CaptchaProvider.answer(challenge.id, CaptchaProvider.RANGE), sessionId = challenge.id))
        waitFor { tab.loginResult.value?.peekContent() == PatternBindState.FAIL }
        assertEquals("Wrong account or password", tab.message.value?.peekContent())

        tab.password.value = "secret12"
        val next = CaptchaProvider.challenge(CaptchaType.Slide.value)
        tab.onCaptchaPassed(Captcha(sig = CaptchaProvider.answer(next.id, CaptchaProvider.RANGE), sessionId = next.id))
        // logged in; no gesture pattern on this device yet, so the next step is to set one
        waitFor { tab.loginResult.value?.peekContent() == PatternBindState.BIND_PATTERN }
        assertEquals("alice01", component.loginRepository.getCurrentUser().account)
    }
}
