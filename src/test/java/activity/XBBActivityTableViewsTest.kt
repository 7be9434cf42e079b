package activity

import bbin.mobile.touch
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.core.view.children
import app.game.BettingConfig
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.game3.GameType
import app.sort.RankComparator
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import brinevo.mvvm.game.calreDorChange.CalreDorChangeRV
import com.rd7.xbb_game.R
import core.app.sdk.xbb.hall.game.GameListener
import core.app.sdk.xbb.hall.game.XbbGameManager
import domain.GameUseCase
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The table screen's views that follow the table, against the live-game stand-in (two baccarat tables, 11 and
 * 14, of two sites, and a three face table, 15): the shoe statistic, the quick table change, the table pager, the gesture hint
 * and the three face road map.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = PHONE)
class XBBActivityTableViewsTest {
    private val server = LiveGameServer().apply {
        tables.add(LiveGameServer.Table(14, "v14", "3310", listOf("1b", "1", "0p", "2")).apply { group = 2 })
        groups[1] = "Site A"
        groups[2] = "Site B"
        table(11).group = 1
        tables.add(LiveGameServer.Table(15, "v15", "3314", listOf("0", "1", "2", "0", "1", "2", "0")))
    }

    @Before
    fun setUp() {
        BetRepository.instance = BetRepository()
        AppSettings.instance = AppSettings()
        GameManager.clearInstance()
        GameUseCase.clear()
        HallUiState.clear()
    }

    @After
    fun tearDown() {
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        BetRepository.instance = BetRepository()
        System.clearProperty("livegame.connector")
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Opens the hall (the game connection) once, then a table screen for each id asked for. */
    private fun openTable(id: Int): XBBActivity {
        if (System.getProperty("livegame.connector") == null) {
            System.setProperty("livegame.connector", server.start())
            val hallActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val hall = XbbGameManager.connectionState.createHallFragment(Environment.QA, "session-1", LaunchConfig(""), object : GameListener {})
            hallActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, hall).commitNow()
            waitFor("tables") { BetRepository.instance.tables().size == 5 }
        }
        val activity = Robolectric.buildActivity(XBBActivity::class.java, Intent().putExtra("TableID", id)).setup().get()
        waitFor("table $id shown") { HallUiState.instance.currentTable.value?.tableId == id }
        return activity
    }

    /** The counts the statistic shows: player, banker, tie, player pair, banker pair, total. */
    private fun statistic(activity: XBBActivity) = listOf(R.id.player, R.id.banker, R.id.tie, R.id.playerPair, R.id.bankerPair, R.id.total)
        .map { activity.findViewById<TextView>(it).text.toString().substringAfterLast(' ').toInt() }

    @Test
    fun countsTheShoeResultsWithTheirPairs() {
        val activity = openTable(11)
        // the stand-in's history of table 11: banker 3, player 2, tie 1
        waitFor("statistic") { statistic(activity) == listOf(2, 3, 1, 0, 0, 6) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.threefaceRoadMap).visibility)

