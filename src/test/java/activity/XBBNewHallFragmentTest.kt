package activity

import bbin.mobile.touch
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.game3.GameType
import app.hall.recycler.HallRecycleAdapter
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import bbin.mobile.xbb.application.mvvm.views.roadmap.BaccaratHallRoadMapView
import com.rd7.xbb_game.R
import core.app.sdk.xbb.hall.game.GameListener
import core.app.sdk.xbb.hall.game.XbbGameManager
import domain.GameUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.api.client.base.app.net.Environment
import stubs.live.LiveGameServer
import xbb.LaunchConfig
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The live hall as XbbLiveFragment opens it (XbbGameManager.connectionState.createHallFragment with a session
 * id), against the live-game stand-in: it lists the stand-in's baccarat tables with their road maps, and shows
 * the maintenance view when the stand-in is in maintenance.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = PHONE)
class XBBNewHallFragmentTest {
    private val server = LiveGameServer()

    @Before
    fun setUp() {
        // Fresh repository and settings singletons, and cleared game and hall state, so tables or
        // selections from an earlier test are not seen.
        BetRepository.instance = BetRepository()
        AppSettings.instance = AppSettings()
        GameManager.clearInstance()
        GameUseCase.clear()
        HallUiState.clear()
    }

    @After
    fun tearDown() {
        // getOrCreateInstance makes an instance if none exists, so disconnect always has a target
        // before the instance is dropped.
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        // The property is cleared so the next test's openHall sets the address of its own server.
        System.clearProperty("livegame.connector")
        server.stop()
    }

