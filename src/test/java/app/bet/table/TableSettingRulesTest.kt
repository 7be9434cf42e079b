/*
 * Robolectric tests of table settings and their bet rules. The first test puts a hall limit and a
 * chip list into the shared AppSettings singleton. It then inflates the system-settings view and
 * reads which chips the view lists and enables. The second test binds a BetPresenter to a table,
 * feeds it game plays and checks the name-and-limit list the presenter publishes. Both tests poll
 * with waitFor, and tearDown resets the singleton afterwards.
 */
package app.bet.table

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.table.AppSettings
import app.table.TableInfo2
import bbin.mobile.xbb.application.mvvm.views.setting.SettingSystemView
import com.rd7.xbb_game.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The bet rules the table settings hold: the chips offered within the hall limit, and the limits' order. */
@RunWith(RobolectricTestRunner::class)
class TableSettingRulesTest {

    @After
    fun tearDown() {
        // AppSettings.instance is process-wide, so a fresh instance stops one test's limit and
        // chips from reaching the next test.
        AppSettings.instance = AppSettings()
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is ten seconds from now, measured on the monotonic nanoTime clock.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("timed out")
            // Idling the main looper runs the tasks posted to it, so results delivered on the main
            // thread can appear; each check then pauses 10 ms.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun chipsOutsideTheHallLimitAreNotOffered() {
        // hall limit 20 - 1000; custom chips 3000 (over the limit) and 500, both asked on
        AppSettings.instance.updateLimit(JSONObject().put("min", 20).put("max", 1000))
        // Per the assertions below, the two string entries appear as custom1 and custom2, ahead of
        // the standard chips.
        AppSettings.instance.updateChips(JSONArray().put("3000_1").put("500_1").put(10).put(100))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = activity.layoutInflater.inflate(R.layout.view_setting_system, FrameLayout(activity), false) as SettingSystemView
        activity.setContentView(view)
        // The view fills viewPositionMap only after it is attached, so the test waits for the
        // first entry.
        waitFor { view.viewPositionMap.isNotEmpty() }
        // below the minimum only the two largest chips stay (5, 10); every chip over the maximum goes
        assertEquals(listOf("custom1", "custom2", "5", "10", "20", "50", "100", "500", "1000"), view.viewPositionMap.values.toList())
        // Only chips that are both asked on and inside 20 - 1000 are enabled: custom2 (500), 10
        // and 100. Custom1 is asked on but is 3000, so it stays off.
        assertEquals(listOf(false, true, false, true, false, false, true, false, false), view.viewPositionMap.values.map { view.dataMap[it]!!.isEnabled })
        // The disabled custom chip still keeps its full amount.
        assertEquals(3000L, view.dataMap["custom1"]!!.amount)
    }

    @Test
    fun limitsAreListedInTheTablesOrder() {
        val context = RuntimeEnvironment.getApplication()
        val table = TableInfo2(JSONObject().put("tID", 11).put("vID", "v11").put("gt", "3310"), 0)
        val presenter = BetPresenter(context, context.resources)
        presenter.bind(table)
        // Putting a null value leaves the "limit" key out, so play 331002 carries no limit at all.
        fun play(id: String, limit: JSONObject?) = JSONObject().put("id", id).put("limit", limit)
        // The expected order is 1, 2, 7, 5, which is neither insertion order (5, 7, 2, 1, 9) nor
        // numeric key order.
        table.applyGamePlay(JSONObject().put("5", play("331005", JSONObject().put("min", 5).put("max", 50)))
            .put("7", play("331007", JSONObject().put("min", 1).put("max", 10)))
            .put("2", play("331002", null)).put("1", play("331001", JSONObject().put("min", 10).put("max", 100)))
            .put("9", play("331009", JSONObject().put("min", 1).put("max", 1))))
        // The presenter publishes to tablesSubject only after the plays are applied, so a non-null
        // value marks the list as ready.
        waitFor { presenter.tablesSubject.value != null }
        // banker, player, tie, big; player's missing limit shows as 0 - 0; area 9 has no name and is left out
        assertEquals(listOf(context.getString(R.string.baccarat_banker) to (10L to 100L), context.getString(R.string.baccarat_player) to (0L to 0L),
            context.getString(R.string.baccarat_tie) to (1L to 10L), context.getString(R.string.sicbo_big) to (5L to 50L)),
            presenter.tablesSubject.value!!.map { it.name to (it.minLimit to it.maxLimit) })
    }
}
