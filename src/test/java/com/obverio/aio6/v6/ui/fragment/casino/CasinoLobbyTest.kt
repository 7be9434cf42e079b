package com.obverio.aio6.v6.ui.fragment.casino

import android.content.Intent
import bbin.mobile.startFromTheLauncher
import bbin.mobile.touch
import bbin.mobile.frame
import bbin.mobile.touchOnceShown
import android.os.Looper
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppConfig
import app.home.activity.adapter.CategoryFragment
import app.model.SiteSection
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The casino lobby from the launcher: the home's casino card opens the casino page with its lobby chosen, that
 * lobby's games from the tenant's casino menu, the tenant's carousel and its casino categories (Hot, New) with their
 * games; a game tapped while logged out (a lobby's, a category's or, again and again, the carousel's, each return showing the carousel
 * fetched anew) opens the login screen; logged in, a lobby game, a category's game and
 * the carousel's game open: the stand-in's game page in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class CasinoLobbyTest {

    companion object {
        private lateinit var tenant: TenantApiServer
        private lateinit var tenantUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenant = TenantApiServer() // anew for each run of the class: a surefire retry starts from none of the last try's state
            tenant.games += TenantApiServer.Game("5", "5", "5911", "Mega Reels", recommended = true)
            tenant.games += TenantApiServer.Game("5", "5", "5912", "Wild Bells", recommended = true)
            tenant.carouselGames += "5901"
            tenantUrl = tenant.start()
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
            // what the client makes of a password: AES under the key of account and server time
            tenant.expectedLoginPassword = { account, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(account, time)) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            tenant.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun FragmentActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun theCasinoLobbyListsItsGamesAndATappedGameOpensOnceLoggedIn() {
        val activity = startFromTheLauncher().get()
        waitFor { (activity.currentScreen() as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val home = (activity.currentScreen() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor { home.viewDataBinding.radioGroup.childCount > 0 }

        // the home's casino section lists the casino kind as a card, which opens the casino page
        (0 until home.viewDataBinding.radioGroup.childCount).map { home.viewDataBinding.radioGroup.getChildAt(it) as RadioButton }
            .single { it.text == "Casino" }.let(::touch)
        fun cards() = home.childFragmentManager.fragments.filterIsInstance<CategoryFragment>()
            .firstOrNull { it.categoryIndex == SiteSection.CASINO.ordinal && it.adapter.defaultDatas.isNotEmpty() }?.viewDataBinding?.recyclerView
        touchOnceShown { cards()?.getChildAt(0)?.findViewById(R.id.imgBtn) } // once the section's page has slid in
        waitFor { activity.currentScreen() is CasinoFragment }
        val casino = activity.currentScreen() as CasinoFragment
        val lobbies = casino.requireView().findViewById<RecyclerView>(R.id.rvLobby)
        val games = casino.requireView().findViewById<RecyclerView>(R.id.rvGame)
        waitFor { lobbies.childCount > 0 && games.childCount == 2 }

        val lobbyRows = (0 until lobbies.childCount).map { lobbies.getChildAt(it).findViewById<RadioButton>(R.id.rbLobby) }
        val gameNames = (0 until games.childCount).map { games.getChildAt(it).findViewById<TextView>(R.id.tvGameName).text.toString() }
        println("casino lobby: lobbies ${lobbyRows.map { "${it.text}${if (it.isChecked) " (chosen)" else ""}" }}, games $gameNames")
        assertEquals(listOf("Casino"), lobbyRows.filter { it.isChecked }.map { it.text.toString() })
        assertEquals(listOf("Mega Reels", "Wild Bells"), gameNames)
        // each row shows the game's icon the tenant names
        waitFor { (0 until games.childCount).all { games.getChildAt(it).findViewById<android.widget.ImageView>(R.id.imgIcon).drawable != null } }
        assertEquals(true, (0 until games.childCount).all { games.getChildAt(it).findViewById<android.widget.ImageView>(R.id.imgIcon).drawable != null })
        // the carousel, and each category of the tenant under its name with its games
        val carousel = casino.requireView().findViewById<RecyclerView>(R.id.rvCarousel)
        val categories = casino.requireView().findViewById<LinearLayout>(R.id.llCategories)
        fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvGameName).text.toString() }
        waitFor { carousel.childCount > 0 && categories.childCount == 4 && (categories.getChildAt(3) as RecyclerView).childCount == 2 }
        val sections = (0 until categories.childCount step 2).associate { (categories.getChildAt(it) as TextView).text.toString() to names(categories.getChildAt(it + 1) as RecyclerView) }
        println("casino lobby: carousel ${names(carousel)}, categories $sections")
        assertEquals(listOf("Lucky Fruits"), names(carousel))
        assertEquals(mapOf("Hot" to listOf("Lucky Fruits", "Golden Dragon"), "New" to listOf("Golden Dragon", "Star Gems")), sections)

        touch(games.getChildAt(0).findViewById<android.view.View>(R.id.layoutGame))
        waitFor { activity.currentScreen()?.javaClass?.simpleName == "LoginFragment" }
        assertEquals("LoginFragment", activity.currentScreen()?.javaClass?.simpleName)
        // so does a category's game
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (activity.currentScreen() as? CasinoFragment)?.view?.findViewById<LinearLayout>(R.id.llCategories)?.let {
            it.childCount == 4 && (it.getChildAt(1) as RecyclerView).childCount == 2 } == true }
        ((activity.currentScreen() as CasinoFragment).requireView().findViewById<LinearLayout>(R.id.llCategories).getChildAt(1) as RecyclerView)
            .getChildAt(0).findViewById<android.view.View>(R.id.container).let(::touch)
        waitFor { activity.currentScreen()?.javaClass?.simpleName == "LoginFragment" }
        assertEquals("LoginFragment", activity.currentScreen()?.javaClass?.simpleName)
        // and so does the carousel's last game (a finger slides the carousel, a game a screen), again and again: back in the lobby,
        // which fetches the carousel anew (here the tenant's has one game more or fewer each time), each row shown is its game there
        fun carouselShown() = (activity.currentScreen() as? CasinoFragment)?.view?.findViewById<RecyclerView>(R.id.rvCarousel)
        repeat(6) {
            val expected = listOf("Lucky Fruits", "Star Gems").take(2 - it % 2)
            if (it % 2 == 0) tenant.carouselGames += "5903" else tenant.carouselGames -= "5903"
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { carouselShown()?.let { list -> frame(list); list.adapter?.itemCount == expected.size && list.childCount > 0 && list.children.all { row ->
                row.findViewById<TextView>(R.id.tvGameName).text.toString() == expected.getOrNull(list.getChildAdapterPosition(row)) } } == true }
            val rect = android.graphics.Rect().also { carouselShown()!!.getGlobalVisibleRect(it) }
            listOf(MotionEvent.ACTION_DOWN to rect.right - 10, MotionEvent.ACTION_MOVE to rect.centerX(), MotionEvent.ACTION_MOVE to rect.left + 10,
                MotionEvent.ACTION_UP to rect.left + 10).forEachIndexed { i, (action, x) ->
                MotionEvent.obtain(0, i * 300L, action, x.toFloat(), rect.exactCenterY(), 0).also { carouselShown()!!.rootView.dispatchTouchEvent(it) }.recycle() }
            frame(carouselShown())
            touch(carouselShown()!!.children.single { row -> row.findViewById<TextView>(R.id.tvGameName).text.toString() == expected.last() }.findViewById(R.id.layoutGame))
            waitFor { activity.currentScreen()?.javaClass?.simpleName == "LoginFragment" }
            assertEquals("LoginFragment", activity.currentScreen()?.javaClass?.simpleName)
        }

        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, "gina01", "secret12", "RMB", null, k = "", cid = null)).blockingFirst()
        component.loginRepository.login(UserData(account = "gina01", password = "secret12"), Captcha()).subscribe({}, { throw it })
        waitFor { component.loginRepository.isLoggedIn() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentScreen() is CasinoFragment }
        val shown = (activity.currentScreen() as CasinoFragment).requireView().findViewById<RecyclerView>(R.id.rvGame)
        waitFor { shown.childCount == 2 }
        touch(shown.getChildAt(1).findViewById<android.view.View>(R.id.layoutGame))
        waitFor { activity.currentScreen() is GameFragment }
        val page = shadowOf((activity.currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl
        assertEquals("${tenantUrl}game/page?gamekind=5&gametype=5912", page)

        // a category's game opens for the member too
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (activity.currentScreen() as? CasinoFragment)?.view?.findViewById<LinearLayout>(R.id.llCategories)?.let {
            it.childCount == 4 && (it.getChildAt(3) as RecyclerView).childCount == 2 } == true }
        val newGames = (activity.currentScreen() as CasinoFragment).requireView().findViewById<LinearLayout>(R.id.llCategories).getChildAt(3) as RecyclerView
        touch(newGames.getChildAt(1).findViewById<android.view.View>(R.id.container))
        waitFor { activity.currentScreen() is GameFragment }
        assertEquals("${tenantUrl}game/page?gamekind=5&gametype=5903", shadowOf((activity.currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl)

        // and so does the carousel's game
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { ((activity.currentScreen() as? CasinoFragment)?.view?.findViewById<RecyclerView>(R.id.rvCarousel)?.childCount ?: 0) > 0 }
        touch((activity.currentScreen() as CasinoFragment).requireView().findViewById<RecyclerView>(R.id.rvCarousel).getChildAt(0).findViewById(R.id.layoutGame))
        waitFor { activity.currentScreen() is GameFragment }
        assertEquals("${tenantUrl}game/page?gamekind=5&gametype=5901", shadowOf((activity.currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl)
    }
}
