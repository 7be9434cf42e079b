package activity

import bbin.mobile.touch
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import app.game3.GameType
import app.table.BetRepository
import bbin.mobile.xbb.application.mvvm.views.poker.DragonTigerPokerView
import brinevo.mvvm.game.bet_sedie.BetView
import brinevo.mvvm.game.blockchain.BlockChainDiscardPokerView
import com.rd7.xbb_game.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.live.LiveGameServer
import util.MoneyFormatter

/**
 * A table of each game type that has views of its own, entered from the live hall: a bet of 100 on the
 * table's first area is taken, the round's result shows in the game's own view (cards, dice, discs,
 * pieces, wheel) and the balance follows the server's credit after the payoff.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = PHONE)
class XBBActivityGameTypesTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own fixture.
     */
    private val fixture = LiveTableFixture()
    /**
     * A getter, not a stored value, so every read returns whatever server the fixture holds at
     * that moment.
     */
    private val server get() = fixture.server

    @Before
    fun setUp() = fixture.setUp()

    @After
    fun tearDown() = fixture.tearDown()

    /**
     * Enters the hall's one table (21) of [gameType] from its tab (a blockchain table: opened with the hall's
     * extras), bets and plays a round; gives the screen and the round's cards.
     */
    private fun playRound(gameType: GameType): Pair<XBBActivity, JSONObject> {
        // Clearing first leaves table 21 as the only table the server lists, so the table opened
        // is the one the bet and round run on.
        server.tables.clear()
        server.tables.add(LiveGameServer.Table(21, "v21", gameType.code))
        // Type names starting with "Block" (both "Blockchain…" and "BlockChain…") open through
        // openTable. Every other type goes through enterTable. The check is case-sensitive.
        val activity = if (gameType.name.startsWith("Block")) fixture.openTable(21, gameType) else fixture.enterTable(21, gameType)
        val betView = activity.findViewById<BetView>(R.id.betView)
        val balance = activity.findViewById<TextView>(R.id.table_balance)
        // The round starts only after the opening balance of 10,000 shows, so the 9,900 check
        // below measures this bet alone.
        fixture.waitFor("balance") { balance.text.toString() == "10,000" }
        server.beginRound(21)
        // The chip is placed only once betting is open, so the touch on b1 is not lost.
        fixture.waitFor("betting open") { betView.viewModel.bettingState.value == true }
        chooseChip(activity, 100)
        touch(activity.findViewById<ImageButton>(R.id.b1))
        // With the 100 chip chosen, touching b1 leaves one pending chip, and the yes button turns
        // it into one confirmed chip. After that the balance is 10,000 − 100 = 9,900.
        fixture.waitFor("pending chip") { betView.tmpChips.size == 1 }
        touch(activity.findViewById<Button>(R.id.yes))
        fixture.waitFor("bet taken") { betView.confirmedChips.size == 1 }
        assertEquals("9,900", balance.text.toString())

        server.finishRound(21)
        // The balance is checked only after table 21's payoff value reports true as its first
        // element.
        fixture.waitFor("payoff") { BetRepository.instance.tables()[21]!!.payoff().value?.first == true }
        // The settled balance is compared with the server's credit rather than a fixed number,
        // because the payoff depends on the dealt result.
        fixture.waitFor("balance settled") { balance.text.toString() == MoneyFormatter.format(server.credit.toFloat()) }
        // The cards are read after finishRound, so they are the ones of the round just played.
        return activity to server.table(21).cards
    }

    /** The round's verification panel: every view in it lies inside it. */
    private fun assertThePanelHoldsItsViews(activity: XBBActivity) {
        // The panel is the verification button's parent. A child counts as overflowing when its
        // right edge passes the panel's width. Comparing against an empty list makes a failure
        // print the overflowing views.
        val panel = activity.findViewById<View>(R.id.btn_verification).parent as ViewGroup
        assertEquals(emptyList<View>(), panel.children.filter { it.right > panel.width }.toList())
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, or 0 when it has no
     * drawable. Callers use != 0 to mean "an image has been set".
     */
    private fun imageOf(activity: XBBActivity, id: Int): Int =
        activity.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId } ?: 0

    @Test
    fun dragonTigerShowsTheCards() {
        val (activity, cards) = playRound(GameType.DragonTiger)
        fixture.waitFor("cards") { activity.findViewById<TextView>(R.id.dragonCard).text.isNotEmpty() }
        assertEquals(DragonTigerPokerView.cardName(cards.getInt("d")), activity.findViewById<TextView>(R.id.dragonCard).text.toString())
        assertEquals(DragonTigerPokerView.cardName(cards.getInt("t")), activity.findViewById<TextView>(R.id.tigerCard).text.toString())
    }

    @Test
    fun threeFaceShowsBothHands() {
        val (activity, cards) = playRound(GameType.ThreeFace)
        val banker = cards.getJSONArray("b")
        fixture.waitFor("cards") { activity.findViewById<TextView>(R.id.bankerCards).text.isNotEmpty() }
        // The first three banker cards, each turned into its card name and joined by single
        // spaces.
        assertEquals((0 until 3).joinToString(" ") { DragonTigerPokerView.cardName(banker.getInt(it)) },
            activity.findViewById<TextView>(R.id.bankerCards).text.toString())
        assertEquals(listOf(R.drawable.placeholder_video_switch, R.drawable.placeholder_cdn_select),
            listOf(R.id.videoSwitch, R.id.cdnSelect).map { imageOf(activity, it) })
    }

    @Test
    fun blockchainSicboShowsTheDice() {
        val (activity, cards) = playRound(GameType.BlockchainSicbo)
        // the board names sicbo's areas, not baccarat's
        assertEquals(activity.getString(R.string.sicbo_big), activity.findViewById<TextView>(R.id.b1_text).text.toString())
        // Dice are numbered 1 to 6, so a die of value v maps to red[v − 1]. For example, a 4
        // selects dice_red4.
        val dice = cards.getJSONArray("d")
        val red = listOf(R.drawable.dice_red1, R.drawable.dice_red2, R.drawable.dice_red3, R.drawable.dice_red4, R.drawable.dice_red5, R.drawable.dice_red6)
        // Only the first die is awaited; the three are then compared together.
        fixture.waitFor("dice") { imageOf(activity, R.id.iv_dice1) != 0 }
        assertEquals(listOf(red[dice.getInt(0) - 1], red[dice.getInt(1) - 1], red[dice.getInt(2) - 1]),
            listOf(imageOf(activity, R.id.iv_dice1), imageOf(activity, R.id.iv_dice2), imageOf(activity, R.id.iv_dice3)))
        assertThePanelHoldsItsViews(activity)
    }

    /** A blockchain round's result shows its hash and seed; verifying computes the encryption, which matches the hash. */
    @Test
    fun blockchainRoundShowsItsVerification() {
        // No bet is needed here, so the table is set up by hand instead of through playRound.
        server.tables.clear()
        server.tables.add(LiveGameServer.Table(21, "v21", GameType.BlockChainFantan.code))
        val activity = fixture.openTable(21, GameType.BlockChainFantan)
        val balance = activity.findViewById<TextView>(R.id.table_balance)
        fixture.waitFor("balance") { balance.text.toString() == MoneyFormatter.format(10000f) }
        server.beginRound(21)
        // The round begins and finishes straight away, with nothing staked.
        server.finishRound(21)
        val cards = server.table(21).cards
        // The hash shown must equal the hash in the server's round data, and the seed must match
        // likewise.
        fixture.waitFor("hash") { activity.findViewById<TextView>(R.id.tv_hash).text.toString() == cards.getString("hash") }
        assertEquals(cards.getString("seed"), activity.findViewById<TextView>(R.id.tv_seed).text.toString())
        touch(activity.findViewById<View>(R.id.btn_verification))
        // After the verification tap, the computed encryption text must come to equal the same
        // hash.
        fixture.waitFor("encryption") { activity.findViewById<TextView>(R.id.tv_encryption).text.toString() == cards.getString("hash") }
    }

    /**
     * After a blockchain baccarat round, the shoe's discard plays on the table's discard board: the card drawn is
     * the shoe's first ("001") and the slots after it count the cards discarded ("dc").
     */
    @Test
    fun blockchainBaccaratShowsTheDiscard() {
        val (activity, _) = playRound(GameType.BlockchainBaccarat)
        // single() fails unless exactly one BlockChainDiscardPokerView sits among the table views.
        val board = activity.findViewById<ViewGroup>(R.id.tableViews).children.filterIsInstance<BlockChainDiscardPokerView>().single()
        val dc = server.discardCards(21).getInt("dc")
        // Slots are numbered from 0, so the last discarded card is in discard_{dc − 1}. For
        // example, dc = 5 gives discard_4.
        val lastSlot = board.findViewById<View>(activity.resources.getIdentifier("discard_${dc - 1}", "id", activity.packageName))
        // "%03d" pads to three digits, so that slot must read "005" when dc = 5.
        fixture.waitFor("discarded cards") { lastSlot.findViewById<TextView>(R.id.card_index).text.toString() == "%03d".format(dc) }
        assertEquals("001", board.findViewById<TextView>(R.id.discard_0_num).text.toString())
        assertEquals("001", board.findViewById<View>(R.id.discard_0).findViewById<TextView>(R.id.card_index).text.toString())
    }

    @Test
    fun blockchainRouletteDropsTheBallOnTheNumber() {
        val (activity, cards) = playRound(GameType.BlockchainRoulette)
        val wheel = activity.findViewById<WebView>(R.id.wv)
        // The wheel is a local asset page, and the game type travels as a query parameter.
        assertEquals("file:///android_asset/cocos_creator/index.html?gameType=3323", shadowOf(wheel).lastLoadedUrl)
        // The client's page-finished callback is fired by hand with the loaded URL, standing for
        // the page having loaded.
        shadowOf(wheel).webViewClient.onPageFinished(wheel, shadowOf(wheel).lastLoadedUrl)
        fixture.waitFor("ball") { shadowOf(wheel).lastEvaluatedJavascript?.contains("showBall") == true }
        // The ball call must carry the round's number n exactly.
        assertEquals("javascript:window.xbb_global.blockchain_roulette.showBall(${cards.getInt("n")})", shadowOf(wheel).lastEvaluatedJavascript)
    }

    @Test
    fun blockchainSedieShowsTheRedDiscs() {
        val (activity, cards) = playRound(GameType.BlockchainSedie)
        val discs = listOf(R.id.iv_disc0, R.id.iv_disc1, R.id.iv_disc2, R.id.iv_disc3)
        // The last disc is awaited, so all four have an image before counting.
        fixture.waitFor("discs") { imageOf(activity, R.id.iv_disc3) != 0 }
        // The number of discs showing disc_red must equal the round's r.
        assertEquals(cards.getInt("r"), discs.count { imageOf(activity, it) == R.drawable.disc_red })
        assertThePanelHoldsItsViews(activity)
        // the shoe button (its word), the rules and the video's switches (their images); the shoe button opens the shoe
        assertEquals(activity.getString(R.string.watch_boot), activity.findViewById<Button>(R.id.watchBoot).text.toString())
        assertEquals(listOf(R.drawable.placeholder_question, R.drawable.placeholder_video_switch, R.drawable.placeholder_cdn_select),
            listOf(R.id.questionButton, R.id.videoSwitch, R.id.cdnSelect).map { imageOf(activity, it) })
        touch(activity.findViewById<Button>(R.id.watchBoot))
        // The tap must add a WatchBootDialog to the activity's fragments.
        fixture.waitFor("the shoe") { activity.supportFragmentManager.fragments.any { it is dialog.WatchBootDialog } }
    }

    @Test
    fun blockchainFantanShowsTheFan() {
        val (activity, cards) = playRound(GameType.BlockChainFantan)
        // The fan is p mod 4, with 0 shown as 4. For example, p = 7 gives 3 and p = 12 gives 4.
        val fan = cards.getInt("p").let { if (it % 4 == 0) 4 else it % 4 }
        fixture.waitFor("fan") { activity.findViewById<TextView>(R.id.textEnd).text.isNotEmpty() }
        // The text is the fan number, a space, then the fan word.
        assertEquals("$fan ${activity.getString(R.string.fantan_bet_area_fan)}", activity.findViewById<TextView>(R.id.textEnd).text.toString())
        assertThePanelHoldsItsViews(activity)
    }

    @Test
    fun fishPrawnCrabShowsTheFaces() {
        val (activity, cards) = playRound(GameType.FishPrawnCrab)
        val faces = listOf(R.drawable.pic_dicefish, R.drawable.pic_diceprawn, R.drawable.pic_dicegourd,
            R.drawable.pic_dicecoin, R.drawable.pic_dicecrab, R.drawable.pic_dicerooster)
        fixture.waitFor("faces") { imageOf(activity, R.id.diceLeftMsg) != 0 }
        // Faces are indexed by the first die minus one, so 1 is the fish and 6 the rooster.
        assertEquals(faces[cards.getJSONArray("d").getInt(0) - 1], imageOf(activity, R.id.diceLeftMsg))
    }

    @Test
    fun blockchainThaiFishPrawnCrabShowsTheFaces() {
        val (activity, cards) = playRound(GameType.BlockChainThaiFishPrawnCrab)
        // This variant uses its own drawables; its fourth face is the tiger.
        val faces = listOf(R.drawable.dicefish, R.drawable.dice_th_prawn, R.drawable.dicegourd,
            R.drawable.dicetiger, R.drawable.dicecrab, R.drawable.dicerooster)
        fixture.waitFor("faces") { imageOf(activity, R.id.iv_dice1) != 0 }
        assertEquals(faces[cards.getJSONArray("d").getInt(0) - 1], imageOf(activity, R.id.iv_dice1))
        // the last round's info button shows its image
        assertEquals(R.drawable.placeholder_info, imageOf(activity, R.id.infoBtn))
        assertThePanelHoldsItsViews(activity)
    }

    @Test
    fun blockchainFishPrawnCrabShowsTheInfoButton() {
        server.tables.clear()
        server.tables.add(LiveGameServer.Table(21, "v21", GameType.BlockChainFishPrawnCrab.code))
        // Opening the table alone is enough: the info button and panel layout are checked with no
        // round played.
        val activity = fixture.openTable(21, GameType.BlockChainFishPrawnCrab)
        assertEquals(R.drawable.placeholder_info, imageOf(activity, R.id.infoBtn))
        assertThePanelHoldsItsViews(activity)
    }

    // bull, three card and paigow: the tree holds no views of their own; a round is bet, dealt and settled on the
    // shared bet areas
    @Test
    fun bullPlaysOnTheSharedBetAreas() {
        // playRound's own waits and balance assertions make up the whole test.
        playRound(GameType.BullBull)
    }

    @Test
    fun threeCardPlaysOnTheSharedBetAreas() {
        playRound(GameType.ThreeCard)
    }

    @Test
    fun paigowPlaysOnTheSharedBetAreas() {
        playRound(GameType.Paigow)
    }
}
