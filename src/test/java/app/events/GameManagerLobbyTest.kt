/*
 * Drives GameManager.enterLobby with an unconnected PomeloClient placed in the manager by
 * reflection, then takes the handlers it registered from the client's private routes map and feeds
 * them JSON pushes. The results are read from BetRepository and TableRegistry. A second test
 * points the connector at a closed port and watches the event bus for the disconnect. Shared
 * singletons and the connector property are reset after each test.
 */
package app.events

import app.di.core.base.common.network.config.ConnectionState
import app.game.RoadPatternResolver
import app.game.RoadPatternResolver.RoadType
import app.game3.GameType
import app.table.BetRepository
import app.table.TableRegistry
import events.SessionRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pomelo.exception.PomeloException
import pomelo.protocol.PomeloMessage
import pomelo.websocket.OnDataHandler
import pomelo.websocket.PomeloClient
import sdk.core.hall.ui.state.session.XBBGameManger
import java.net.URI

/**
 * The lobby's pushes as GameManager.enterLobby parses them, read back the way the hall reads its tables.
 * The client is not connected: enterLobby registers its push handlers, then its entry request fails.
 */
@RunWith(RobolectricTestRunner::class)
class GameManagerLobbyTest {

    /**
     * These singletons and the system property outlive a test, so without this reset showAllGames
     * or cached tables would carry into the next one.
     */
    @After
    fun resetSingletons() {
        ConnectionState.current().showAllGames = false
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        BetRepository.instance = BetRepository()
        System.clearProperty("livegame.connector")
    }

    /**
     * Hands a JSON body to a registered handler as the client would on receiving a push.
     */
    private fun push(handler: OnDataHandler, body: String) = handler.onData(PomeloMessage.Message(0, "2", JSONObject(body)))

    @Test
    fun initialTablesBecomeHallTablesWithRoadsAndMaintenance() {
        ConnectionState.current().showAllGames = true
        val manager = GameManager.getOrCreateInstance()
        val client = PomeloClient(URI("ws://localhost:1"))
        // gameClient is private; setting it makes enterLobby register its handlers on this client,
        // whose routes are read below.
        GameManager::class.java.getDeclaredField("gameClient").apply { isAccessible = true }.set(manager, client)
        try {
            manager.enterLobby()
        } catch (e: PomeloException) {
        }
        @Suppress("UNCHECKED_CAST")
        val routes = PomeloClient::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(client) as Map<String, OnDataHandler>
        // The handler for game pushes is keyed by ServerType.GAME.code.
        val game = routes[ServerType.GAME.code]!!

        push(game, """{"c":"36","t":1000,"d":{}}""")
        // Table 11's nTR 5 and nSF 2 come back as seat info Pair(5, 2); only table 11 lands in the
        // Baccarat hall group.
        push(game, """{"c":"2","t":1000,"d":{"total":2,"tables":[
            {"a":true,"tID":11,"vID":"v1","gt":"3310","ht":["1","1","1","1"],"nTR":5,"nSF":2},
            {"a":true,"tID":12,"vID":"v2","gt":"3311","ht":["0","1"]}]}}""")

        assertEquals(true, BetRepository.instance.tablesReady().value)
        val baccarat = BetRepository.instance.tables()[11]!!
        assertEquals(Pair(5, 2), baccarat.seatInfo().value)
        val hall = TableRegistry.getOrCreateInstance().getCasesByGroup(GameType.Baccarat)[-1]!!
        assertEquals(listOf(11), hall.map { it.tableId })
        // the long player run of the big road is the good road the hall marks
        val longRoad = mapOf("ROAD_1" to Pair(true, "1,1,1,1"))
        // Table 11's ht of four "1"s is its big road; the ROAD_1 flag with pattern "1,1,1,1"
        // resolves to Road1 with length 4.
        assertEquals(Pair(RoadType.Road1, 4), RoadPatternResolver.resolveRoadFromFlags(longRoad, baccarat.road().bigRoad().value!!))

        push(game, """{"c":"25","t":1001,"d":{"tID":11,"im":true}}""")
        // Once its only table is removed, the group under key -1 is gone, not empty.
        assertTrue(TableRegistry.getOrCreateInstance().getCasesByGroup(GameType.Baccarat)[-1] == null)
    }

    @Test
    fun aConnectorThatCannotBeReachedIsReportedAsADisconnect() {
        // nothing listens on the connector's port
        val closed = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("livegame.connector", "http://127.0.0.1:$closed")
        val manager = GameManager.getOrCreateInstance()
        // Subscribing before fetchConnector keeps the single event from being missed.
        val events = manager.eventBus.disconnectEvents().test()

        manager.fetchConnector(SessionRequest(XBBGameManger.loginConfig).apply { setSessionId("session-1") })
        events.awaitCount(1)
        events.assertValue(Pair(ConnectErrorCode.OtherConnectErr.code, DisconnectReason.DisconnectByServer))
    }
}