    private fun openHall(): View {
        // The server is started and its address set before the fragment exists, so the hall is
        // created with this address already in place.
        System.setProperty("livegame.connector", server.start())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hall = XbbGameManager.connectionState.createHallFragment(Environment.QA, "session-1", LaunchConfig(""), object : GameListener {})
        // commitNow runs the transaction at once, so requireView has a view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hall).commitNow()
        return hall.requireView()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 30 seconds. Each turn drains the main looper, checks the condition, and
        // sleeps 20 ms so work on other threads can move on.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheServersTablesWithTheirRoadMaps() {
        val root = openHall()
        val list = root.findViewById<RecyclerView>(R.id.xbb_hall_rv)
        // banner, header and the one baccarat table (the hall opens at baccarat)
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 3 }
        layout(root)
        // Position 0 is the banner and 1 the header, so 2 is the first table row.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        val road = row.findViewById<BaccaratHallRoadMapView>(R.id.roadmapAsk)
        waitFor("road map") { road.cells().isNotEmpty() }
        assertEquals(listOf(listOf("0"), listOf("1", "1_2"), listOf("0", "0")), road.cells())
        assertEquals("Table 11", row.findViewById<TextView>(R.id.tv_table_name).text.toString())
        // player wins 2, tie 1, banker 3 in the stand-in's history
        assertEquals("2", row.findViewById<TextView>(R.id.statisticPlayer).text.toString())
        assertEquals("3", row.findViewById<TextView>(R.id.statisticBanker).text.toString())
        // the player's credit in the account's currency
        assertEquals("¥10,000", root.findViewById<TextView>(R.id.credit_tv).text.toString())
    }

    /** The hall's list (banner, tabs and one game's tables) and its game tabs, once they show [games] games. */
    private fun gameTabs(root: View, games: Int): Pair<RecyclerView, RecyclerView> {
        val list = root.findViewById<RecyclerView>(R.id.xbb_hall_rv)
        // Three rows: banner, tabs and the single table of the game on show.
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 3 }
        layout(root)
        val tabs = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.hall_game_selector)
        waitFor("tabs") { tabs.adapter?.itemCount == games }
        // The tab list is laid out so its view holders exist for the lookup and touch that follow.
        layout(tabs, 200)
        return list to tabs
    }

    @Test
    fun gameTabsFilterTheList() {
        // a tab for each game the stand-in has tables of: baccarat, dragon tiger, sicbo
        val (list, tabs) = gameTabs(openHall(), 3)
        // The looper clock is moved one second forward before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(tabs.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor("dragon tiger list") {
            // The row count stays at 3, but the table row's view type must change to dragon tiger.
            list.adapter!!.itemCount == 3 && list.adapter!!.getItemViewType(2) == HallRecycleAdapter.HallItemType.DRAGON_TIGER_TYPE.code
        }
        // After the tap, the hall's selected game types hold dragon tiger alone.
        assertEquals(listOf(GameType.DragonTiger), HallUiState.instance.hallTableTypes.value)
    }

    @Test
    fun countsEachGamesOwnOutcomes() {
        // Table 13's history becomes three dice rolls with sums 6, 17 and 5, which gives small (up
        // to 10) 2 and big 1.
        server.table(13).history.apply { clear(); addAll(listOf("1,2,3", "6,6,5", "2,2,1")) }
        // A fourth game, code "3313", is added so the hall shows four tabs; its five results give
        // the roulette counts checked below.
        server.tables.add(LiveGameServer.Table(14, "v14", "3313", listOf("32", "19", "1", "0", "14")))
        val root = openHall()
        val (list, tabs) = gameTabs(root, 4)
        // Taps the given tab, waits for the table row of the expected type, then waits until every
        // requested text is non-empty before returning them.
        fun counts(tab: Int, row: HallRecycleAdapter.HallItemType, vararg ids: Int): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            touch(tabs.findViewHolderForAdapterPosition(tab)!!.itemView)
            waitFor("$row") { list.adapter!!.itemCount == 3 && list.adapter!!.getItemViewType(2) == row.code }
            fun shown() = list.findViewHolderForAdapterPosition(2)?.itemView?.let { view -> ids.map { view.findViewById<TextView>(it).text.toString() } }
            // the row's counts, once the hall's statistics have come
            waitFor("$row counts") { layout(root); shown()?.none { it.isEmpty() } == true }
            return shown()!!
        }
        // sicbo: small (up to 10) 2, big 1
        assertEquals(listOf("2", "1"), counts(2, HallRecycleAdapter.HallItemType.SICBO_TYPE, R.id.statisticPlayer, R.id.statisticBanker))
        // roulette: red 4, black 0, zero 1
        assertEquals(listOf("4", "0", "1"),
            counts(3, HallRecycleAdapter.HallItemType.ROULETTE_TYPE, R.id.statisticPlayer, R.id.statisticTie, R.id.statisticBanker))
    }

    @Test
    fun siteTabsFilterTheList() {
        // baccarat tables in two sites (table groups): 11 in site 1, 14 in site 2
        server.groups[1] = "A"
        server.groups[2] = "B"
        server.table(11).group = 1
        // Table 11 is in group 1 and the new table 14 in group 2, so the hall shows four rows:
        // banner, tabs and two tables.
        server.tables.add(LiveGameServer.Table(14, "v14", "3310", listOf("0")).apply { group = 2 })
        val root = openHall()
        val list = root.findViewById<RecyclerView>(R.id.xbb_hall_rv)
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 4 }
        layout(root)
        val sites = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.hall_site_selector)
        // all sites, A and B
        waitFor("site tabs") { sites.adapter?.itemCount == 3 }
        layout(sites, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("B", sites.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tabContent).text.toString())
        touch(sites.findViewHolderForAdapterPosition(2)!!.itemView)
        // Choosing B leaves only table 14, so the row count drops from 4 to 3.
        waitFor("site B's table alone") { list.adapter!!.itemCount == 3 }
        // The selected baccarat group is 2, B's group id.
        assertEquals(2, HallUiState.instance.HALL_GROUP_SELECT_BACCARAT.value)
    }

    @Test
    fun goodRoadTablesComeFirst() {
        // the player's checked good road: four bankers in a row (ROAD_1); table 14 has it, table 11 ends 1,1,0,0
        server.groups[1] = "A"
        server.table(11).group = 1
        server.tables.add(LiveGameServer.Table(14, "v14", "3310", listOf("0", "0", "0", "0")).apply { group = 1 })
        // The good road entry is keyed ROAD_1, and table 14's four results are all "0".
        server.goodRoads["ROAD_1"] = "1_0,0,0,0"
        val root = openHall()
        val list = root.findViewById<RecyclerView>(R.id.xbb_hall_rv)
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 4 }
        layout(root)
        // With a good road set on the server, the hall turns on good-road sorting.
        assertTrue(HallUiState.instance.isGoodRoadSort.value!!)
        val road = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<BaccaratHallRoadMapView>(R.id.roadmapAsk)
        waitFor("road map") { road.cells().isNotEmpty() }
        // The first table row shows a single column of four "0" cells, table 14's road, so table
        // 14 is listed ahead of table 11.
        assertEquals(listOf(listOf("0", "0", "0", "0")), road.cells())
    }

    @Test
    fun showsMaintenance() {
        // With maintenance on, the hall must show the maintenance view in place of the list.
        server.maintenance = true
        val root = openHall()
        waitFor("maintenance view") { root.findViewById<View>(R.id.maintain_view).visibility == View.VISIBLE }
        val period = root.findViewById<TextView>(R.id.maintain_time).text.toString()
        assertTrue(period.startsWith("維護中"))
        // the period read as epoch milliseconds, not as 1970's first weeks
        assertTrue(period, period.contains("\n|\n") && !period.contains("1970-"))
        // The table list is hidden (INVISIBLE) while maintenance shows.
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.xbb_hall_rv).visibility)
    }

    @Test
    fun welcomesThePlayerBackToARunningAutoBet() {
        // With a running auto bet on the server, opening the hall must show a dialog.
        server.autoBet = true
        val root = openHall()
        waitFor("welcome back") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            .findViewById<TextView>(android.R.id.message).text.toString()
        // The latest dialog's message must be the welcome-back text.
        assertEquals(root.context.getString(R.string.video_auto_bet_welcome_back2), message)
    }
}
