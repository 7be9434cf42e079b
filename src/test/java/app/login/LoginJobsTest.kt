package app.login

import android.os.Looper
import android.provider.Settings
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
import bbin.mobile.viewmodel.login.ForgetPwdViewModel
import bbin.mobile.viewmodel.login.LoginGestureViewModel
import bbin.mobile.viewmodel.login.LoginMainViewModel
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import bbin.mobile.viewmodel.login.RegisterViewModel
import app.model.DeviceIdProvider
import bbin.mobile.data.api.login.UserData
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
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
        // the main thread is the main looper (a test that ran before may have made it run inline)
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        server.captchaType = 0
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val splash = viewModel<SplashViewModel>()
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    @After
    fun resetMainThread() = RxAndroidPlugins.reset()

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

    private fun <T> Observable<T>.await(): T {
        val observer = subscribeOn(Schedulers.io()).test()
        waitFor({ observer.errors() }) { observer.valueCount() > 0 }
        return observer.values()[0]
    }

    @Test
    fun gesturePatternBoundAfterAPasswordLoginLogsIn() {
        register("bob0001", "secret12")
        val repository = component.loginRepository
        repository.login(UserData("bob0001", "secret12"), Captcha()).await()
        // what the pattern settings do: bind the pattern to this device and use it for this account
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val appId = DeviceIdProvider(context).getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
        repository.bindPattern("14789", appId).toObservable().await()
        repository.updateHasPattern("14789").toObservable().await()
        component.appDatabase.userLoginDao().updateUserLoginInfo(repository.getCurrentUser().userID, true, false, true).toObservable().await()
        repository.clearLoginState()

        val main = viewModel<LoginMainViewModel>()
        waitFor { main.loggedIn.value == true }
        val gesture = viewModel<LoginGestureViewModel>()
        gesture.verifyPattern("1235")
        waitFor { gesture.hint.value != null }
        assertEquals("Wrong pattern. 2 tries left.", gesture.hint.value)
        gesture.verifyPattern("14789")
        waitFor { gesture.loading.value?.peekContent() == true }
        gesture.loginWithPattern()
        waitFor({ gesture.hint.value }) { gesture.loggedIn.value?.peekContent() == true }
        assertTrue(repository.isLoggedIn())
        assertEquals("bob0001", repository.getCurrentUser().account)
    }

    @Test
    fun forgottenPasswordIsSentWithTheCodeOfTheImage() {
        register("carol001", "secret12")
        val screen = viewModel<ForgetPwdViewModel>()
        screen.forgetPwdResponse.observeForever { }
        screen.loadVerifyCode()
        waitFor { screen.verifyImageBase64.value != null }
        screen.account2 = "carol001"
        screen.phoneNumber = "0912345678"
        screen.verifyCode = server.lastImageCode
        screen.submitForgetPwd()
        waitFor { screen.forgetPwdResponse.value != null }
    }

    @Test
    fun registerChecksTheFormThenRegistersAndLogsTheNewAccountIn() {
        val form = viewModel<RegisterViewModel>()
        form.state.observeForever { }
        form.loadRegisterInit()
        waitFor { form.registerInit.value != null }
        form.account.value = "dave0001"
        form.password.value = "secret12"
        form.checkPassword.value = "secret13"
        form.register()
        assertEquals("The two passwords differ", form.message.value?.peekContent())

        form.checkPassword.value = "secret12"
        form.register()
        assertEquals("Please agree to the terms first", form.message.value?.peekContent())

        form.setTreatyAgreed(true)
        form.register()
        waitFor({ form.message.value?.peekContent() }) { form.state.value?.peekContent() == PatternBindState.BIND_PATTERN }
        assertEquals("RMB", form.currency.value)
        assertTrue(component.loginRepository.isLoggedIn())
        assertEquals("dave0001", component.loginRepository.getCurrentUser().account)
    }
}
