/*
 * Stand-in for the live-game server (the game connector "…/connector/GSConnector" and the Pomelo socket
 * servers behind it), which can't be had. It runs on this machine only (127.0.0.1, free ports): an HTTP
 * connector on the JDK's com.sun.net.httpserver that answers {status:"000", data:{host, port}}, and a Pomelo
 * socket server on Java-WebSocket that speaks the Pomelo wire format (package type byte + 3-byte length;
 * handshake, handshake ack, heartbeat, data, kick; request / response by id, pushes by route) and answers the
 * routes app/events/GameManager uses:
 *   gate.gateHandler.queryEntry   -> {code:200, host, port} (this same socket server)
 *   connector.inHandler.enter     -> the player info (playerID, credit, chips, limit, ad); then the lobby's
 *                                    game list push (route "1", c 1), or a maintenance push (c 91) when
 *                                    [maintenance] is set; an empty sid is kicked (1689105, no session id)
 *   lobby.lobbyHandler.enterGame  -> {code:200}; pushes (route "2") OnConnect (c 1, currencies), GamePlayInfo
 *                                    (c 36, bet areas by area key, each with its id: game type code and
 *                                    two-digit area, "331001"; odds and limits), TableGroup (c 40, the
 *                                    [groups], when set), SetGoodRoad (c 30, the [goodRoads], when set), InitialTable (c 2, tables with name "n",
 *                                    history and their group "tgID")
 *   game.gameHandler.Game         -> by the request's "c": 4 bet, 7 set chips (kept as the player's chips and
 *                                    echoed as SetChips, c 29), 8 good road (kept as
 *                                    [goodRoads] and echoed as SetGoodRoad, c 30), 9 history,
 *                                    11 last round, 12/13 start/stop the player's auto bet ([autoBet], told in
 *                                    OnConnect's "haveAutoBet").
 * Each table names its video stream in InitialTable ("vs": {jsmpeg: {Normal: url}}), a URL of the connector's
 * HTTP server ("/stream/<vID>") that answers with an empty stream.
 * A blockchain baccarat shoe's discarded cards: [discardCards] pushes them (DiscardCardInfo, c 44).
 * Insurance: [offerInsurance] pushes the offer and opens its area ("8" banker, "9" player) for bets; insurance
 * bets are taken like others and are not settled.
 * Rounds: [beginRound] opens a round (GameBegin, c 5, its "ret" the betting deadline [betSeconds] on); bets are taken while it is open and checked against
 * the round, the area's limit and the player's credit; [finishRound] deals baccarat (and blockchain baccarat) by its drawing rules
 * (other game types: see [deal] and [winningAreas]), pushes RoundResult (c 7), settles the player's bets
 * (Payoff, c 11, with the new credit) and adds the result to the table's history. (A baccarat entry is the result followed by "b"/"p" for a banker/player pair.) With [roundSeconds] > 0
 * rounds run by themselves. Refused bets come back as ReceivedBet with "error": [ERROR_NO_BET] (no round
 * open), [ERROR_LIMIT] (outside the area's limit), [ERROR_CREDIT] (more than the credit), [ERROR_AREA]. A taken
 * bet is answered by ReceivedBet alone: the table screen lowers its balance by the amounts taken (BetView), and
 * the new credit comes with the round's Payoff.
 * Baccarat bet areas: "1" banker (pays 0.95), "2" player (1), "7" tie (8) (BetView's b1, b2, b7; its b3/b4 are
 * the pairs, b5/b6 big and small); a tie returns banker and player bets. Dragon tiger: "1", "2", "3" tie. All state lives in memory for the life of the server.
 * The same socket server stands in for the RalleTo approval server (bbin/mobile/extension/pomelo/PomeloInteractorImp):
 *   connector.entryHandler.autheeEntry -> {code:200} and the onAutheeList push; the login waits in [authees] (by
 *                                    uid) until [approveAuthee] pushes onAuth {token} or [rejectAuthee] onReject.
 */
