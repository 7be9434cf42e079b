/*
 * Builds a circle chip menu by hand, feeds it the player's chips and the hall limit, and checks
 * which chips it offers and what a tap selects. Rx work runs inline on the test thread, and
 * AppSettings and HallUiState are cleared before each test so earlier chips or selections cannot
 * leak in. The order matters: the chips and limit are set before onFinishInflate runs, the menu is
 * opened before the tap, and the tap is then expected to set the selected chip and close the menu.
 */
package brinevo.mvvm.game.circleMenu

import bbin.mobile.touch
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.di.ui.mobile.core.state.HallUiState
import app.game.BettingConfig
import app.table.AppSettings
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XbbCircleMenuLayoutTest {

    @Before
    fun setUp() {
        // Trampoline schedulers run io and main-thread work inline, so results are in place as
        // soon as each call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AppSettings.clear()
        HallUiState.clear()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun chipMenuOffersThePlayersChipsWithinTheHallLimitAndPicksTheTappedOne() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val layout = XbbCircleMenuLayout(context)
        // The menu's constructor takes an attribute set, so an empty one is built.
        val menu = XbbCircleMenu(context, Robolectric.buildAttributeSet().build()).apply { id = R.id.xbbCircleMenuLayout }
        // The centre item is child 0, which is why the item labels are read from index 1.
        menu.addView(View(context).apply { id = R.id.id_circle_menu_item_center })
        layout.addView(menu)
        layout.addView(OutlineTextView(context).apply { id = R.id.selectChipIV })
        layout.addView(TextView(context).apply { id = R.id.transparent_mask })
        layout.addView(TextView(context).apply { id = R.id.XbbCircleMenuLayoutBG })

        // the game server's player info: chips 100, 500 and 5000, hall limit up to 1000
        AppSettings.instance.updateChips(JSONArray("[100, 500, 5000]"))
        AppSettings.instance.updateLimit(JSONObject("{\"min\": 10, \"max\": 1000}"))
        // A layout built in code never gets onFinishInflate, and the method is protected, so it is
        // called through reflection once the chips and limit are in place.
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(layout)
        context.setContentView(layout)

        val labels = (1 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.id_circle_menu_item_text).text.toString() }
        // 5000 is above the hall maximum of 1000 and is left out; 100 and 500 lie inside 10..1000.
        assertEquals(listOf("100", "500"), labels)

        // the menu opened (the side menu's chip), shown as the table screen shows it
        BettingConfig.instance.showChipMenu.onNext(true)
        layout.showMenu()
        // Idling the main looper runs whatever showMenu posted before the tap.
        shadowOf(Looper.getMainLooper()).idle()

        // Child 2 is the second item, the 500 chip.
        touch(menu.getChildAt(2).findViewById<ImageView>(R.id.id_circle_menu_item_image))
        assertEquals(500, HallUiState.instance.selectedChip.value)
        // A pick closes the menu again.
        assertEquals(false, BettingConfig.instance.showChipMenu.value)
    }
}
