package app.events

import app.di.core.base.common.network.config.ConnectionState
import app.message2.BetData
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import events.SessionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.core.hall.ui.state.session.XBBGameManger
import stubs.live.LiveGameServer
import java.util.concurrent.TimeUnit

/**
 * The live hall's connection as XBBNewHallFragment.sendSessionId starts it: connector over HTTP, Pomelo
 * handshake, connector entry, lobby entry and its table pushes, then a bet and a round settled, against the
 * live-game stand-in that the "livegame.connector" setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class LiveGameConnectionTest {
    private val server = LiveGameServer()

    @Before
    fun startServer() {
        AppSettings.instance = AppSettings()
        BetRepository.instance = BetRepository()
        System.setProperty("livegame.connector", server.start())
    }

    @After
    fun stopServer() {
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        BetRepository.instance = BetRepository()
        System.clearProperty("livegame.connector")
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun connect() {
        val request = SessionRequest(XBBGameManger.loginConfig)
        request.setSessionId("session-1")
        GameManager.getOrCreateInstance().fetchConnector(request)
    }

    @Test
    fun hallConnectsListsTablesAndSettlesABet() {
        connect()
        waitFor("tables") { BetRepository.instance.tablesReady().value == true }
        assertEquals(setOf(11, 12, 13), BetRepository.instance.tables().keys)
        assertEquals(10000f, AppSettings.instance.credit().value)
        // the history the stand-in holds draws the big road: banker, player run (tie marked), banker run
        assertEquals(listOf(listOf("0"), listOf("1", "1_2"), listOf("0", "0")),
            BetRepository.instance.tables()[11]!!.road().bigRoad().value)

        val baccarat = BetRepository.instance.tables()[11]!!
        server.beginRound(11)
        waitFor("round") { baccarat.roundNumber().value == 1 }
        GameManager.getOrCreateInstance().bet(11, 1, listOf(BetData("2", 100)))
        waitFor("bet") { baccarat.betInfo().totalBet().value == 100f }

        // over the area's limit: refused, credit untouched
        val errors = baccarat.betStatus().errors().test()
        GameManager.getOrCreateInstance().bet(11, 1, listOf(BetData("1", 6000)))
        waitFor("refusal") { errors.valueCount() > 0 }
        assertEquals(LiveGameServer.ERROR_LIMIT, errors.values()[0])

        server.finishRound(11)
        waitFor("payoff") { baccarat.payoff().value?.first == true }
        val expected = when (server.table(11).history.last().take(1)) { "1" -> 10100f; "2" -> 10000f; else -> 9900f }
        waitFor("settled credit") { AppSettings.instance.credit().value == expected }
        assertEquals(7, baccarat.road().beadRoad().value!!.flatten().size)
    }

    @Test
    fun maintenanceIsPushedInsteadOfTables() {
        server.maintenance = true
        val messages = BetRepository.instance.maintenanceMessages().test()
        connect()
        waitFor("maintenance") { messages.valueCount() > 0 }
        assertEquals(GameMessageType.MaintainAll, messages.values()[0].first)
        assertTrue(BetRepository.instance.tables().isEmpty())
    }
}