package stubs.live

import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class LiveGameServer {

    companion object {
        const val ERROR_NO_BET = 1689113
        const val ERROR_LIMIT = 1689501
        const val ERROR_CREDIT = 1689502
        const val ERROR_AREA = 1689503
        const val NO_SESSION_ID = "1689105"
        const val ALL_MAINTAIN = "1689201"
        private val FISH_PRAWN_CRAB = setOf("3318", "3328", "3333", "3343")
        private val FANTAN = setOf("3317", "3327")
        /** Baccarat and blockchain baccarat, dealt and settled alike. */
        private val BACCARAT = setOf("3310", "3320")
        /** The blockchain game types' codes, whose rounds carry their verification data. */
        private val BLOCKCHAIN = setOf("3320", "3321", "3322", "3323", "3324", "3325", "3326", "3327", "3328", "3329", "3340", "3341", "3343")
        private const val PKG_HANDSHAKE = 1
        private const val PKG_HANDSHAKE_ACK = 2
        private const val PKG_HEARTBEAT = 3
        private const val PKG_DATA = 4
        private const val PKG_KICK = 5
        private const val TYPE_REQUEST = 0
        private const val TYPE_RESPONSE = 2
        private const val TYPE_PUSH = 3
    }

    /** One table: id, video id, game type code, result history, per-area limit. */
    class Table(val id: Int, val vid: String, val gameType: String, history: List<String> = emptyList()) {
        val history = ArrayList(history)
        var minBet = 10L
        var maxBet = 5000L
        var round = 0
        var open = false
        /** The insurance area open for bets ("8" banker, "9" player), null when none is offered. */
        var insuranceArea: String? = null
        var active = true
        /** The name the table goes by (InitialTable "n"). */
        var name = "Table $id"
        /** The table's group (site), one of [groups]' ids; 0 for none. */
        var group = 0
        val bets = LinkedHashMap<String, Long>()
        /** The cards ("cs") of the last round dealt. */
        var cards = JSONObject()
    }

    /** The player's credit; bets take from it, payoffs add to it. */
    @Volatile
    var credit = 10000.0
    var playerId = 1001
    /** The player's chips: amounts, and custom chips as "amount_flag" strings once the player has set them (c 7). */
    var chips: List<Any> = listOf(10, 50, 100, 500, 1000)
    /** The lobby's table groups (sites) by id and name, pushed as TableGroup (c 40) when there are any. */
    val groups = LinkedHashMap<Int, String>()
    /** The player's good-road patterns: road name ("ROAD_1", "CUSTOM_1", ...) to "1_"/"0_" (checked) and the pattern;
     *  pushed as SetGoodRoad (c 30) when there are any, and replaced by a good-road request (c 8), which is echoed. */
    val goodRoads = LinkedHashMap<String, String>()
    /** Set: the lobby answers the game list with a maintenance push instead (an hour from now, epoch milliseconds). */
    var maintenance = false
    /** Whether an auto bet of the player's runs (started by c 12, stopped by c 13). */
    @Volatile
    var autoBet = false
    /** Seconds a round stays open for bets when rounds run by themselves; 0 = only by [beginRound]/[finishRound]. */
    var roundSeconds = 0
    /** Seconds a round opened by [beginRound] takes bets, as its GameBegin tells ("ret", the deadline; [roundSeconds] when set). */
    var betSeconds = 20

    val tables = mutableListOf(
        Table(11, "v11", "3310", listOf("0", "1", "1", "2", "0", "0")),
        Table(12, "v12", "3311", listOf("1", "0", "0")),
        Table(13, "v13", "3312", listOf("4,5,6"))
    )

    private val sessions = ConcurrentHashMap<WebSocket, String>()
    private var http: HttpServer? = null
    private var socket: SocketServer? = null
    private var rounds: ScheduledExecutorService? = null
    private val random = java.util.Random()
    private var streamBase = ""

    /** Starts both servers; returns the connector's base URL (http://127.0.0.1:port). */
    fun start(): String {
        val loopback = InetAddress.getLoopbackAddress()
        val wsPort = ServerSocket(0, 0, loopback).use { it.localPort }
        val ws = SocketServer(InetSocketAddress(loopback, wsPort))
        ws.isReuseAddr = true
        ws.start()
        ws.started.await(5, TimeUnit.SECONDS)
        socket = ws
        val server = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        server.createContext("/connector/GSConnector") { exchange ->
            val body = JSONObject().put("status", "000")
                .put("data", JSONObject().put("host", loopback.hostAddress).put("port", wsPort.toString()))
                .toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/stream/") { exchange ->
            // the tables' video: a stand-in stream that answers with no frames
            exchange.responseHeaders.add("Content-Type", "video/mp2t")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.executor = Executors.newSingleThreadExecutor()
        server.start()
        http = server
        streamBase = "http://${loopback.hostAddress}:${server.address.port}/stream/"
        if (roundSeconds > 0) {
            rounds = Executors.newSingleThreadScheduledExecutor().also {
                it.scheduleWithFixedDelay({
                    tables.forEach { t -> beginRound(t.id) }
                    Thread.sleep(roundSeconds * 1000L)
                    tables.forEach { t -> finishRound(t.id) }
                }, 1, 2, TimeUnit.SECONDS)
            }
        }
        return "http://${loopback.hostAddress}:${server.address.port}"
    }

    fun stop() {
        rounds?.shutdownNow()
        http?.stop(0)
        socket?.stop(1000)
        http = null
        socket = null
    }

    fun table(id: Int): Table = tables.first { it.id == id }

    /** The URL of a video's stand-in stream. */
    fun streamUrl(vid: String): String = streamBase + vid

    /** Opens a new round on the table and pushes GameBegin. */
    fun beginRound(tableId: Int) {
        val t = table(tableId)
        synchronized(t) {
            t.round++
            t.open = true
            t.insuranceArea = null
            t.bets.clear()
        }
        pushGame(5, JSONObject().put("vID", t.vid).put("br", t.round).put("rID", "${t.id}-${t.round}")
            .put("bID", 1).put("ret", System.currentTimeMillis() + (if (roundSeconds > 0) roundSeconds else betSeconds) * 1000L))
    }

    /** Offers the round's insurance (InsuranceBet, c 48): [status] 7 banker or 6 player, open for [seconds]. */
    fun offerInsurance(tableId: Int, status: Int, odds: Double, seconds: Int) {
        val t = table(tableId)
        synchronized(t) { t.insuranceArea = if (status == 7) "8" else "9" }
        pushGame(48, JSONObject().put("vID", t.vid).put("sts", status).put("odds", odds)
            .put("ret", System.currentTimeMillis() + seconds * 1000L))
    }

    /** Closes the round, deals it, pushes the result and settles the player's bets. */
    fun finishRound(tableId: Int) {
        val t = table(tableId)
        val bets: Map<String, Long>
        synchronized(t) {
            if (!t.open) return
            t.open = false
            bets = LinkedHashMap(t.bets)
        }
        val (result, cards) = deal(t.gameType)
        if (t.gameType in BLOCKCHAIN) seal(cards)
        // a baccarat history entry (and the round's "rd") carries the pairs after the result: "b" banker pair, "p" player pair
        val entry = if (t.gameType in BACCARAT) result + pairMarks(cards) else result
        t.history.add(entry)
        t.cards = cards
        val winning = winningAreas(t.gameType, result)
        val wb = JSONObject()
        winning.forEach { wb.put(it, 1) }
        pushGame(7, JSONObject().put("vID", t.vid).put("cs", cards).put("wb", wb).put("rd", entry))
        if (bets.isEmpty()) return
        var payoff = 0.0
        bets.forEach { (area, amount) ->
            val odds = odds(t.gameType, area)
            if (area in winning) payoff += amount * (1 + odds)
            else if (t.gameType in BACCARAT && result == "2" && area != "7") payoff += amount.toDouble()
        }
        synchronized(this) { credit += payoff }
        pushGame(11, JSONObject().put("tID", t.id).put("p", payoff - bets.values.sum()).put("cr", credit))
    }

    /**
     * A blockchain baccarat shoe's discard (burn): the shoe's first card is shown and as many cards as its
     * point (10 for a ten or a face) are discarded after it; pushes DiscardCardInfo (c 44): the card ("cs":
     * shoe index "i", seed "s", hash "h" of its "c" followed by the seed, "c" suit letter and point) and the
     * number of cards discarded with it ("dc"). Gives the pushed data.
     */
    fun discardCards(tableId: Int): JSONObject {
        val t = table(tableId)
        val point = 1 + random.nextInt(13)
        val c = "shcd"[random.nextInt(4)] + point.toString()
        val seed = (1..16).joinToString("") { "%02x".format(random.nextInt(256)) }
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest((c + seed).toByteArray())
        val cs = JSONObject().put("i", 0).put("s", seed).put("h", digest.joinToString("") { "%02x".format(it) }).put("c", c)
        val data = JSONObject().put("vID", t.vid).put("cs", cs).put("dc", 1 + minOf(point, 10))
        pushGame(44, data)
        return data
    }

    /**
     * A blockchain round's verification data, added to its cards ("cs"): a random "seed" and the "hash", the
     * SHA-256 (hex) of the result's value (of the one result field; else of all the cards) followed by the seed.
     */
    private fun seal(cards: JSONObject) {
        val shown = if (cards.length() == 1) cards.get(cards.keys().next()).toString() else cards.toString()
        val seed = (1..16).joinToString("") { "%02x".format(random.nextInt(256)) }
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest((shown + seed).toByteArray())
        cards.put("hash", digest.joinToString("") { "%02x".format(it) }).put("seed", seed)
    }

    private fun odds(gameType: String, area: String): Double = when (gameType) {
        in BACCARAT -> when (area) { "1" -> 0.95; "2" -> 1.0; "7" -> 8.0; else -> 0.0 }
        "3311", "3321" -> when (area) { "1" -> 1.0; "2" -> 1.0; "3" -> 8.0; else -> 0.0 }
        in FANTAN -> 3.0
        else -> 1.0
    }

    private fun areas(gameType: String): List<String> = when (gameType) {
        in BACCARAT -> listOf("1", "2", "7")
        "3311", "3321" -> listOf("1", "2", "3")
        in FISH_PRAWN_CRAB -> listOf("1", "2", "3", "4", "5", "6")
        in FANTAN -> listOf("1", "2", "3", "4")
        else -> listOf("1", "2")
    }

    /**
     * Result to the areas it wins. Baccarat, dragon tiger, three face: banker/dragon "0" -> "1", player/tiger
     * "1" -> "2", tie "2" -> "7" (dragon tiger "3"; three face: none). Sicbo "a,b,c": "1" big (11 or more),
     * "2" small. Fish-prawn-crab "a,b,c": the area of each face shown ("1" fish .. "6" rooster). Sedie (red
     * discs): "1" even, "2" odd. Fantan (the fan, 1-4): that fan's area. Roulette (0-36): "1" odd, "2" even
     * (0 wins neither).
     */
    private fun winningAreas(gameType: String, result: String): Set<String> = when (gameType) {
        in BACCARAT -> setOf(when (result) { "0" -> "1"; "1" -> "2"; else -> "7" })
        "3311", "3321" -> setOf(when (result) { "0" -> "1"; "1" -> "2"; else -> "3" })
        "3314", "3324" -> when (result) { "0" -> setOf("1"); "1" -> setOf("2"); else -> emptySet() }
        "3312", "3322" -> setOf(if (result.split(",").sumOf { it.toInt() } >= 11) "1" else "2")
        in FISH_PRAWN_CRAB -> result.split(",").toSet()
        "3316", "3326" -> setOf(if (result.toInt() % 2 == 0) "1" else "2")
        in FANTAN -> setOf(result)
        "3313", "3323" -> result.toInt().let { if (it == 0) emptySet() else setOf(if (it % 2 == 1) "1" else "2") }
        else -> emptySet()
    }

    /** "b" when the banker's first two cards are a pair, then "p" when the player's are. */
    private fun pairMarks(cards: JSONObject): String {
        fun pair(side: String) = cards.getJSONArray(side).let { it.getInt(0) == it.getInt(1) }
        return (if (pair("b")) "b" else "") + (if (pair("p")) "p" else "")
    }

    /**
     * Deals a round, as the result ("rd", kept in the history) and the round's cards ("cs"): baccarat by its
     * drawing rules ({"p": [cards], "b": [cards]}), dragon tiger one card each ({"d", "t"}), three face three
     * cards a side ({"b": [..], "p": [..]}), sedie four discs ({"r": red discs}), fantan the pieces under the
     * cup ({"p": count}), roulette the ball's number ({"n"}), sicbo and fish-prawn-crab three dice ({"d": [faces]}).
     */
    private fun deal(gameType: String): Pair<String, JSONObject> {
        fun card() = 1 + random.nextInt(13)
        fun point(c: Int) = if (c >= 10) 0 else c
        return when (gameType) {
            in BACCARAT -> {
                val p = mutableListOf(card(), card())
                val b = mutableListOf(card(), card())
                val pPoints = { p.sumOf { point(it) } % 10 }
                val bPoints = { b.sumOf { point(it) } % 10 }
                if (pPoints() < 8 && bPoints() < 8) {
                    var third: Int? = null
                    if (pPoints() <= 5) { third = card(); p.add(third) }
                    val bp = bPoints()
                    val bankerDraws = if (third == null) bp <= 5 else when (bp) {
                        0, 1, 2 -> true
                        3 -> point(third) != 8
                        4 -> point(third) in 2..7
                        5 -> point(third) in 4..7
                        6 -> point(third) in 6..7
                        else -> false
                    }
                    if (bankerDraws) b.add(card())
                }
                val result = when {
                    bPoints() > pPoints() -> "0"
                    pPoints() > bPoints() -> "1"
                    else -> "2"
                }
                result to JSONObject().put("p", JSONArray(p)).put("b", JSONArray(b))
            }
            "3311", "3321" -> {
                val d = card()
                val t = card()
                (if (d > t) "0" else if (t > d) "1" else "2") to JSONObject().put("d", d).put("t", t)
            }
            "3314", "3324" -> {
                // three cards a side; more faces (J, Q, K) win, then the higher units of the rest
                val b = List(3) { card() }
                val p = List(3) { card() }
                fun score(hand: List<Int>) = hand.count { it > 10 } * 10 + hand.filter { it <= 10 }.sum() % 10
                val result = if (score(b) > score(p)) "0" else if (score(p) > score(b)) "1" else "2"
                result to JSONObject().put("b", JSONArray(b)).put("p", JSONArray(p))
            }
            "3316", "3326" -> {
                val red = (0 until 4).count { random.nextBoolean() }
                red.toString() to JSONObject().put("r", red)
            }
            in FANTAN -> {
                val pieces = 20 + random.nextInt(49)
                (if (pieces % 4 == 0) 4 else pieces % 4).toString() to JSONObject().put("p", pieces)
            }
            "3313", "3323" -> {
                val number = random.nextInt(37)
                number.toString() to JSONObject().put("n", number)
            }
            else -> {
                val dice = List(3) { 1 + random.nextInt(6) }
                dice.joinToString(",") to JSONObject().put("d", JSONArray(dice))
            }
        }
    }

    /** Checks a bet against the round, the areas, their limits and the credit; takes it from the credit. */
    private fun bet(request: JSONObject) {
        val t = tables.firstOrNull { it.id == request.optInt("tableID") } ?: return
        val bets = request.optJSONObject("bets") ?: JSONObject()
        val error: Int? = synchronized(t) {
            var total = 0L
            var err: Int? = null
            for (area in bets.keys()) {
                val amount = bets.getLong(area)
                val after = (t.bets[area] ?: 0L) + amount
                if (!t.open) err = ERROR_NO_BET
                else if (area !in areas(t.gameType) && area != t.insuranceArea) err = ERROR_AREA
                else if (amount <= 0 || after < t.minBet || after > t.maxBet) err = ERROR_LIMIT
                if (err != null) break
                total += amount
            }
            if (err == null && total > credit) err = ERROR_CREDIT
            if (err == null) {
                for (area in bets.keys()) t.bets[area] = (t.bets[area] ?: 0L) + bets.getLong(area)
                synchronized(this) { credit -= total }
            }
            err
        }
        if (error != null) {
            pushGame(4, JSONObject().put("tID", t.id), error)
            return
        }
        pushGame(4, JSONObject().put("tID", t.id).put("pID", playerId).put("b", JSONObject(t.bets as Map<*, *>)))
    }

    private fun playerInfo(): JSONObject = JSONObject()
        .put("code", 200)
        .put("playerID", playerId)
        .put("credit", credit)
        .put("currency", "RMB")
        .put("chips", JSONArray(chips))
        .put("limit", JSONObject().put("min", tables.minOf { it.minBet }).put("max", tables.maxOf { it.maxBet }))
        .put("ad", JSONArray())

    private fun groupsJson(): JSONObject {
        val json = JSONObject()
        groups.entries.forEachIndexed { order, (id, name) ->
            json.put(id.toString(), JSONObject().put("tableGroupID", id).put("order", order).put("isNew", false)
                .put("tableGroupName", JSONObject().put("zh_tw", name).put("zh_cn", name).put("en", name)))
        }
        return json
    }

    private fun tablesJson(): JSONObject {
        val list = JSONArray()
        tables.forEach {
            list.put(JSONObject().put("a", it.active).put("tID", it.id).put("vID", it.vid).put("gt", it.gameType).put("n", it.name)
                .put("ht", JSONArray(it.history)).put("nTR", 0).put("nSF", 7).put("tgID", it.group)
                .put("vs", JSONObject().put("jsmpeg", JSONObject().put("Normal", streamUrl(it.vid)))))
        }
        return JSONObject().put("total", tables.size).put("tables", list)
    }

    private fun gamePlay(): JSONObject {
        val play = JSONObject()
        tables.map { it.gameType }.distinct().forEach { gt ->
            val t = tables.first { it.gameType == gt }
            val byArea = JSONObject()
            areas(gt).forEach { area ->
                byArea.put(area, JSONObject().put("id", gt + area.padStart(2, '0')).put("odds", odds(gt, area))
                    .put("limit", JSONObject().put("min", t.minBet).put("max", t.maxBet)))
            }
            play.put(gt, byArea)
        }
        return play
    }

    private fun onRequest(conn: WebSocket, id: Int, route: String, body: String) {
        val json = try { JSONObject(body) } catch (e: Exception) { JSONObject() }
        when (route) {
            "gate.gateHandler.queryEntry" -> respond(conn, id, JSONObject().put("code", 200)
                .put("host", socket!!.address.address.hostAddress).put("port", socket!!.address.port))
            "connector.inHandler.enter" -> {
                val sid = json.optString("sid")
                if (sid.isEmpty()) {
                    kick(conn, NO_SESSION_ID)
                    return
                }
                sessions[conn] = sid
                respond(conn, id, playerInfo())
                if (maintenance) {
                    push(conn, "1", JSONObject().put("c", "91").put("t", System.currentTimeMillis())
                        .put("d", JSONObject().put("startTime", System.currentTimeMillis())
                            .put("endTime", System.currentTimeMillis() + 3600_000)))
                } else {
                    val games = JSONObject()
                    tables.map { it.gameType }.distinct().forEach { games.put(it, true) }
                    push(conn, "1", JSONObject().put("c", "1").put("t", System.currentTimeMillis())
                        .put("d", JSONObject().put("gamesList", games)))
                }
            }
            "lobby.lobbyHandler.enterGame" -> {
                respond(conn, id, JSONObject().put("code", 200))
                val now = System.currentTimeMillis()
                push(conn, "2", JSONObject().put("c", "1").put("t", now).put("d", JSONObject()
                    .put("r", JSONArray().put(JSONObject().put("c", "RMB").put("pic", "¥"))).put("haveAutoBet", autoBet)))
                push(conn, "2", JSONObject().put("c", "36").put("t", now).put("d", gamePlay()))
                if (groups.isNotEmpty()) push(conn, "2", JSONObject().put("c", "40").put("t", now).put("d", groupsJson()))
                if (goodRoads.isNotEmpty()) push(conn, "2", JSONObject().put("c", "30").put("t", now)
                    .put("d", JSONObject().put("road", JSONObject(goodRoads as Map<*, *>).toString())))
                push(conn, "2", JSONObject().put("c", "2").put("t", now).put("d", tablesJson()))
            }
            "game.gameHandler.Game" -> {
                respond(conn, id, JSONObject().put("code", 200))
                when (json.optInt("c")) {
                    4 -> bet(json)
                    7 -> {
                        val chips = json.optJSONArray("chips") ?: JSONArray()
                        this.chips = (0 until chips.length()).map { chips.get(it) }
                        push(conn, "2", JSONObject().put("c", "29").put("t", System.currentTimeMillis())
                            .put("d", JSONObject().put("chips", chips)))
                    }
                    8 -> {
                        val road = JSONObject(json.optString("road", "{}"))
                        goodRoads.clear()
                        road.keys().forEach { goodRoads[it] = road.getString(it) }
                        push(conn, "2", JSONObject().put("c", "30").put("t", System.currentTimeMillis())
                            .put("d", JSONObject().put("road", road.toString())))
                    }
                    9 -> {
                        val t = tables.firstOrNull { it.vid == json.optString("vID") }
                        if (t != null) push(conn, "2", JSONObject().put("c", "41").put("t", System.currentTimeMillis())
                            .put("d", JSONObject().put("vID", t.vid).put("ht", JSONArray(t.history))))
                    }
                    12 -> {
                        autoBet = true
                        push(conn, "2", JSONObject().put("c", "51").put("t", System.currentTimeMillis()).put("d", JSONObject()))
                    }
                    13 -> {
                        autoBet = false
                        push(conn, "2", JSONObject().put("c", "52").put("t", System.currentTimeMillis()).put("d", JSONObject()))
                    }
                }
            }
            "connector.entryHandler.autheeEntry" -> autheeEntry(conn, id, json)
            else -> respond(conn, id, JSONObject().put("code", 500))
        }
    }

    // --- RalleTo approval ---

    /** A login waiting for approval: its socket and what it sent (token, uid, deviceid, serviceid, servicename, msg). */
    class Authee(val conn: WebSocket, val request: JSONObject)

    val authees = ConcurrentHashMap<String, Authee>()

    /** The socket server's address (the ws_url the tenant hands out for approvals). */
    val socketAddress: InetSocketAddress get() = socket!!.address

    private fun autheeEntry(conn: WebSocket, id: Int, json: JSONObject) {
        authees[json.optString("uid")] = Authee(conn, json)
        respond(conn, id, JSONObject().put("code", 200))
        push(conn, "onAutheeList", JSONObject().put("authee_list", JSONArray().put(JSONObject()
            .put("uid", json.optString("uid")).put("deviceid", json.optString("deviceid")))))
    }

    /** The member's authenticator approved the login of [uid]: it gets [token]. */
    fun approveAuthee(uid: String, token: String) {
        val authee = authees.remove(uid) ?: throw IllegalStateException("no login of $uid waits")
        push(authee.conn, "onAuth", JSONObject().put("token", token))
    }

    /** The member's authenticator refused the login of [uid]. */
    fun rejectAuthee(uid: String) {
        val authee = authees.remove(uid) ?: throw IllegalStateException("no login of $uid waits")
        push(authee.conn, "onReject", JSONObject())
    }

    private fun pushGame(code: Int, data: JSONObject, error: Int? = null) {
        val body = JSONObject().put("c", code.toString()).put("t", System.currentTimeMillis()).put("d", data)
        if (error != null) body.put("error", error)
        sessions.keys.forEach { push(it, "2", body) }
    }

    private fun respond(conn: WebSocket, id: Int, body: JSONObject) =
        send(conn, PKG_DATA, message(TYPE_RESPONSE, id, null, body.toString()))

    private fun push(conn: WebSocket, route: String, body: JSONObject) =
        send(conn, PKG_DATA, message(TYPE_PUSH, 0, route, body.toString()))

    private fun kick(conn: WebSocket, reason: String) {
        send(conn, PKG_KICK, JSONObject().put("reason", reason).toString().toByteArray())
        conn.close()
    }

    private fun send(conn: WebSocket, type: Int, body: ByteArray?) {
        val length = body?.size ?: 0
        val out = ByteArray(4 + length)
        out[0] = type.toByte()
        out[1] = (length shr 16).toByte()
        out[2] = (length shr 8).toByte()
        out[3] = length.toByte()
        body?.copyInto(out, 4)
        if (conn.isOpen) conn.send(out)
    }

    private fun message(type: Int, id: Int, route: String?, body: String): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(type shl 1)
        if (type == TYPE_REQUEST || type == TYPE_RESPONSE) {
            var value = id
            do {
                val b = value and 0x7f
                value = value ushr 7
                out.write(if (value != 0) b or 0x80 else b)
            } while (value != 0)
        }
        if (route != null) {
            val bytes = route.toByteArray()
            out.write(bytes.size)
            out.write(bytes)
        }
        out.write(body.toByteArray())
        return out.toByteArray()
    }

    private inner class SocketServer(address: InetSocketAddress) : WebSocketServer(address) {
        val started = CountDownLatch(1)

        override fun onStart() {
            started.countDown()
        }

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            sessions.remove(conn)
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}

        override fun onMessage(conn: WebSocket, message: String) {}

        override fun onMessage(conn: WebSocket, message: ByteBuffer) {
            val data = ByteArray(message.remaining())
            message.get(data)
            var offset = 0
            while (offset + 4 <= data.size) {
                val type = data[offset].toInt() and 0xff
                val length = ((data[offset + 1].toInt() and 0xff) shl 16) or
                    ((data[offset + 2].toInt() and 0xff) shl 8) or (data[offset + 3].toInt() and 0xff)
                val body = data.copyOfRange(offset + 4, offset + 4 + length)
                offset += 4 + length
                when (type) {
                    PKG_HANDSHAKE -> send(conn, PKG_HANDSHAKE, JSONObject().put("code", 200)
                        .put("sys", JSONObject().put("heartbeat", 30).put("dict", JSONObject()).put("protos", JSONObject()))
                        .toString().toByteArray())
                    PKG_HANDSHAKE_ACK -> {}
                    PKG_HEARTBEAT -> send(conn, PKG_HEARTBEAT, null)
                    PKG_DATA -> {
                        var i = 0
                        val msgType = (body[i++].toInt() shr 1) and 0x07
                        if (msgType != TYPE_REQUEST) continue
                        var id = 0
                        var shift = 0
                        do {
                            val b = body[i++].toInt() and 0xff
                            id = id or ((b and 0x7f) shl shift)
                            shift += 7
                        } while (b and 0x80 != 0)
                        val routeLength = body[i++].toInt() and 0xff
                        val route = String(body, i, routeLength)
                        i += routeLength
                        onRequest(conn, id, route, String(body, i, body.size - i))
                    }
                }
            }
        }
    }
}
