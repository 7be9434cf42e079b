/*
 * Drives the app from a launcher start under Robolectric against a local tenant API server, and
 * checks two member-centre pages. The first is the valid-bet period list and the per-game amounts
 * of a tapped period. The second is the limit button, which loads the bet-info page in the game
 * web view. The companion starts one server per class run and puts its address in the fallback-URL
 * property. Each test then starts the launcher, waits until the home tab has built its radio
 * buttons, and navigates through the activity's MainViewModel. All waiting goes through waitFor,
 * which runs the paused main looper while it polls.
 */
package app.mivira

import android.content.Intent
import bbin.mobile.startFromTheLauncher
import bbin.mobile.touch
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppConfig
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer
import ui.fragment.home.HomeFragment

/**
 * The member centre's valid bet and limits from the launcher: the valid-bet page (miviRaFragment) lists the periods
 * of its view model's figures and a tapped period opens the bet amounts by game; the member centre's limits entry
 * opens the tenant's limits page (betInfo) in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class ValidBetAndLimitPagesTest {

    companion object {
        private lateinit var tenant: TenantApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenant = TenantApiServer() // anew for each run of the class: a surefire retry starts from none of the last try's state
            // The address that start() returns goes into the fallback-URL system property, which
            // is set before any test starts the launcher.
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenant.start())
            // what the client makes of a password: AES under the key of account and server time
            tenant.expectedLoginPassword = { account, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(account, time)) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            tenant.stop()
            // Clearing the property keeps a later class in the same JVM from picking up this
            // stopped server's address.
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private lateinit var activity: FragmentActivity
    private lateinit var main: MainViewModel

    @Before
    fun start() {
        activity = startFromTheLauncher().get()
        // The home fragment sits inside the main tab fragment's child manager, so the wait looks
        // there and not at the nav host.
        waitFor { (currentScreen() as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val home = (currentScreen() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // A filled radio group is taken as the sign that the home tab has loaded what it shows.
        waitFor { home.viewDataBinding.radioGroup.childCount > 0 }
        // ViewModelProvider on the activity returns the activity-scoped MainViewModel, which the
        // tests use for navigation and fetching.
        main = ViewModelProvider(activity)[MainViewModel::class.java]
    }

    /**
     * Polls for up to 20 seconds. Each round runs the main looper's queued tasks, then sleeps 20
     * ms so background threads can progress. It never fails on timeout: a condition still false
     * shows up only in the next assertion. The final idle runs work posted by the round that made
     * the condition true.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The nav host's primary navigation fragment is the screen on top. The result is null while no
     * nav host is attached.
     */
    private fun currentScreen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Reads the texts of the given view ids in the index-th laid-out child, not adapter position.
     * It throws if that child or an id is missing.
     */
    private fun RecyclerView.row(index: Int, vararg ids: Int) = ids.map { getChildAt(index).findViewById<TextView>(it).text.toString() }

    @Test
    fun theValidBetPageListsItsPeriodsAndAPeriodItsAmountsByGame() {
        main.navigateToFragment(R.id.miviRaFragment)
        waitFor { currentScreen() is MiviRaFragment }
        val periods = currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.rvValidBet)
        // Two laid-out rows are expected, one per period the stub returns.
        waitFor { periods.childCount == 2 }
        assertEquals(listOf("10/02~11/01", "0.00"), periods.row(0, R.id.tvTitle, R.id.tvAmount))
        assertEquals(listOf("10/30~11/01", "0.00"), periods.row(1, R.id.tvTitle, R.id.tvAmount))

        // Tapping the first row should open the amounts page for its period, 10/02~11/01.
        touch(periods.getChildAt(0))
        waitFor { currentScreen() is MiviRaAmountFragment }
        val page = currentScreen()!!.requireView()
        val games = page.findViewById<RecyclerView>(R.id.rvBetAmount)
        waitFor { games.childCount > 0 }
        assertEquals("10/02~11/01", page.findViewById<TextView>(R.id.txtDate).text.toString())
        // itemCount counts all adapter items, whereas childCount counts only the rows laid out, so
        // 20 games are checked here.
        assertEquals(20, games.adapter!!.itemCount)
        assertEquals(listOf("BB视讯", "0"), games.row(0, R.id.tvCategory, R.id.tvAmount))
    }

    @Test
    fun theMemberCentresLimitsEntryOpensTheLimitsPage() {
        // The Hilt component gives direct access to the register API and the login repository.
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, "lena01", "secret12", "RMB", null, k = "", cid = null)).blockingFirst()
        // An error from the login is rethrown; the wait below then polls until the repository
        // reports a login.
        component.loginRepository.login(UserData(account = "lena01", password = "secret12"), Captcha()).subscribe({}, { throw it })
        waitFor { component.loginRepository.isLoggedIn() }
        // Member URLs are fetched before the member centre opens, so the limit entry has its
        // address.
        main.fetchMemberUrls()
        main.navigateToFragment(R.id.memberFragment)
        waitFor { currentScreen() is MemberFragment }

        touch(currentScreen()!!.requireView().findViewById<View>(R.id.btnLimit))
        waitFor { currentScreen() is GameFragment }
        // The shadow WebView records the last URL passed to it, expected to be the web base URL
        // plus m/member/bet_info.
        assertEquals(AppConfig.webUrl + "m/member/bet_info", shadowOf((currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl)
    }
}
