package bbin.mobile.ui.fragment.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.home.activity.adapter.CategoryFragment
import app.model.NavigationTarget
import app.model.SiteSection
import ui.fragment.home.HomeFragment
import androidx.core.view.children
import androidx.core.view.isVisible
import activity.XBBActivity
import activity.chooseChip
import activity.layout
import app.di.core.ui.base.TableManager
import app.game3.GameType
import brinevo.mvvm.game.bet_sedie.BetView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import domain.GameUseCase
import bbin.mobile.MyHiltApplication
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import bbin.mobile.ui.fragment.casino.BlockChainFragment
import bbin.mobile.ui.fragment.main.drawer.SideMenuAdapter
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.rd7.xbb_game.R as xbb
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.live.LiveGameServer
import bbin.mobile.xbb.application.mvvm.views.video.WebViewVideoPlayer
import org.json.JSONObject
import stubs.tenant.TenantApiServer

/**
 * The live hall from the launcher: MainActivity starts against the tenant stand-in, and the live game kind 75 (open
 * method "3" in the default data the login's main step fetches) is opened by its card in Home's Live section; its config and
 * business sid come from the tenant, XbbLiveFragment opens the hall with that sid, and the hall lists the live-game
 * stand-in's tables; a table tapped there opens the table screen (XBBActivity). A table tapped on the blockchain page
 * opens the hall at that table, whose screen shows the round's verification.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = activity.PHONE)
class XbbLiveFragmentTest {
    companion object {
        private lateinit var tenant: TenantApiServer

        // the app reads its domain seed when it starts, before the test runs
        @BeforeClass
        @JvmStatic
        fun startTenant() {
            tenant = TenantApiServer() // anew for each run of the class: a surefire retry starts from none of the last try's state
            tenant.gameKinds += TenantApiServer.GameKind("75", "VIDEO", "XBB Live", "XBB 视讯")
            tenant.openMethods["75"] = "3"
            // the tenant's side menu offers the blockchain page
            tenant.sideMenuExtras += Triple("m_blockchain_special", "Blockchain", "区块链")
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenant.start())
        }

        @AfterClass
        @JvmStatic
        fun stopTenant() {
            tenant.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private val live = LiveGameServer()

    // the live game's state is process-wide: start from none, as a fresh process does
    @Before
    fun reset() {
        BetRepository.instance = BetRepository()
        AppSettings.instance = AppSettings()
        GameManager.clearInstance()
        GameUseCase.clear()
        HallUiState.clear()
        TableRegistry.clearInstance()
    }

    @After
    fun stop() {
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        live.stop()
        System.clearProperty("livegame.connector")
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    private lateinit var started: org.robolectric.android.controller.ActivityController<MainActivity>

    /** The launcher's activity at its main tabs, against the live-game stand-in. */
    private fun launch(): MainActivity {
        System.setProperty("livegame.connector", live.start())
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        started = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val activity = started.get()
        waitFor("main tabs") { activity.currentScreen() is MainTabFragment }

        // the game kinds' open methods, which the login's main step fetches at the start (LoginMainViewModel.loadIdList):
        // fetched again here so they are stored before the kind is opened
        ((RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent)
            .loginRepository.saveAllUserLogins().blockingSubscribe()
        return activity
    }

    /** Starts the launcher activity and taps Home's Live section, then the live game kind's (75) card; gives it and the hall's list. */
    private fun openHall(activity: MainActivity = launch()): Pair<MainActivity, RecyclerView> {
        fun home() = activity.currentScreen()?.childFragmentManager?.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as? HomeFragment
        waitFor("home page") { home()?.view != null }
        val home = home()!!
        val sections = home.viewDataBinding.radioGroup
        waitFor("home sections") { sections.childCount > 0 }
        touch(sections.children.map { it as RadioButton }.single { it.text == "Live" })
        fun live() = home.childFragmentManager.fragments.filterIsInstance<CategoryFragment>()
            .firstOrNull { it.categoryIndex == SiteSection.VIDEO.ordinal && it.view?.isAttachedToWindow == true && it.adapter.defaultDatas.any { k -> k.gameKind == "75" } }
        waitFor("live cards") { live() != null }
        val cards = live()!!.viewDataBinding.recyclerView
        val at = live()!!.adapter.defaultDatas.indexOfFirst { it.gameKind == "75" }
        // the card, once the sections' pager has slid to the Live page (a home that comes back shows that page at once)
        touchOnceShown { cards.findViewHolderForAdapterPosition(at)?.itemView?.findViewById(R.id.imgBtn) }
        waitFor("live screen") { activity.currentScreen() is XbbLiveFragment }
        val hall = activity.currentScreen()!!.childFragmentManager.findFragmentByTag("XBBGame")!!
        assertTrue(hall.requireView().parent === activity.findViewById(R.id.xbbLive))
        return activity to hall.requireView().findViewById(com.rd7.xbb_game.R.id.xbb_hall_rv)
    }

    /** Table 11, entered from the hall, once a round there takes bets. */
    private fun atTableTakingBets(): XBBActivity {
        val (activity, list) = openHall()
        val table = enterTable(activity, list)
        live.beginRound(11)
        waitFor("betting open") { table.findViewById<BetView>(xbb.id.betView).viewModel.bettingState.value == true }
        return table
    }

    /**
     * Taps the hall's game tab whose name holds [label] (the game's), then the tab's one table (or the one named
     * [name]): the table screen it opens.
     */
    private fun enterTable(activity: MainActivity, list: RecyclerView, game: String? = null, label: String? = game, name: String? = null): XBBActivity {
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) >= 3 }
        layout(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (game != null) {
            val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(xbb.id.hall_game_selector)
            layout(tabs, 200)
            val baccaratRow = list.adapter!!.getItemViewType(2)
            touch(tabs.children.first { it.findViewById<TextView>(xbb.id.tabContent).text.contains(label!!, ignoreCase = true) })
            waitFor("the game's table") { HallUiState.instance.hallTableTypes.value!![0].name == game && list.adapter!!.getItemViewType(2) != baccaratRow }
            layout(list)
        }
        fun named(row: View) = row.findViewById<TextView>(xbb.id.tv_table_name)?.text?.toString() == name
        waitFor("the table's row") { layout(list); name == null || list.children.any(::named) }
        touch((if (name == null) list.findViewHolderForAdapterPosition(2)!!.itemView else list.children.first(::named)))
        return Robolectric.buildActivity(XBBActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun theLiveGameKindOpensTheHallWithTheServersTables() {
        live.tables.add(LiveGameServer.Table(31, "v31", GameType.BlockchainBaccarat.code))
        val (_, list) = openHall()
        // banner, game tabs and the stand-in's one baccarat table
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        fun row() = list.findViewHolderForAdapterPosition(2)?.itemView
        fun roundState() = row()?.findViewById<TextView>(xbb.id.hall_count_down)?.text?.toString()
        // between rounds the table's row names the stage in words
        live.beginRound(11)
        live.finishRound(11)
        waitFor("the stage's word") { roundState() == list.context.getString(xbb.string.hall_stage_waiting) }
        // the Blockchain tab's baccarat table, shown in the same row, has had no round: the row shows nothing of table 11's
        layout(list)
        val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(xbb.id.hall_game_selector)
        layout(tabs, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(tabs.children.first { it.findViewById<TextView>(xbb.id.tabContent).text.contains("Blockchain", ignoreCase = true) })
        waitFor("table 31's row") { layout(list); row()?.findViewById<TextView>(xbb.id.tv_table_name)?.text?.toString() == "Table 31" }
        assertEquals("", roundState())
        // while its round takes bets, the row counts the seconds left down as the table's countdown does
        live.beginRound(31)
        waitFor("the seconds left") { roundState()?.toIntOrNull() in 1..live.betSeconds }
        val left = roundState()!!.toInt()
        waitFor("a second later") { roundState() == "${left - 1}" }
    }

    /**
     * At a table a player taps the side menu's chip, picks 100 on the chip selector's ring, taps banker and
     * confirms: the chip is in hand, the selector closes and the server takes 100 on banker.
     */
    @Test
    fun aChipPickedAtTheTableIsBetOnTheAreaTapped() {
        val table = atTableTakingBets()
        val chipInHand = table.findViewById<View>(xbb.id.new_side_menu).findViewById<TextView>(xbb.id.selectChipIV)
        touch(chipInHand)
        val selector = table.findViewById<View>(xbb.id.newChipSelect)
        val ring = table.findViewById<ViewGroup>(xbb.id.xbbCircleMenuLayout)
        waitFor("chip selector") { ring.isShown && ring.childCount > 1 }
        touch(ring.children.drop(1).first { it.findViewById<TextView>(xbb.id.id_circle_menu_item_text).text.toString() == "100" }
            .findViewById<View>(xbb.id.id_circle_menu_item_image))
        waitFor("chip in hand") { !selector.isShown && chipInHand.text.toString() == "100" }

        touch(table.findViewById<View>(xbb.id.b1))
        val cancel = table.findViewById<View>(xbb.id.cancel)
        val at = android.graphics.Rect().also { cancel.getGlobalVisibleRect(it) }
        touch(table.findViewById<View>(xbb.id.yes))
        waitFor("bet taken") { live.table(11).bets["1"] == 100L }
        // with nothing pending confirm and cancel go: a touch where cancel stood, on banker beside its label, adds a chip
        waitFor("confirm and cancel gone") { !cancel.isShown && !table.findViewById<View>(xbb.id.yes).isShown }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            cancel.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        waitFor("a chip on banker") { table.findViewById<BetView>(xbb.id.betView).tmpChips.size == 1 }
    }

    /** At a table, Change table lists the game's tables, each row naming its table's stage in the hall rows' words. */
    @Test
    fun theChangeTableRowsNameTheStageInWords() {
        val (activity, list) = openHall()
        val table = enterTable(activity, list)
        live.beginRound(11)
        live.finishRound(11)
        touch(table.findViewById<View>(xbb.id.quickChangeButton))
        val rows = table.findViewById<RecyclerView>(xbb.id.quickChange)
        waitFor("the stage's word") {
            layout(rows, 1000)
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(xbb.id.countDown)?.text?.toString() ==
                table.getString(xbb.string.hall_stage_waiting)
        }
    }

    /**
     * Over the area's limit (6 x 1000 on banker), the bet is refused and stays pending with confirm and cancel: cancel
     * drops it, and a chip of 100 confirmed then is taken alone.
     */
    @Test
    fun aRefusedBetCanBeCancelledAndAnotherConfirmed() {
        val table = atTableTakingBets()
        val betView = table.findViewById<BetView>(xbb.id.betView)
        chooseChip(table, 1000)
        repeat(6) { touch(table.findViewById(xbb.id.b1)) }
        touch(table.findViewById(xbb.id.yes))
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == table.getString(xbb.string.table_bet_refused, LiveGameServer.ERROR_LIMIT) }
        touch(table.findViewById(xbb.id.cancel))
        assertEquals(0, betView.tmpChips.size)

        chooseChip(table, 100)
        touch(table.findViewById(xbb.id.b1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // confirm takes one tap in 2 s
        touch(table.findViewById(xbb.id.yes))
        waitFor("bet taken") { live.table(11).bets["1"] == 100L }
    }

    /** After 3 x 1000 on banker, the banker insurance offered starts at 1505 (halfway from 10 to 3000); confirmed, it is taken. */
    @Test
    fun anInsuranceOfAThousandOrMoreIsTaken() {
        val table = atTableTakingBets()
        chooseChip(table, 1000)
        repeat(3) { touch(table.findViewById(xbb.id.b1)) }
        touch(table.findViewById(xbb.id.yes))
        waitFor("bet taken") { live.table(11).bets["1"] == 3000L }

        live.offerInsurance(11, 7, 0.5, 10)
        val insurance = table.findViewById<View>(xbb.id.insuranceBet)
        waitFor("insurance offer") { insurance.isShown }
        assertEquals("1505", insurance.findViewById<TextView>(xbb.id.bet_amount).text.toString())
        touch(insurance.findViewById(xbb.id.btn_confirm))
        waitFor("insurance taken") { live.table(11).bets["8"] == 1505L }
    }

    /**
     * The lowest row of the verification panel lies above the table pager, in Chain Fan and Chain Wheel: a touch on
     * the encryption's copy copies it (the encryption stays), and the help beside it shows its text while held. The
     * stack's top is on the screen too: Chain Fan's gesture hint (a second Chain Fan table) is turned off and closed by
     * touch, and Chain Wheel's video container shows whole as the table opens.
     */
    @Test
    fun theVerificationPanelsLowestRowTakesTouches() {
        live.tables.add(LiveGameServer.Table(31, "v31", GameType.BlockChainFantan.code))
        live.tables.add(LiveGameServer.Table(33, "v33", GameType.BlockChainFantan.code))
        live.tables.add(LiveGameServer.Table(32, "v32", GameType.BlockchainRoulette.code))
        val (activity, list) = openHall()
        for (id in listOf(31, 32)) {
            val table = if (id == 31) enterTable(activity, list, GameType.BlockChain.name, "Blockchain", "Table 31")
                else enterTable(activity, list, name = "Table 32")
            live.beginRound(id)
            live.finishRound(id)
            val hash = live.table(id).cards.getString("hash")
            waitFor("hash") { table.findViewById<TextView>(xbb.id.tv_hash).text.toString() == hash }
            if (id == 32) { // the video's container whole on the screen as the table opens, before any scroll
                val video = table.findViewById<android.view.ViewGroup>(xbb.id.tableVideo)
                val shown = android.graphics.Rect().also { video.getGlobalVisibleRect(it) }
                assertTrue(video.childCount > 0 && video.height > 0 && shown.height() == video.height)
            }
            touch(table.findViewById(xbb.id.btn_verification))
            val encryption = table.findViewById<TextView>(xbb.id.tv_encryption)
            waitFor("encryption") { encryption.text.toString() == hash }
            touch(table.findViewById(xbb.id.copy_encryption))
            val clipboard = table.getSystemService(android.content.ClipboardManager::class.java)
            assertEquals(hash to hash, clipboard.primaryClip?.getItemAt(0)?.text?.toString() to encryption.text.toString())
            val help = table.findViewById<View>(xbb.id.questionButton_3)
            val at = android.graphics.Rect().also { help.getGlobalVisibleRect(it) }
            help.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
            assertTrue(table.findViewById<View>(xbb.id.questionText_3).isShown)
            if (id == 31) {
                val hint = table.findViewById<View>(xbb.id.gestureHint)
                waitFor("gesture hint") { hint.isShown }
                touch(hint.findViewById(xbb.id.checkSetting))
                touch(hint.findViewById(xbb.id.buttonText))
                assertTrue(hint.findViewById<android.widget.CheckBox>(xbb.id.checkSetting).isChecked && !hint.isShown)
            }
        }
    }

    /**
     * A roulette table's board shows roulette's areas, odd and even, with the server's odds, and none of
     * baccarat's; its video floats while a round's result is dealt, and comes back.
     */
    @Test
    fun aRouletteTableShowsItsOwnBetAreas() {
        live.tables.add(LiveGameServer.Table(15, "v15", GameType.Roulette.code))
        val (activity, list) = openHall()
        val table = enterTable(activity, list, GameType.Roulette.name)
        fun text(id: Int) = table.findViewById<TextView>(id).text.toString()
        waitFor("roulette areas") { text(xbb.id.b1_text) == table.getString(xbb.string.roulette_bet_odd) && text(xbb.id.b1_Odds) == "1:1" }
        assertEquals(table.getString(xbb.string.roulette_bet_even) to "1:1", text(xbb.id.b2_text) to text(xbb.id.b2_Odds))
        assertEquals(listOf(false, false, false), listOf(xbb.id.b3, xbb.id.b5, xbb.id.b7).map { table.findViewById<View>(it).isVisible })

        val floating = mutableListOf<Boolean>()
        TableManager.instance.floating().skip(1).subscribe { floating += it }
        live.beginRound(15)
        live.finishRound(15)
        waitFor("video floated and back") { true in floating && floating.last() == false }
    }

    @Test
    fun aBlockchainTableOpensTheLiveHallAtItsTableWithTheRoundsVerification() {
        live.tables.add(LiveGameServer.Table(31, "v31", "3322"))
        tenant.blockChainArea = mapOf("lang" to "en", "live" to mapOf("menu" to emptyList<Any>(), "maintain" to emptyList<Any>(),
            "games" to listOf(mapOf("gameKind" to "75", "nickname" to "bc", "gameType" to "3322", "gameName" to "Sicbo",
                "iconPath" to "", "tableList" to listOf(mapOf("id" to "31", "name" to "T31", "link" to "/table?id=31")))),
            "gameMap" to emptyList<Any>()))
        val activity = launch()

        // side menu -> Blockchain -> the table's row
        touchOnceShown { activity.findViewById(R.id.btnLeftDrawer) }
        val menu = activity.findViewById<RecyclerView>(R.id.rvSideMenuContent)
        waitFor("side menu") { (menu.adapter?.itemCount ?: 0) > 0 }
        fun blockchainRow() = menu.children.map { menu.getChildViewHolder(it) as SideMenuAdapter.ViewHolder }.firstOrNull { it.tvTitle.text == "Blockchain" }
        // the drawer slides open as frames are drawn (Robolectric draws none: each wait runs the drawer's computeScroll)
        waitFor("the drawer's Blockchain row") {
            activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout).computeScroll()
            activity.findViewById<View>(R.id.drawerLeft).left == 0 && blockchainRow() != null
        }
        touch(blockchainRow()!!.itemView)
        // the page's tables, once the drawer has slid shut over it
        waitFor("blockchain page") {
            val drawer = activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
            drawer.computeScroll()
            !drawer.isDrawerOpen(activity.findViewById<View>(R.id.drawerLeft)) &&
                ((activity.currentScreen() as? BlockChainFragment)?.view?.findViewById<RecyclerView>(R.id.rvBlockChainTables)?.childCount ?: 0) > 0
        }
        touch(activity.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.rvBlockChainTables).getChildAt(0)
            .findViewById<View>(R.id.clTable))

        // the live hall opens at the table: its screen, the blockchain sicbo's own
        waitFor("table screen") { shadowOf(activity).peekNextStartedActivity()?.component?.className == XBBActivity::class.java.name }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(31, intent.getIntExtra("TableID", 0))
        assertEquals(3322, intent.getIntExtra("TableType", 0))
        // the hall lists the table under its blockchain tab
        val hall = activity.currentScreen()!!.childFragmentManager.findFragmentByTag("XBBGame")!!.requireView()
        val list = hall.findViewById<RecyclerView>(xbb.id.xbb_hall_rv)
        layout(hall)
        val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(xbb.id.hall_game_selector)
        layout(tabs, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val blockchainTab = (0 until tabs.adapter!!.itemCount).map { tabs.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(xbb.id.tabContent).text == "Blockchain" }
        touch(blockchainTab)
        waitFor("the blockchain tab's one table") {
            layout(hall)
            list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2)?.itemView
                ?.findViewById<TextView>(xbb.id.tv_table_name)?.text?.toString() == "Table 31"
        }

        val table = Robolectric.buildActivity(XBBActivity::class.java, intent).setup().get()
        // the blockchain sicbo's video plays as a plain sicbo's does
        waitFor("video played") { played(table, live.streamUrl("v31")) }
        live.beginRound(31)
        live.finishRound(31)
        val cards = live.table(31).cards
        waitFor("hash") { table.findViewById<TextView>(xbb.id.tv_hash).text.toString() == cards.getString("hash") }
        assertEquals(cards.getString("seed"), table.findViewById<TextView>(xbb.id.tv_seed).text.toString())
        touch(table.findViewById<View>(xbb.id.btn_verification))
        waitFor("encryption") { table.findViewById<TextView>(xbb.id.tv_encryption).text.toString() == cards.getString("hash") }

        // the panel's help and copy controls each show in a place of their own, with their image or word
        val panel = table.findViewById<View>(xbb.id.btn_verification).parent as ViewGroup
        val controls = listOf(xbb.id.questionButton_1, xbb.id.questionButton_2, xbb.id.questionButton_3, xbb.id.questionButton_4,
            xbb.id.copy_hash, xbb.id.copy_seed, xbb.id.copy_encryption).map { panel.findViewById<View>(it) }
        assertTrue(controls.all { it.width > 0 && it.height > 0 })
        assertEquals(controls.size, controls.map { it.left to it.top }.distinct().size)
        // the round's dice show their faces, and they and every control lie inside the panel
        val dice = listOf(xbb.id.dice1, xbb.id.dice2, xbb.id.dice3).map { panel.findViewById<android.widget.ImageView>(it) }
        val faces = listOf(xbb.drawable.sic_pic_reddice01_game, xbb.drawable.sic_pic_reddice02_game, xbb.drawable.sic_pic_reddice03_game,
            xbb.drawable.sic_pic_reddice04_game, xbb.drawable.sic_pic_reddice05_game, xbb.drawable.sic_pic_reddice06_game)
        assertEquals((0 until 3).map { faces[cards.getJSONArray("d").getInt(it) - 1] }, dice.map { shadowOf(it.drawable).createdFromResId })
        assertTrue((controls + dice).all { it.right <= panel.width })
        // a tap on the hash's copy copies the hash; the seed's help shows while held
        touch(panel.findViewById<View>(xbb.id.copy_hash))
        val clipboard = table.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(cards.getString("hash"), clipboard.primaryClip!!.getItemAt(0).text.toString())
        panel.findViewById<View>(xbb.id.questionButton_2).dispatchTouchEvent(
            android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(panel.findViewById<View>(xbb.id.questionText_2).isShown)
        assertEquals(table.getString(xbb.string.blockchain_roulette_name_radom_string_introduction),
            panel.findViewById<TextView>(xbb.id.questionText_2).text.toString())
    }

    /** The live video of the table on show: the stream the player page is asked to play. */
    private fun played(table: XBBActivity, stream: String) = shadowOf(table.findViewById<WebViewVideoPlayer>(xbb.id.videoView))
        .lastEvaluatedJavascript?.contains(JSONObject.quote(stream)) == true

    /** Home -> Live -> the live card -> the hall's Blockchain tab -> a blockchain sicbo table: its video plays. */
    @Test
    fun aBlockchainSicboTableTappedInTheHallPlaysItsVideo() {
        live.tables.add(LiveGameServer.Table(31, "v31", GameType.BlockchainSicbo.code))
        val (activity, list) = openHall()
        val table = enterTable(activity, list, GameType.BlockChain.name, "Blockchain", "Table 31")
        waitFor("video played") { played(table, live.streamUrl("v31")) }
    }

    /** A fish-prawn-crab table, listed under the sicbo tab, plays its video. */
    @Test
    fun aFishPrawnCrabTablePlaysItsVideo() {
        live.tables.add(LiveGameServer.Table(16, "v16", GameType.FishPrawnCrab.code))
        val (activity, list) = openHall()
        val table = enterTable(activity, list, GameType.Sicbo.name, activity.getString(xbb.string.sicbo_name), "Table 16")
        waitFor("video played") { played(table, live.streamUrl("v16")) }
    }

    /**
     * The hall's rows show each its own game's counts, whatever tab was shown before: a blockchain sicbo's small
     * and big, then, back at baccarat, player, tie and banker.
     */
    @Test
    fun eachHallRowShowsItsOwnGamesCountsAfterTheBlockchainTab() {
        live.tables.add(LiveGameServer.Table(31, "v31", GameType.BlockchainSicbo.code, listOf("1,2,3", "1,1,1", "6,6,5")))
        val (activity, list) = openHall()
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 3 }
        layout(list)
        val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(xbb.id.hall_game_selector)
        fun counts(label: String, type: GameType, table: String): List<String> {
            layout(tabs, 200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            touch(tabs.children.first { it.findViewById<TextView>(xbb.id.tabContent).text.contains(label, ignoreCase = true) })
            fun slots() = list.findViewHolderForAdapterPosition(2)?.itemView
                ?.takeIf { it.findViewById<TextView>(xbb.id.tv_table_name)?.text?.toString() == table }?.let { row ->
                listOf(xbb.id.statisticPlayer, xbb.id.statisticTie, xbb.id.statisticBanker)
                    .map { row.findViewById<TextView>(it) }.map { if (it.isShown) it.text.toString() else "-" }
            }
            // the table's row, and its counts a moment after it
            waitFor("$type row") {
                layout(list)
                HallUiState.instance.hallTableTypes.value!![0] == type && list.adapter!!.itemCount == 3 && slots()?.none { it.isEmpty() } == true
            }
            return slots()!!
        }
        // blockchain sicbo: small 2, (no tie slot), big 1
        assertEquals(listOf("2", "-", "1"), counts("Blockchain", GameType.BlockChain, "Table 31"))
        // baccarat: player 2, tie 1, banker 3
        assertEquals(listOf("2", "1", "3"), counts(activity.getString(xbb.string.baccarat_name), GameType.Baccarat, "Table 11"))
    }

    /**
     * Left by the device's back key, the hall opens again with no unexpected-error dialog, and its table gets
     * the game's play (banker's odds).
     */
    @Test
    fun theHallLeftByTheBackKeyOpensAgainWithItsGamePlay() {
        val (activity, first) = openHall()
        waitFor("hall rows") { (first.adapter?.itemCount ?: 0) == 3 }
        var left = false
        activity.currentScreen()!!.childFragmentManager.findFragmentByTag("XBBGame")!!.lifecycle
            .addObserver(androidx.lifecycle.LifecycleEventObserver { _, event -> left = left || event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY })
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("hall left") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); left }
        val (_, list) = openHall(activity)
        val table = enterTable(activity, list)
        waitFor("banker's odds") { table.findViewById<TextView>(xbb.id.b1_Odds).text.toString() == "1:0.95" }
        val dialog = ViewModelProvider(activity)[MainViewModel::class.java].dialogEvent.value
        assertTrue("$dialog", dialog?.get("content")?.startsWith("未預期的錯誤") != true)
    }

    @Test
    fun aRecreatedScreenLeavesTheLiveHallForTheMainTabs() {
        val (activity, first) = openHall()
        waitFor("hall rows") { (first.adapter?.itemCount ?: 0) == 3 }
        activity.recreate()
        waitFor("main tabs") { started.get().currentScreen() is MainTabFragment }
    }
}
