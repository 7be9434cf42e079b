package activity

import bbin.mobile.touch
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.game3.GameType
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import com.rd7.xbb_game.R
import core.app.sdk.xbb.hall.game.GameListener
import core.app.sdk.xbb.hall.game.XbbGameManager
import domain.GameUseCase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import service.api.client.base.app.net.Environment
import stubs.live.LiveGameServer
import xbb.LaunchConfig
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The live hall against the live-game stand-in, from which the table tests enter a table (XBBActivity). */
class LiveTableFixture {
    val server = LiveGameServer()
    val tables = mutableListOf<org.robolectric.android.controller.ActivityController<XBBActivity>>()

    fun setUp() {
        BetRepository.instance = BetRepository()
        AppSettings.instance = AppSettings()
        GameManager.clearInstance()
        GameUseCase.clear()
        HallUiState.clear()
    }

    fun tearDown() {
        tables.forEach { it.pause().stop().destroy() }
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        BetRepository.instance = BetRepository()
        AppSettings.instance = AppSettings()
        System.clearProperty("livegame.connector")
        server.stop()
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Opens the hall on the game tab [tab] (as a tap on the tab leaves it: HallUiState.hallTableTypes), taps
     * the row of table [tableId] and opens the table screen it asks for. The tab lists a banner, a header
     * and its one table.
     */
    fun enterTable(tableId: Int, tab: GameType = GameType.Baccarat): XBBActivity {
        HallUiState.instance.hallTableTypes.onNext(arrayListOf(tab))
        System.setProperty("livegame.connector", server.start())
        val hallActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hall = XbbGameManager.connectionState.createHallFragment(Environment.QA, "session-1", LaunchConfig(""), object : GameListener {})
        hallActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, hall).commitNow()
        val list = hall.requireView().findViewById<RecyclerView>(R.id.xbb_hall_rv)
        waitFor("hall rows") { (list.adapter?.itemCount ?: 0) == 3 }
        layout(hall.requireView())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(list.findViewHolderForAdapterPosition(2)!!.itemView)
        val intent = shadowOf(hallActivity).nextStartedActivity
        if (intent?.getIntExtra("TableID", 0) != tableId) throw AssertionError("the hall's table row opens no table $tableId")
        return Robolectric.buildActivity(XBBActivity::class.java, intent).also { tables += it }.setup().get()
    }

    /**
     * Opens the table screen of table [tableId] of [type] with the extras the hall gives it, once the hall's
     * connection has the table (the blockchain tables, which the hall lists under its Blockchain tab).
     */
    fun openTable(tableId: Int, type: GameType): XBBActivity {
        System.setProperty("livegame.connector", server.start())
        val hallActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hall = XbbGameManager.connectionState.createHallFragment(Environment.QA, "session-1", LaunchConfig(""), object : GameListener {})
        hallActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, hall).commitNow()
        waitFor("table $tableId") { BetRepository.instance.tables()[tableId] != null }
        val intent = Intent(hallActivity, XBBActivity::class.java).putExtra("TableID", tableId)
            .putExtra("TableType", type.code.toInt()).putExtra("SiteType", -1)
        return Robolectric.buildActivity(XBBActivity::class.java, intent).also { tables += it }.setup().get()
    }
}

/**
 * Puts the chip of [value] in hand as a player does: a tap on the side menu's chip opens the chip selector, a tap
 * on the chip of that amount on its ring picks it.
 */
fun chooseChip(activity: XBBActivity, value: Int) {
    touch(activity.findViewById<View>(R.id.new_side_menu).findViewById<View>(R.id.selectChipIV))
    val ring = activity.findViewById<ViewGroup>(R.id.xbbCircleMenuLayout)
    val label = String.format(Locale.US, "%,d", value)
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
    var chip: View? = null
    while (chip == null || !ring.isShown) {
        if (System.nanoTime() > end) throw AssertionError("no chip of $value on the chip selector")
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        chip = ring.children.drop(1).firstOrNull { it.findViewById<TextView>(R.id.id_circle_menu_item_text).text.toString() == label }
    }
    touch(chip.findViewById<View>(R.id.id_circle_menu_item_image))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Measures and lays out [view] 1080 px wide and [height] px high, as a frame would (Robolectric draws none). */
fun layout(view: View, height: Int = 4000) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, height)
}

/** A phone's screen (1080 x 2400 px), on which the live hall and tables are played; Robolectric's default is 320 x 470 px. */
const val PHONE = "w360dp-h800dp-xxhdpi"
