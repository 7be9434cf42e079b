/*
 * Runs PasswordLoginUseCase2 over a fake tenant whose login reply sets the site's RalleTo demand,
 * plus the member's enable and binding flags. From each reply it records whether the login waits
 * for approval and how often the bind-code route was called. Rx runs inline for every test, so
 * blockingFirst returns on the test thread.
 */
package app.ralleto

import app.login.TenantFake
import app.login.usecase.PasswordLoginUseCase2
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.model.Captcha
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which login waits for the RalleTo approval: the rule the login replies' HallData and UserRalleto set. */
@RunWith(RobolectricTestRunner::class)
class RalleToRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Initialises the utility library with the Robolectric application before any use case
        // touches it.
        Utils.init(app)
        TenantFake.runRxInline()
    }

    @After
    fun tearDown() = TenantFake.resetRx()

    /** A password login whose reply carries this RalleTo state: whether it waits for the approval, and how often the bind code was asked for. */
    private fun login(siteAsks: Boolean, enabled: Boolean, bound: Boolean): Pair<Boolean?, Int> {
        val tenant = TenantFake(app)
        tenant.routes["AIOApp/ServerTimeGMT"] = { """{"ServerTime":"2026-12-17 04:50:00","ServerTimeGMT":"2026-12-17 04:50:00"}""" }
        tenant.routes["UserManage/GetPwdModifiedTime"] = { """{"laterThenOnline":true}""" }
        // The three flags are interpolated straight into HallData and UserRalleto as JSON
        // booleans.
        tenant.routes["Mobile/Account/Login"] = {
            """{"session_token":"sid-8","UserID":"1002","UserName":"bob99","Balance":"0","Currency":"RMB","HallID":"6",
               "isApiHallGroup":false,"payway":"cash","LoginResult":1,"State":"0","test":false,"level_id":2,
               "HallData":{"member_verify_ralleto":$siteAsks,"specific_member_ralleto":false},
               "UserRalleto":{"binding":$bound,"enable":$enabled,"hidden":false}}"""
        }
        // The counter is captured by the route lambda, so each call to Device/CheckUBAuth adds
        // one.
        var bindCodes = 0
        tenant.routes["Device/CheckUBAuth"] = { bindCodes++; """{"is_registered":false,"token":"s1","qrcode_str":"ralleto://bind"}""" }
        // A fresh TenantFake per call means no routes or counts carry over between the four cases.
        val holder = PasswordLoginUseCase2(tenant.repository, RalleToRepository(tenant.ralleToApi), tenant.prefs)
            .loginWithPassword(UserData("bob99", "pass1234"), Captcha())!!.blockingFirst()
        return holder.ralleToLogin to bindCodes
    }

    @Test
    fun onlyABoundMembersLoginWaitsAndAnUnboundOneIsGivenTheBindCode() {
        // Traced through the cases, only site asks, enabled and bound together waits, with no bind
        // code. Unbound, it does not wait and fetches the bind code once. Disabled, or with the
        // site not asking, it neither waits nor fetches.
        assertEquals(true to 0, login(siteAsks = true, enabled = true, bound = true))
        assertEquals(false to 1, login(siteAsks = true, enabled = true, bound = false))
        assertEquals(false to 0, login(siteAsks = true, enabled = false, bound = true))
        assertEquals(false to 0, login(siteAsks = false, enabled = true, bound = true))
    }
}