        server.beginRound(11)
        server.finishRound(11)
        val last = server.table(11).history.last()
        val expected = listOf(2 + (if (last[0] == '1') 1 else 0), 3 + (if (last[0] == '0') 1 else 0), 1 + (if (last[0] == '2') 1 else 0),
            if ('p' in last) 1 else 0, if ('b' in last) 1 else 0, 7)
        waitFor("statistic after the round") { statistic(activity) == expected }
    }

    @Test
    fun changesToTheTableChosenInTheQuickList() {
        val activity = openTable(11)
        touch(activity.findViewById<View>(R.id.quickChangeButton))
        val list = activity.findViewById<CalreDorChangeRV>(R.id.quickChange)
        assertEquals(View.VISIBLE, list.visibility)
        layout(list, 1000)
        // the baccarat tables, the current one among them; taps in the list's first second are dropped
        val tables = BetRepository.instance.getTables(GameType.Baccarat, RankComparator()).map { it.tableId }
        assertEquals(2, list.adapter!!.itemCount)
        // each row names its table's site
        assertEquals(tables.map { if (it == 11) "Site A" else "Site B" }, tables.indices.map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_site).text.toString()
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(list.findViewHolderForAdapterPosition(tables.indexOf(14))!!.itemView)

        waitFor("table 14 shown") { HallUiState.instance.currentTable.value?.tableId == 14 }
        assertEquals(View.GONE, list.visibility)
        // the statistic follows: table 14 has a banker pair and a player pair
        waitFor("statistic of table 14") { statistic(activity) == listOf(2, 1, 1, 1, 1, 4) }
    }

    @Test
    fun betsByNameAtTheTableOnShowAndShowsItsGameInTheBanner() {
        val activity = openTable(11)
        server.beginRound(11)
        waitFor("round open") { BetRepository.instance.tables()[11]!!.roundNumber().value == server.table(11).round }
        chooseChip(activity, 100)
        activity.caseController.placeBet("2")
        waitFor("bet taken") { BetRepository.instance.tables()[11]!!.betInfo().totalBet().value == 100f }

        // the banner's pages (one per table) of the baccarat tables, 11 and 14, show the background, the others none
        val banner = activity.findViewById<RecyclerView>(R.id.gameBanner)
        val adapter = banner.adapter!!
        val pages = BetRepository.instance.tables().keys.mapIndexed { position, id ->
            id to adapter.createViewHolder(banner, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        waitFor("backgrounds") {
            pages.all { (id, page) -> (page.itemView.findViewById<View>(R.id.gameVerticalView).background != null) == (id == 11 || id == 14) }
        }
    }

    @Test
    fun showsTheGestureHintUntilTheUserTicksNeverAgain() {
        // dragon tiger table 12 is the only table of its game: nothing to swipe to, no hint
        assertEquals(View.INVISIBLE, openTable(12).findViewById<View>(R.id.gestureHint).visibility)

        val first = openTable(11)
        waitFor("hint") { first.findViewById<View>(R.id.gestureHint).visibility == View.VISIBLE }
        touch(first.findViewById<CheckBox>(R.id.checkSetting))

        val again = openTable(11)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, again.findViewById<View>(R.id.gestureHint).visibility)
    }

    @Test
    fun drawsTheThreeFaceRoadMapOfTheTable() {
        val activity = openTable(15)
        val road = activity.findViewById<RecyclerView>(R.id.roadMapRecycleView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.threefaceRoadMap).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.baccaratStatistic).visibility)
        // seven results: a full column of six and one more
        waitFor("road columns") { road.adapter?.itemCount == 2 }

        server.beginRound(15)
        server.finishRound(15)
        waitFor("the new result in the second column") {
            layout(road, 400)
            val column = road.findViewHolderForAdapterPosition(1)?.itemView as? ViewGroup
            (column?.getChildAt(1) as? TextView)?.text?.toString() == server.table(15).history.last()
        }
    }

    @Test
    fun listsTheGameTablesInThePagerAndShowsTheTableTapped() {
        val activity = openTable(11)
        val pager = activity.findViewById<ViewPager>(R.id.tablePager)
        // the entries of a page as the pager shows it, each selected when its table is on show
        fun page(position: Int): ViewGroup {
            pager.setCurrentItem(position, false)
            layout(pager, 400)
            return pager.children.first { it.left == pager.scrollX } as ViewGroup
        }
        fun selected(position: Int) = page(position).children.map { it.isSelected }.toList()
        // the baccarat tables' pages: Site B (14), all (14, 11), Site A (11), padded at both ends for paging round
        waitFor("pager") { pager.adapter?.count == 5 }
        assertEquals(listOf(listOf(false), listOf(false, true, false, true), listOf(true)), (0..2).map { selected(it) })

        touch(page(0).getChildAt(0))
        waitFor("table 14 shown") { BettingConfig.instance.currentTable.value?.tableId == 14 && HallUiState.instance.currentTable.value?.tableId == 14 }
        waitFor("table 14 selected") { selected(0) == listOf(true) && selected(2) == listOf(false) }
    }
}
