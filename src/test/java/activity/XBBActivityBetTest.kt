package activity

import bbin.mobile.touch
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.table.AppSettings
import app.table.BetRepository
import app.bet.table.ChipDialog
import brinevo.mvvm.game.bet.InsuranceBet
import brinevo.mvvm.game.bet_sedie.BetView
import brinevo.mvvm.game.calreDorChange.CalreDorChangeRV
import com.rd7.xbb_game.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.live.LiveGameServer
import java.time.Duration

/**
 * A baccarat table entered from the live hall (a tap on its row opens XBBActivity), against the live-game
 * stand-in: chips picked on the chip selector, placed on an area with the table's own buttons and confirmed are
 * taken by the server,
 * a bet over the area's limit is refused with its error (one toast, also after the table is chosen again), and the
 * round's result settles the balance; a banker bet is insured through the insurance offer the server makes.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = PHONE)
class XBBActivityBetTest {
    private val fixture = LiveTableFixture()
    private val server get() = fixture.server

    @Before
    fun setUp() = fixture.setUp()

    @After
    fun tearDown() = fixture.tearDown()

    private fun waitFor(what: String, condition: () -> Boolean) = fixture.waitFor(what, condition)

    /** Opens the hall, taps its baccarat table and opens the table screen it asks for. */
    private fun enterBaccaratTable(): XBBActivity = fixture.enterTable(11)

    @Test
    fun placesABaccaratBetWithTheTableButtonsAndFollowsTheRound() {
        val activity = enterBaccaratTable()
        val betView = activity.findViewById<BetView>(R.id.betView)
        val balance = activity.findViewById<TextView>(R.id.table_balance)
        waitFor("balance") { balance.text.toString() == "10,000" }

        server.beginRound(11)
        waitFor("betting open") { betView.viewModel.bettingState.value == true }
        // the areas show the odds the server gave
        assertEquals("1:0.95", activity.findViewById<TextView>(R.id.b1_Odds).text.toString())

        // the player's chip of 50, twice on player: one pending chip of 100
        chooseChip(activity, 50)
        touch(activity.findViewById<ImageButton>(R.id.b2))
        touch(activity.findViewById<ImageButton>(R.id.b2))
        waitFor("pending chip") { betView.tmpChips.size == 1 }
        assertEquals(100L, betView.viewModel.bets["b2"]!!.tmpMoney)
        val yes = activity.findViewById<Button>(R.id.yes)
        assertEquals(View.VISIBLE, yes.visibility)

        touch(yes)
        waitFor("bet taken") { betView.confirmedChips.size == 1 }
        assertEquals(100f, BetRepository.instance.tables()[11]!!.betInfo().totalBet().value)
        assertEquals(100L, betView.viewModel.bets["b2"]!!.betMoney)
        assertEquals("9,900", balance.text.toString())

        // 6 x 1000 on banker is over the area's limit of 5000: refused, the balance stays
        chooseChip(activity, 1000)
        repeat(6) { touch(activity.findViewById<ImageButton>(R.id.b1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(yes)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.table_bet_refused, LiveGameServer.ERROR_LIMIT), ShadowToast.getTextOfLatestToast())
        assertEquals(0L, betView.viewModel.bets["b1"]!!.betMoney)
        assertEquals("9,900", balance.text.toString())

        // the result closes betting, drops the pending chips and settles the player bet
        server.finishRound(11)
        val expected = when (server.table(11).history.last().take(1)) { "1" -> 10100f to "10,100"; "2" -> 10000f to "10,000"; else -> 9900f to "9,900" }
        waitFor("settled") { balance.text.toString() == expected.second }
        waitFor("betting closed") { !activity.findViewById<ImageButton>(R.id.b2).isClickable }
        assertEquals(0, betView.tmpChips.size)
        assertEquals(expected.first, AppSettings.instance.credit().value)
    }

    @Test
    fun aRefusedBetShowsOneToastAfterTheTableIsChosenAgainInTheQuickChange() {
        val activity = enterBaccaratTable()
        val betView = activity.findViewById<BetView>(R.id.betView)
        // the quick change lists the baccarat tables, this one alone: the player picks it again
        touch(activity.findViewById<View>(R.id.quickChangeButton))
        val list = activity.findViewById<CalreDorChangeRV>(R.id.quickChange)
        layout(list, 1000)
        // taps in the list's first second are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(list.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("table shown again") { list.visibility == View.GONE }

        // 6 x 1000 on banker is over the area's limit of 5000: refused, told once
        server.beginRound(11)
        waitFor("betting open") { betView.viewModel.bettingState.value == true }
        chooseChip(activity, 1000)
        repeat(6) { touch(activity.findViewById<ImageButton>(R.id.b1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(activity.findViewById<Button>(R.id.yes))
        waitFor("refusal") { ShadowToast.shownToastCount() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.table_bet_refused, LiveGameServer.ERROR_LIMIT), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tableSettingsListTheLimitsAndChooseTheChipsToBetWith() {
        val activity = enterBaccaratTable()
        val root = activity.window.decorView
        // the settings button and the bet areas show their (placeholder) images
        fun image(id: Int) = shadowOf(activity.findViewById<ImageButton>(id).drawable).createdFromResId
        assertEquals(listOf(R.drawable.placeholder_table_setting, R.drawable.placeholder_bet_area), listOf(image(R.id.table_setting_btn), image(R.id.b1)))
        touch(activity.findViewById<View>(R.id.table_setting_btn))
        // the table's limits by bet area, in the table's order: banker, player, tie, each 10 - 5000
        val limits = activity.findViewById<LinearLayout>(R.id.limitItemsLayout)
        waitFor("limits") { limits.childCount == 3 }
        val range = "10 - 5,000"
        assertEquals(listOf(activity.getString(R.string.baccarat_banker) to range, activity.getString(R.string.baccarat_player) to range,
            activity.getString(R.string.baccarat_tie) to range),
            (0 until 3).map { limits.getChildAt(it).findViewById<TextView>(R.id.limitName).text.toString() to
                limits.getChildAt(it).findViewById<TextView>(R.id.limitValue).text.toString() })

        // the chips within the hall limit: two custom chips, then 1 to 5000; the player's 10, 50, 100, 500, 1000 on
        val grid = activity.findViewById<RecyclerView>(R.id.chipRecyclerView)
        waitFor("chips") { grid.adapter?.itemCount == 11 }
        layout(root)
        shadowOf(Looper.getMainLooper()).idle()
        fun chip(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.chipBtn)
        touch(chip(5)) // 20 on
        touch(chip(9)) // 1000 off
        // the first custom chip at 250
        touch(chip(0))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChipDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.chipAmountInput).setText("250")
        touch(dialog.findViewById<View>(R.id.chipAmountOk))
        assertEquals("250", grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.chipText).text.toString())

        // closing the settings saves the chips; the server's answer makes them the chips to bet with
        touch(activity.findViewById<View>(R.id.table_setting_btn))
        waitFor("chips saved") { AppSettings.instance.chips().value == listOf(250, 10, 20, 50, 100, 500) }
        assertTrue(server.chips.contains("250_1"))

        server.beginRound(11)
        val betView = activity.findViewById<BetView>(R.id.betView)
        waitFor("betting open") { betView.viewModel.bettingState.value == true }
        chooseChip(activity, 250)
        touch(activity.findViewById<ImageButton>(R.id.b2))
        touch(activity.findViewById<Button>(R.id.yes))
        waitFor("bet taken") { betView.confirmedChips.size == 1 }
        assertEquals(250L, betView.viewModel.bets["b2"]!!.betMoney)
    }

    @Test
    fun aCustomChipsAmountDialogStaysWhenTheScreenIsRecreated() {
        val activity = enterBaccaratTable()
        touch(activity.findViewById<View>(R.id.table_setting_btn))
        val grid = activity.findViewById<RecyclerView>(R.id.chipRecyclerView)
        waitFor("chips") { grid.adapter?.itemCount == 11 }
        layout(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        touch(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chipBtn))
        shadowOf(Looper.getMainLooper()).idle()
        fun input(table: XBBActivity) = table.supportFragmentManager.fragments.filterIsInstance<ChipDialog>().single()
            .requireView().findViewById<EditText>(R.id.chipAmountInput).hint.toString()
        val hint = input(activity)
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hint, input(fixture.tables.last().get()))
    }

    @Test
    fun insuresABankerBetWhenTheServerOffersInsurance() {
        val activity = enterBaccaratTable()
        val betView = activity.findViewById<BetView>(R.id.betView)
        val insurance = activity.findViewById<InsuranceBet>(R.id.insuranceBet)
        server.beginRound(11)
        waitFor("betting open") { betView.viewModel.bettingState.value == true }
        chooseChip(activity, 100)
        touch(activity.findViewById<ImageButton>(R.id.b1))
        waitFor("pending chip") { betView.tmpChips.size == 1 }
        touch(activity.findViewById<Button>(R.id.yes))
        waitFor("bet taken") { betView.confirmedChips.size == 1 }

        // banker insurance at 1:0.5 for the banker bet of 100, from the hall minimum of 10
        server.offerInsurance(11, 7, 0.5, 10)
        waitFor("insurance offer") { insurance.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.insurance_baccarat_bet_area_banker), insurance.findViewById<TextView>(R.id.tv_bet1).text.toString())
        assertEquals("100", insurance.findViewById<TextView>(R.id.tv_max).text.toString())
        assertEquals("1:0.5", insurance.findViewById<TextView>(R.id.odds).text.toString())
        // the amount starts halfway between 10 and 100
        assertEquals("55", insurance.findViewById<TextView>(R.id.bet_amount).text.toString())

        touch(insurance.findViewById<View>(R.id.btn_confirm))
        assertEquals(View.GONE, insurance.visibility)
        waitFor("insurance taken") { BetRepository.instance.tables()[11]!!.betInfo().bets().value!!.optLong("8") == 55L }
        assertEquals(155f, BetRepository.instance.tables()[11]!!.betInfo().totalBet().value)
    }

    @Test
    fun aLaterInsuranceOfferAtOtherOddsShowsTheWinAtItsOdds() {
        val activity = enterBaccaratTable()
        val betView = activity.findViewById<BetView>(R.id.betView)
        val insurance = activity.findViewById<InsuranceBet>(R.id.insuranceBet)
        fun text(id: Int) = insurance.findViewById<TextView>(id).text.toString()
        // two rounds, each with a banker bet of 100 and a banker insurance offer: the amount runs from 10 to 100 both times
        for ((odds, shown) in listOf(0.5 to listOf("1:0.5", "55", "28"), 1.0 to listOf("1:1", "55", "55"))) {
            server.beginRound(11)
            waitFor("betting open") { betView.viewModel.bettingState.value == true }
            chooseChip(activity, 100)
            touch(activity.findViewById<ImageButton>(R.id.b1))
            waitFor("pending chip") { betView.tmpChips.size == 1 }
            // the confirm button takes one tap in 2 seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            touch(activity.findViewById<Button>(R.id.yes))
            waitFor("bet taken") { betView.confirmedChips.size == 1 }

            server.offerInsurance(11, 7, odds, 10)
            waitFor("insurance offer") { insurance.visibility == View.VISIBLE }
            // the offer's odds, the amount halfway between 10 and 100, and what it wins at those odds
            assertEquals(shown, listOf(R.id.odds, R.id.bet_amount, R.id.win_amount).map(::text))
            touch(insurance.findViewById<View>(R.id.cancel))
            server.finishRound(11)
            waitFor("betting closed") { betView.viewModel.bettingState.value == false }
        }
    }
}
