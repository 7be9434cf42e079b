/*
 * Robolectric tests that drive the login, pattern-lock and forgotten-password flows against a fake
 * server whose replies come from the tenant's routes map, keyed by request path. Each test
 * registers lambdas for the paths it needs and builds the real repository, use cases or view
 * models on the tenant. It then acts and checks both what the fake received and the state left in
 * prefs, LiveData or the session. Several handlers record into local vars that the assertions read
 * afterwards, so each action must finish before its asserts run.
 */
package app.login

import android.provider.Settings
import android.util.Base64
import app.di.AppConfig
import app.home.VipCountdownFetcher
import app.login.usecase.VerifyTypeUseCase
import app.repository.home.HomeRepository
import app.login.usecase.PatternLoginUseCase
import app.login.usecase.UserLoginListUseCase
import bbin.mobile.extension.exception.PatternLoginException
import app.login.usecase.VerifyImageUseCase
import app.login.usecase.ForgetPasswordUseCase
import app.core.domain.register.FetchVerifyCodeUseCase
import bbin.mobile.viewmodel.login.ForgetPwdViewModel
import app.login.usecase.PasswordLoginUseCase2
import app.ralleto.RalleToRepository
import app.login.usecase.PasswordLoginUseCase
import ralleto.usecase.PomeloAuthFlow
import app.core.domain.esb.EsbPlusUseCase
import app.model.PatternBindState
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import app.login.usecase.UserSessionManager
import app.core.domain.gesture.DisableLoginPatternUseCase
import app.core.domain.gesture.VerifyPatternCodeUseCase
import app.login.usecase.AppVersionCheckUseCase
import app.model.DeviceIdProvider
import app.model.VersionChecker
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.login.LoginGestureViewModel
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built fresh in setUp only after the Rx and separator setup, so each test registers its
     * routes on a new instance.
     */
    private lateinit var tenant: TenantFake

    @Before
    fun setUp() {
        Utils.init(app)
        TenantFake.runRxInline()
        // The same separator string is the last argument given to UserLoginEntity in the
        // pattern-refusal test, so the two should change together.
        AppConfig.setSeparator("@@@")
        tenant = TenantFake(app)
    }

    @After
    fun tearDown() = TenantFake.resetRx()

    /**
     * Gives both fields the same timestamp; the first test's expected OTP depends on it, so
     * changing this time changes that expected value.
     */
    private fun serverTime(gmt: String) {
        tenant.routes["AIOApp/ServerTimeGMT"] = { """{"ServerTime":"$gmt","ServerTimeGMT":"$gmt"}""" }
    }

    /**
     * Undoes the encryption the test expects the client to apply: ECB with PKCS5 padding, the key
     * string's bytes as the AES key (so 16, 24 or 32 bytes) and unwrapped Base64 input. A wrong
     * key makes doFinal throw inside the handler and fails the test.
     */
    private fun aesDecrypt(base64: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)))
    }

    @Test
    fun passwordGoesAesEncryptedUnderTheKeyOfAccountAndServerTime() {
        serverTime("2026-12-17 04:50:00")
        // the password predates going online: the login lowercases it
        tenant.routes["UserManage/GetPwdModifiedTime"] = { """{"laterThenOnline":false}""" }
        var sentPassword = ""
        var sentOtp = ""
        // Parses the request JSON, rebuilds the key from the sent account and a fixed Date through
        // LoginKeyGenerator, and decrypts password and otpCode with it; the reply carries the
        // session_token and UserID that the later asserts expect.
        tenant.routes["Mobile/Account/Login"] = { request ->
            val body = JsonParser.parseString(TenantFake.bodyOf(request)).asJsonObject
            val key = LoginKeyGenerator.getKey(body["account"].asString, Date(1797483000000L))
            sentPassword = aesDecrypt(body["password"].asString, key)
            sentOtp = aesDecrypt(body["otpCode"].asString, key)
            """{"session_token":"sid-7","UserID":"1001","UserName":"alice","Balance":"0","Currency":"RMB",
               "HallID":"6","isApiHallGroup":false,"payway":"cash","LoginResult":1,"State":"0","test":false,"level_id":3}"""
        }

        // blockingFirst waits for the first emission, so the handler has run and sentPassword and
        // sentOtp are set before the asserts.
        val response = tenant.repository.login(UserData("alice", "Secret1"), Captcha()).blockingFirst()

        assertEquals("secret1", sentPassword)
        // RFC 6238 (HMAC-SHA1, 30 s steps, 6 digits) over an empty secret at the server time
        assertEquals("177360", sentOtp)
        assertEquals("1001", response.userID)
        // Success is checked in three places: the login flag, the sid taken from session_token,
        // and the user stored in prefs.
        assertTrue(tenant.repository.isLoggedIn())
        assertEquals("sid-7", tenant.repository.getSessionInfo().sid)
        assertEquals("1001", tenant.prefs.userData.userID)
    }

    @Test
    fun threeWrongPatternsDisablePatternLoginAndTheCountSurvivesTheScreen() {
        // Both 1235 and 3578 differ from this stored pattern, so each verifyPattern call below is
        // a wrong attempt.
        tenant.prefs.patternLock = "14789"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        var disabledOnServer = false
        tenant.routes["SlideManage/Device/Binding/Disable"] = {
            disabledOnServer = true
            """{"app_id":"x","enabled":"N"}"""
        }
        // One session shared by both screens; the last assert reads passwordAttempts from it.
        val session = UserSessionManager(tenant.repository)
        // Each call builds a new view model over the same tenant and session, so a count that
        // carries from first to second cannot live in the instance.
        fun screen() = LoginGestureViewModel(
            DeviceIdProvider(app),
            VerifyPatternCodeUseCase(tenant.repository),
            DisableLoginPatternUseCase(tenant.repository),
            session,
            AppVersionCheckUseCase(tenant.repository, VersionChecker(app)),
            PatternLoginUseCase(tenant.repository, RalleToRepository(tenant.ralleToApi), tenant.prefs),
            UserLoginListUseCase(tenant.repository)
        )

        val first = screen()
        first.verifyPattern("1235")
        // Three tries in all: the first miss leaves 2, the second leaves 1, the third turns
        // pattern login off.
        assertEquals("Wrong pattern. 2 tries left.", first.hint.value)

        // the count is stored: a new gesture screen goes on from it
        val second = screen()
        second.verifyPattern("1235")
        assertEquals("Wrong pattern. 1 tries left.", second.hint.value)
        // The server disable call is made only on the third miss.
        assertFalse(disabledOnServer)

        second.verifyPattern("3578")
        assertEquals(
            "Wrong pattern 3 times. Pattern login is turned off; please log in with your password.",
            second.warningEvent.value!!["content"]
        )
        assertTrue(disabledOnServer)
        assertTrue(second.patternDisabled.value!!.peekContent())
        assertEquals("", tenant.prefs.patternLock)
        assertEquals(0, session.passwordAttempts)
    }

    @Test
    fun passwordTabLogsInOnlyWithAValidFormThenAsksForAPattern() {
        serverTime("2026-12-17 04:50:00")
        // laterThenOnline is true here, unlike the first test's false.
        tenant.routes["UserManage/GetPwdModifiedTime"] = { """{"laterThenOnline":true}""" }
        var logins = 0
        tenant.routes["Mobile/Account/Login"] = {
            logins++
            """{"session_token":"sid-8","UserID":"1002","UserName":"bob99","Balance":"0","Currency":"RMB",
               "HallID":"6","isApiHallGroup":false,"payway":"cash","LoginResult":1,"State":"0","test":false,"level_id":2}"""
        }
        // The DomainList reply is the list that listStateLiveData is expected to carry after
        // login.
        tenant.routes["EsbPlus/DomainList"] = { """["https://esb1.example/"]""" }
        tenant.routes["UserManage/LoginVerifyType"] = { """{"mapic_type":0}""" }
        val tab = LoginPasswordTabViewModel(
            PasswordLoginUseCase2(tenant.repository, RalleToRepository(tenant.ralleToApi), tenant.prefs),
            EsbPlusUseCase(tenant.registerApi, okhttp3.OkHttpClient()),
            VipCountdownFetcher(TenantFake.unused(HomeRepository::class.java)),
            VerifyTypeUseCase(tenant.repository),
            PasswordLoginUseCase(tenant.repository, tenant.prefs), PomeloAuthFlow(tenant.repository)
        )

        // b! fails the 4-20 letters-or-digits rule (two characters, one not a letter or digit), so
        // validation stops before any request and logins stays 0.
        tab.account.value = "b!"
        tab.password.value = "pass1234"
        tab.validateLoginForm()
        assertEquals("Account: 4-20 letters or digits", tab.message.value?.peekContent())
        assertEquals(0, logins)

        // bob99 is five letters and digits, passes the rule, and the same call now runs exactly
        // one login.
        tab.account.value = "bob99"
        tab.validateLoginForm()
        assertEquals(1, logins)
        // no pattern kept on this device yet: the next step is to set one
        assertEquals(PatternBindState.BIND_PATTERN, tab.loginResult.value?.peekContent())
        // levelId 2 comes from level_id in this test's Login reply.
        assertEquals(2, tenant.prefs.levelId)
        assertEquals(listOf("https://esb1.example/"), tab.listStateLiveData.value?.peekContent())
    }

    @Test
    fun forgottenPasswordIsAskedWithTheCodeAndImageSessionJustFetched() {
        tenant.routes["UserManage/Verifycode"] = { """{"SR":"sr-1","SS":"ss-1","TS":"ts-1"}""" }
        // Checking SR here proves the image request went out after Verifycode and reused its SR.
        tenant.routes["UserManage/Verifyimage"] = { request ->
            assertEquals("sr-1", request.url().queryParameter("SR"))
            """{"base64":"aW1n","PHPSESSID":"php-1"}"""
        }
        var sent = ""
        tenant.routes["UserManage/ForgetPwd"] = { request -> sent = TenantFake.bodyOf(request); "{}" }
        val screen = ForgetPwdViewModel(
            VerifyImageUseCase(tenant.repository),
            ForgetPasswordUseCase(tenant.repository),
            FetchVerifyCodeUseCase(tenant.registerApi)
        )

        // loadVerifyCode must come before submitForgetPwd because the ForgetPwd body reuses SR,
        // SS, TS and sends PHPSESSID as cid.
        screen.loadVerifyCode()
        screen.account2 = "alice"
        screen.phoneNumber = "0912345678"
        screen.verifyCode = "4321"
        screen.submitForgetPwd()

        val body = JsonParser.parseString(sent).asJsonObject
        // The phone number goes out under the password key, the typed code under rmNum and
        // account2 as username.
        assertEquals(listOf("sr-1", "ss-1", "ts-1", "php-1", "alice", "0912345678", "4321"),
            listOf("SR", "SS", "TS", "cid", "username", "password", "rmNum").map { body[it].asString })
        assertTrue(screen.forgetPwdResponse.value != null)
    }

    @Test
    fun refusedPatternLoginSaysHowManyOfTheThreeTriesAreLeft() {
        tenant.prefs.patternLock = "14789"
        // Checks that the stored pattern is sent as slide_password, then refuses with an empty
        // access_token and err_num 1.
        tenant.routes["SlideManage/Device/Token"] = { request ->
            assertEquals("14789", JsonParser.parseString(TenantFake.bodyOf(request)).asJsonObject["slide_password"].asString)
            """{"access_token":"","err_num":1}"""
        }
        val useCase = PatternLoginUseCase(tenant.repository, RalleToRepository(tenant.ralleToApi), tenant.prefs)
        val user = bbin.mobile.data.source.local.login.UserLoginEntity("1001", "alice", 6, "0", true, false, false, true, "@@@")

        // test() subscribes with a TestObserver; single() fails the test unless exactly one error
        // was emitted.
        val error = useCase.loginWithPattern(user, "device-1").test().errors().single()

        assertTrue(error is PatternLoginException)
        // After one refusal the message ends with the remaining count, 2 of the three tries.
        assertTrue(error.message!!.endsWith("2"))
    }
}
