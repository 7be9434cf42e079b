/*
 * Runs the client's link to a Pomelo game backend, from the first socket to live table updates.
 * connectServer opens a websocket to either the gate or the game connector, and the handshake
 * handler then calls enterGate or enterLobby. The gate's reply carries a host and port that lead
 * back into connectServer for the game client, and fetchConnector reaches the same point over
 * HTTP. enterLobby registers push listeners that turn lobby and game messages into updates on
 * BetRepository tables, AppSettings and the event bus, while the request methods send player
 * actions over the same game client. Table-loading state kept across pushes delays game-play rules
 * and road histories until every announced table has arrived.
 */
package app.events

import app.di.ui.mobile.core.state.HallUiState
import service.api.client.base.app.net.Environment
import app.di.core.base.common.network.config.ConnectionState
import shared.app.ui.base.state.DisposableOwner as DisposableHolder
import app.di.core.domain.usecase.GameListUseCase
import app.di.core.user.UserId
import app.game3.BlockChainCard
import app.game3.DiscardCard
import app.game3.GameType
import app.game3.InsuranceBet
import app.game3.InsuranceType
import app.game3.Poker
import app.game3.Suit
import app.message2.BetData
import app.message2.BetRequest
import app.message2.BlockChainShoeRequest
import app.message2.BlockchainLastRound
import app.message2.CCTableHistoryRequest
import app.message2.ChipsRequest
import app.message2.GoodRoadRequest
import app.message2.TableBetRequest
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableInfo2
import app.table.TableRegistry
import app.util.notNull
import app.util.toDateText
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pomelo.exception.PomeloException
import java.io.IOException
import java.net.URI
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import table.api.TableSession

/**
 * Shared through the companion's single instance. Fields written by the socket handlers, such as
 * the table counters, history map and flags, live here and are read by the next push.
 */
class GameManager {
    companion object {
        /**
         * The instance is created when the companion loads. After clearInstance sets it to null,
         * the next getOrCreateInstance builds a fresh manager.
         */
        private var instance: GameManager? = GameManager()
        /**
         * Only drops the shared reference. Clients, handlers and subscriptions set up by the old
         * object are not closed here.
         */
        fun clearInstance() {
            instance = null
        }
        fun getOrCreateInstance(): GameManager {
            if(instance == null) {
                instance = GameManager()
            }
            return instance!!
        }
    }

    /**
     * The event bus is fetched once, when the manager is constructed. Lobby entry, table-load
     * completion and every disconnect reason from the handlers below are published on it.
     */
    val eventBus = BetRepository.instance.eventBus()

    /**
     * Filled in connectServer from the config in use. It is sent as "sid" on lobby entry and
     * passed into the config built from the gate reply, so both hops use the same session.
     */
    private var sessionId = ""
    /**
     * If set, it receives true and completes when table loading ends with at least one open table.
     * It is then cleared, so it fires at most once.
     */
    private var readySubject: BehaviorSubject<Boolean>? = null
    /**
     * Socket to the gate, created for an EnvServerConfig. It is closed as soon as the gate answers
     * in enterGate.
     */
    private var gateClient: pomelo.websocket.PomeloClient? = null
    /**
     * Socket to the game connector, created for every non-gate config. enterLobby and all request
     * methods send through it, and openHandler and closeHandler compare against it by identity.
     */
    private var gameClient: pomelo.websocket.PomeloClient? = null
    private var config: ServerConfig? = null
    /**
     * Assigned in connectServer before the client connects, so it is set before any InitialTable
     * push reaches the filter that reads it.
     */
    private lateinit var enableTableType: Array<GameType>
    /**
     * Holds the latest GamePlayInfo body until all tables are loaded. Code that may run before the
     * first GamePlayInfo push checks isInitialized.
     */
    private lateinit var tempGamePlay: JSONObject
    /**
     * True only after disconnect(true). closeHandler then reports DisconnectByClient instead of
     * DisconnectByServer.
     */
    private var stopped = false
    /**
     * Overwritten in connectServer from config.isEncrypted. The gate reply reuses it to decide wss
     * or ws for the game connection.
     */
    private var secure = true
    /**
     * Stays -1 until the first InitialTable push. Because loadedTables starts at 0 and only grows,
     * the completion check cannot pass before the real total is known.
     */
    var totalTables = -1


    private var lobbySent: Boolean = false
    /**
     * Counts every table entry seen across InitialTable pushes, active or not and filtered or not.
     * Example: a total of 30 sent as 20 then 10 entries reaches completion on the 30th entry of
     * the second push.
     */
    var loadedTables = 0
    private var historyTotal = 0
    /**
     * Road history per vID. All sessions sharing a vID read the same array. RoundResult appends to
     * it, ChangeBoots clears it for non-Paigow games, and GameBegin empties a Paigow history of
     * 100 or more entries.
     */
    private var tableHistory = mutableMapOf<String, JSONArray>()
    private val logTag = "Pomelo Manager"
    val isLobbySent: Boolean
        get() = lobbySent
    /**
     * Called by openHandler once the game client's handshake succeeds, so gameClient must be set.
     * It registers the lobby and game push listeners first and only then sends the connector entry
     * request, whose reply PlayerInfoHandler handles.
     */
    fun enterLobby() {

        val id = sessionId
        // Entry payload: the session id, the current app language, the device type, and fixed
        // wagersType and optimize values. It is built by string concatenation, not through
        // JSONObject.
        val json =
            "{ \"sid\": " +
                    "\"" + id + "\", " +
                    "\"lang\": \"" + AppSettings.instance.language() + "\", " +
                    "\"deviceType\": \"android\" " +
                    ", \"wagersType\": 15 " +
                    ", \"optimize\": 2" +
                    "}"
        // Set before the listeners are registered, so isLobbySent reads true even if the entry
        // request later fails.
        lobbySent = true

        // Lobby pushes carry an integer code in "c" that is mapped through GameMessageType. A
        // non-numeric code throws before any branch runs.
        gameClient!!.on(ServerType.LOBBY.code, object : pomelo.websocket.OnDataHandler {
            override fun onData(message: pomelo.protocol.PomeloMessage.Message) {
                val lobbyRecvCode = Integer.parseInt(message.bodyJson.getString("c"))
                when (GameMessageType.fromValue(lobbyRecvCode)) {
                    GameMessageType.MaintainAll -> {
                        // Starts as the fixed maintenance text. If "d" has both startTime and
                        // endTime, the text becomes the fixed text, then the start time, a "|"
                        // line and the end time, each on its own line.
                        var text = "維護中"
                        try {
                            val startTime = message.bodyJson.getJSONObject("d").getLong("startTime").toString().toDateText()
                            val endTime= message.bodyJson.getJSONObject("d").getLong("endTime").toString().toDateText()
                            text = "維護中"+"\n"+startTime+"\n"+"|"+"\n"+endTime
                        }catch (e:Exception){

                        }
                        BetRepository.instance.maintenanceMessages().onNext(Pair(GameMessageType.MaintainAll, text))
                    }
                    GameMessageType.MaintainCompany -> {
                        val text = "維護中"
                        BetRepository.instance.maintenanceMessages().onNext(Pair(GameMessageType.MaintainCompany, text))
                    }
                    GameMessageType.MaintainGame -> {
                        val text = "維護中"
                        BetRepository.instance.maintenanceMessages().onNext(Pair(GameMessageType.MaintainGame, text))
                    }
                    // The lobby's gamesList is sent back on the lobby entry route wrapped as {"g":
                    // ...}. Only the reply to that request signals lobbyEntered.
                    GameMessageType.GameList -> {
                        val data = message.bodyJson.getJSONObject("d").getJSONObject("gamesList")
                        val json = JSONObject().put("g", data).toString()
                        gameClient!!.request(RouteName.LobbyEntryRoute.route, json, object : pomelo.websocket.OnDataHandler {
                            override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                                eventBus.lobbyEntered()
                            }
                        })
                    }
                    else -> {}
                }
            }
        })
        // Every game push must carry "d", "t" and "c", because these strict getters throw
        // otherwise. "t" is the server timestamp passed to TableInfo2 and the round timers as the
        // current time.
        gameClient!!.on(ServerType.GAME.code, object : pomelo.websocket.OnDataHandler {
            override fun onData(message: pomelo.protocol.PomeloMessage.Message) {
                val data = message.bodyJson.getJSONObject("d")
                val current = message.bodyJson.getLong("t")
                val code = message.bodyJson.getString("c")
                when (ResponseType.fromValue(Integer.parseInt(code))) {
                    ResponseType.OnConnect -> {
                        // The true flag is passed only here, for the full list in "r".
                        // ChangeCurrency and AddCurrency pass false with a single entry.
                        AppSettings.instance.updateCurrencies(message.bodyJson.getJSONObject("d").getJSONArray("r"), true)
                        val has = message.bodyJson.getJSONObject("d").optBoolean("haveAutoBet", false)
                        if(has){
                            AppSettings.instance.restoreAutoBet()
                        }

                    }
                    // The history is stored only in the map. It reaches the roads later through
                    // applyTableHistory at load completion, or through a RoundResult or
                    // ChangeBoots redraw.
                    ResponseType.HistoryInfo -> {
                        historyTotal = data.getInt("total")
                        val vID = data.getString("vID")
                        tableHistory[vID] = data.getJSONArray("history")
                    }
                    // Game-play rules are applied at once only if table loading has already
                    // finished. Otherwise they wait in tempGamePlay. Example: before any
                    // InitialTable, loadedTables 0 differs from totalTables -1, so the rules are
                    // only stored.
                    ResponseType.GamePlayInfo -> {
                        tempGamePlay = data
                        if (loadedTables == totalTables) {
                            applyGamePlay(tempGamePlay)
                        }
                    }
                    ResponseType.InitialTable -> {
                        // Each InitialTable push overwrites the total. The running count in
                        // loadedTables carries over between pushes.
                        totalTables = data.getInt("total")

                        for (i in 0..<data.getJSONArray("tables").length()) {
                            // Incremented before the active check, so inactive entries still count
                            // toward completion.
                            loadedTables++
                            val obj = data.getJSONArray("tables").getJSONObject(i)

                            // Only entries whose "a" flag is true are stored or get history.
                            if (obj.getBoolean("a")) {
                                val tableID = obj.getInt("tID")
                                val vccTableID = obj.getString("vID")
                                val gameTypeString = obj.getString("gt")
                                // With show-all off, only types in enableTableType are stored.
                                // With it on, any type GameType.fromCode recognizes is stored.
                                if ((!ConnectionState.current().isShowAllGames() &&
                                            enableTableType.contains(GameType.fromCode(gameTypeString)))
                                    || (ConnectionState.current().isShowAllGames() && GameType.fromCode(gameTypeString) != null)) {
                                    // The same TableInfo2 object is registered under both its
                                    // numeric tID and its vID. Updates keyed by either id
                                    // therefore reach one object.
                                    val table = TableInfo2(obj, current)
                                    BetRepository.instance.putTable(tableID, table)
                                    BetRepository.instance.putVccTable(vccTableID, table)
                                }
                                // History is kept for every active entry, even one the game-type
                                // filter skipped above.
                                tableHistory[vccTableID] = obj.getJSONArray("ht")

                                // Seat counts are pushed as the pair (nTR, nSF) only when both
                                // keys are present. Every session already registered under this
                                // vID receives them.
                                if (obj.has("nSF") && obj.has("nTR")) {
                                    val trackedTables = BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                                    trackedTables.forEach {
                                        (it as TableInfo2).seatInfo().onNext(
                                            Pair(
                                                obj.optInt("nTR", 0),
                                                obj.optInt("nSF", 0)
                                            )
                                        )
                                    }

                                }
                            }
                            // Checked inside the loop, so completion runs at the exact entry that
                            // makes the counts equal, even in the middle of a push.
                            if (loadedTables == totalTables) {
                                //牌桌載入完成
                                eventBus.tablesLoaded()
                                // With no open tables, only noOpenTable fires. Game-play rules,
                                // history and the ready signals are all skipped.
                                if (BetRepository.instance.openTables().size <= 0) { //無開放遊戲
                                    BetRepository.instance.noOpenTable().onNext(true)
                                } else {
                                    // GamePlayInfo may not have arrived yet, and reading the
                                    // lateinit field unset would throw.
                                    if (this@GameManager::tempGamePlay.isInitialized) {
                                        applyGamePlay(tempGamePlay)
                                    }
                                    applyTableHistory(tableHistory)
                                    // Emits only when the current value is exactly false. A
                                    // subject with no value yet gives null and is left untouched.
                                    if (BetRepository.instance.tablesReady().value == false) {
                                        BetRepository.instance.tablesReady().onNext(true)
                                    }
                                    if (readySubject != null) {
                                        readySubject!!.onNext(true)
                                        readySubject!!.onComplete()
                                        readySubject = null
                                    }
                                }
                            }
                        }
                    }
                    // The credit is read as a double and stored as a float.
                    ResponseType.UpdatePlayerCredit -> {
                        val playerCredit = data.getDouble("cr");
                        AppSettings.instance.updateCredit(playerCredit.toFloat())
                    }
                    // The single currency object is wrapped in a one-element array so the same
                    // update method as OnConnect can take it.
                    ResponseType.ChangeCurrency -> {
                        val list = JSONArray()
                        list.put(data)
                        AppSettings.instance.updateCurrencies(list,false)
                    }
                    ResponseType.AddCurrency ->{
                        val list = JSONArray()
                        list.put(data)
                        AppSettings.instance.updateCurrencies(list,false)
                    }
                    // Two shapes are accepted. With "tID", one table's "b" object is applied.
                    // Without it, every key is a table id mapping to an object that holds "b".
                    ResponseType.PoolInfo -> {
                        if (data.has("tID")) {
                            val tableID = data.getInt("tID")
                            BetRepository.instance.tables()[tableID]?.updatePool(data.getJSONObject("b"))
                            return
                        }
                        // A non-numeric key becomes -1, so it is applied only if some table is
                        // stored under -1. The value is not read when the lookup is null, because
                        // of the safe call.
                        data.keys().forEach {
                            var i: Int = -1
                            try {
                                i = Integer.parseInt(it)
                            } catch (e: NumberFormatException) {
                            }
                            BetRepository.instance.tables()[i]?.updatePool(data.getJSONObject(it).getJSONObject("b"))
                        }
                    }
                    // The card snapshot "cs" goes to every session of the vID. Each session's
                    // pokers and card display are updated, and then its stage is set to Playing.
                    ResponseType.PokerInfo -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables = BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                        val card = data.getJSONObject("cs")
                        trackedTables.forEach {
                            (it as TableInfo2).updatePokers(card, it.gameType(), it.isBlockChain())
                            // the cast selects the overload taking any card data
                            it.cardPresenter().showCards(it.gameType(),it.isBlockChain(),card as Any)
                            it.stage().onNext(GameStage.Playing)
                        }
                    }
                    // The table must already be stored under tID. The !! throws otherwise and ends
                    // this push.
                    ResponseType.LastRound -> {
                        val id = data.getInt("tID")
                        val cc = BetRepository.instance.tables()[id]?.roundInfo()!!

                        cc.updateRound(data.getJSONObject("cs"),BetRepository.instance.tables()[id]!!.gameType(),BetRepository.instance.tables()[id]!!.isBlockChain())
                        BetRepository.instance.tables()[id]?.cardPresenter()?.showRecords(BetRepository.instance.tables()[id]!!.gameType(),BetRepository.instance.tables()[id]!!.isBlockChain(),data.getJSONObject("cs"));
                    }
                    // A new shoe clears the road history and redraws empty roads for every
                    // session, then requests the shoe. Paigow keeps its history here, and
                    // GameBegin trims it instead.
                    ResponseType.ChangeBoots -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables = BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>?
                        val game = trackedTables?.get(0)?.gameType() ?: GameType.Unknown
                        if (game != GameType.Paigow) {
                            tableHistory[vccTableID] = JSONArray()
                            trackedTables?.forEach {
                                it as TableInfo2
                                it.road().update(tableHistory[vccTableID]!!, it.gameType())
                            }
                            getShoe(vccTableID, 1, 2)
                        }
                    }
                    ResponseType.ChangeDealer -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables =  BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                        // The dealer object is rebuilt with the keys did, img and n, from the
                        // push's dID, ip and n fields.
                        val dealer = JSONObject();
                        dealer.put("did", data.optInt("dID"))
                        dealer.put("img", data.getString("ip"))
                        dealer.put("n", data.getString("n"))
                        trackedTables.forEach {
                            (it as TableInfo2).setDealer(dealer)
                        }
                    }
                    // Sets the table's active flag, then emits a general change signal so lists
                    // can refresh whether or not the tID was known.
                    ResponseType.ChangeTableActive ->
                    {
                        val tableID = data.getInt("tID")
                        BetRepository.instance.tables()[tableID]?.active()?.onNext(data.getBoolean("isActive"))
                        BetRepository.instance.tableActiveChanged().onNext(true)
                    }

                    // Same pattern as the active flag, using the "im" maintenance flag.
                    ResponseType.ChangeTableMaintain ->
                    {
                        val tableID = data.getInt("tID")
                        BetRepository.instance.tables()[tableID]?.maintain()?.onNext(data.getBoolean("im"))
                        BetRepository.instance.tableMaintainChanged().onNext(true)
                    }

                    // The vim flag applies to every session of the vID, and the same general
                    // maintenance signal follows.
                    ResponseType.VCCTableMaintain -> {
                        val vccTableID = data.getString("vID")
                        BetRepository.instance.vccTables()[vccTableID]?.forEach {
                            it?.vccMaintain()?.onNext(data.getBoolean("vim"))
                        }
                        BetRepository.instance.tableMaintainChanged().onNext(true)
                    }

                    ResponseType.TableGroup -> {
                        TableRegistry.getOrCreateInstance().parseGroups(data)
                    }
                    ResponseType.SetChips -> {
                        if (!message.bodyJson.has("error")) {
                            val chips = message.bodyJson.getJSONObject("d").getJSONArray("chips")
                            AppSettings.instance.updateChips(chips)
                        }
                    }
                    // The value "d.road" is itself a JSON string and is parsed again here.
                    ResponseType.SetGoodRoad -> {
                        // the player's good-road patterns, coded as GoodRoadRequest sends them: road name to "1_"/"0_" (checked) and the pattern
                        val road = JSONObject(data.getString("road"))
                        // Each value is split as (starts with "1_", text after the first two
                        // characters). Example: "1_xyz" becomes (true, "xyz") and "0_" becomes
                        // (false, ""). A value shorter than two characters throws.
                        HallUiState.instance.checkBoxState.onNext(road.keys().asSequence().associateWith { Pair(road.getString(it).startsWith("1_"), road.getString(it).substring(2)) })
                    }
                    // Without a "marquees" object the push is ignored. Each key must parse as an
                    // integer table id, or the push throws.
                    ResponseType.ChangeTableMarquee->{
                        var marquees = data.optJSONObject("marquees") ?:return
                        var lastMarquees : JSONArray? = null
                        for (tableId in marquees.keys()){
                            // Prefers the app language, then "en", and otherwise reuses the list
                            // chosen for the previous key. Example: if table 5 has only "en" and
                            // table 7 has neither, table 7 gets table 5's English lines.
                            var marquee = marquees.optJSONObject(tableId)?.optJSONArray(AppSettings.instance.language()) ?: marquees.optJSONObject(tableId)?.optJSONArray("en")?: lastMarquees
                            marquee?.let {
                                val localeMarquees = ArrayList<String>()
                                for(i in 0..<it.length()){
                                    localeMarquees.add(it.getString(i))
                                }
                                BetRepository.instance.tables()[Integer.parseInt(tableId)]?.marquees()?.onNext(localeMarquees)
                            }
                            lastMarquees = marquee
                        }

                    }
                    // The "sts" code selects the stage. 6 sets PlayerInsurance and 7 sets
                    // BankerInsurance, and any other value leaves the stage as it is.
                    ResponseType.InsuranceBet->{
                        val vccTableID = data.getString("vID")
                        val stage = data.getInt("sts")
                        val rate = data.getDouble("odds")

                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>? ?: arrayListOf()

                        // Missing "ret" yields 0 as the timer sequence.
                        val sequence = data.optLong("ret");

                        trackedTables.forEach {
                            if(stage == 6){
                                it?.stage()?.onNext(GameStage.PlayerInsurance)
                            }
                            else if(stage == 7){
                                it?.stage()?.onNext(GameStage.BankerInsurance)
                            }

                            // An unknown code skips this session only. The return is local to
                            // forEach, so later sessions are still visited.
                            val type = InsuranceType.fromCode(stage)?:return@forEach
                            // Publishes the insurance offer with the odds, then starts the
                            // insurance countdown from the server time and sequence.
                            it!!.insurance().onNext(InsuranceBet(type,rate))
                            it.timer().startInsurance(current,sequence,false)
                        }
                    }
                    // Shows the "ht" records on every non-null session registered under the vID.
                    ResponseType.CCTableHistory -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>? ?: arrayListOf()
                        trackedTables.forEach {
                            if (it != null) {
                                it.cardPresenter().showRecords(it.gameType(),it.isBlockChain(),data.getJSONArray("ht"))
                            }
                        }
                    }
                    ResponseType.ChangeDefaultBaccaratBigSmallDenyRound->{
                        // -1 marks an absent value, and only a real round count is published.
                        val defaultBaccaratBigSmallDenyRound =  data.optInt("bsdr", -1)
                        val result = if (defaultBaccaratBigSmallDenyRound == -1) null else defaultBaccaratBigSmallDenyRound
                        result?.let {
                            BetRepository.instance.defaultBigSmallDenyRound().onNext(it)
                        }
                    }
                    ResponseType.ChangeDefaultAutoBetAllowGames->{
                        // A missing list is published as an empty array, not skipped.
                        val games = data.optJSONArray("abgs") ?: JSONArray()
                        BetRepository.instance.defaultAutoBetAllowGames().onNext(games)
                    }
                    // An error reply is routed to the table named by "d.tID" and stops there. "d"
                    // must still carry that tID.
                    ResponseType.ReceivedBet -> {
                        if(message.bodyJson.has("error")){
                            val tableId = data.getInt("tID")
                            BetRepository.instance.tables()[tableId]?.betStatus()?.errors()?.onNext(message.bodyJson.getInt("error"))
                            return
                        }
                        val playerId =  data.optInt("pID")
                        val myId = AppSettings.instance.player().id()
                        // Only the current player's own bet reports with a "b" object are applied.
                        // Other players' bets are ignored.
                        if(playerId == myId && data.has("b")){
                            val id = data.getInt("tID")
                            val bets = data.getJSONObject("b")
                            var sum: Float = 0f
                            val keys = bets.keys();
                            // Each bet value is parsed from its string form and added to the sum.
                            // Example: {"1":100,"2":50.5} sums to 150.5, and a non-numeric value
                            // throws.
                            for(key in keys){
                                sum += (bets[key]).toString().toFloat()
                            }
                            // The total goes out first, then the raw bet map, and then the stored
                            // bets are updated and applied.
                            BetRepository.instance.tables()[id]?.betInfo()?.totalBet()?.onNext(sum)
                            BetRepository.instance.tables()[id]?.betInfo()?.bets()?.onNext(bets)
                            BetRepository.instance.tables()[id]?.betInfo()?.updateBets(bets)
                            BetRepository.instance.tables()[id]?.betInfo()?.applyBets(bets)

                        }
                    }
                    ResponseType.LeaveSeat ->{
                    }
                    ResponseType.StartAutoBet ->{
                        // A missing error code becomes 0 before it is published.
                        val error = message.bodyJson.optInt("error",0)
                        HallUiState.instance.autoBetResult().onNext(error)

                    }
                    // Resets every session of the vID for a new round. In order, it sets the
                    // stage, trims Paigow history, clears the cards, sets the round ids and flags,
                    // clears bets, reopens betting and starts the timer.
                    ResponseType.GameBegin ->{
                        val sequence = data.optLong("ret");
                        val vccTableID = data.getString("vID")
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>?
                        val gameType = trackedTables?.get(0)?.gameType() ?: GameType.Unknown
                        trackedTables?.forEach {
                            it as TableInfo2
                            it.stage().onNext(GameStage.NewGameBegin)
                            if (gameType == GameType.Paigow) {
                                // Paigow history is emptied once it reaches 100 entries, and the
                                // session's road is redrawn empty. Example: 100 entries resets the
                                // history, while 99 keeps it.
                                if ((tableHistory[vccTableID]?.length() ?: 0) >= 100) {
                                    tableHistory[vccTableID] = JSONArray()
                                    it.road().update(tableHistory[vccTableID]!!, it.gameType())
                                }
                            }

                            it.updatePokers(null, it.gameType(), it.isBlockChain())
                            it.roundNumber().onNext(data.getInt("br"))

                            it.roundId().onNext(data.getString("rID"))
                            it.bootId().onNext(data.getInt("bID"))
                            it.shuffling().onNext(false)
                            it.resultShown().onNext(false)

                            // Reapplies the round info's own stored data to refresh it after the
                            // card reset above.
                            it.roundInfo().updateRound(it.roundInfo().roundData(), it.gameType(), it.isBlockChain())

                            it.selectedBets().onNext(mutableMapOf())
                            it.betInfo().clearBets()
                            it.setWinBets(JSONObject())

                            it.betInfo().resetPending()
                            it.betStatus().betAllowed().onNext(true)
                            it.payoff().onNext(Pair(false, 0f))
                            // Starts the betting countdown from the server time "t" and the round
                            // sequence "ret". Missing "ret" gives 0.
                            it.timer().start(current , sequence ,false)
                            it.timer().setSequence(sequence)
                        }
                    }
                    // This push names its seat field "nSFR", while the InitialTable entry uses
                    // "nSF". Both land in the same (nTR, seat) pair.
                    ResponseType.NotOpenSForTR -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables = BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                        trackedTables.forEach {
                            (it as TableInfo2).seatInfo().onNext(Pair(data.optInt("nTR", 0), data.optInt("nSFR", 0)))
                        }
                    }
                    // The history for this vID must already exist, from InitialTable, HistoryInfo
                    // or ChangeBoots. The !! throws otherwise.
                    ResponseType.RoundResult -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                        val card = data.getJSONObject("cs")
                        val bets = data.getJSONObject("wb")
                        val newCard = data.opt("rd")
                        trackedTables.forEachIndexed { index, table ->
                            table as TableInfo2
                            // the shared history gets the new result only once
                            var t: JSONArray = if(index == 0) tableHistory[vccTableID]!!.put(newCard) else tableHistory[vccTableID]!!
                            // The stage passes through Playing before WaitForNewGame, so observers
                            // see both transitions for each result.
                            table.stage().onNext(GameStage.Playing)
                            table.resultShown().onNext(true)
                            table.road().update(t,table.gameType())

                            table.updatePokers(card,table.gameType(),table.isBlockChain())
                            table.setWinBets(bets)
                            table.stage().onNext(GameStage.WaitForNewGame)
                            table.roundInfo().updateRound(card)
                            table.cardPresenter().showCards(table.gameType(),table.isBlockChain(),card)
                            table.cardPresenter().showCards(table.gameType(),table.isBlockChain(),card as Any)


                        }
                    }
                    // Both parts run only for a reply without "error". The payoff is published per
                    // table and to the global payoff stream paired with its table object, and the
                    // credit updates separately when "cr" is present.
                    ResponseType.Payoff -> {
                        if (!message.bodyJson.has("error") && data.has("p")) {
                            val payoff = data.getDouble("p");
                            val id = data.getInt("tID")
                            BetRepository.instance.tables()[id]?.payoff()?.onNext(Pair(true, payoff.toFloat()))
                            BetRepository.instance.tables()[id].notNull {
                                BetRepository.instance.payoffs().onNext(Pair(it, payoff.toFloat()))
                            }
                        }
                        if (!message.bodyJson.has("error") && data.has("cr")) {
                            val playerCredit = data.getDouble("cr");
                            AppSettings.instance.updateCredit(playerCredit.toFloat())
                        }
                    }
                    // Marks every session of the vID as shuffling and moves its stage to
                    // Shuffling. GameBegin clears the flag again.
                    ResponseType.Shuffle -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableSession?>? ?: arrayListOf()
                        trackedTables.forEach {
                            (it as TableInfo2).shuffling().onNext(true)
                            it.stage().onNext(GameStage.Shuffling)
                        }
                    }
                    ResponseType.ChangeSettlementTime->{
                        val vccTableID = data.getString("vID")
                        // "smt" is passed through unconverted to each session's timer.
                        val d = data.getInt("smt")
                        BetRepository.instance.vccTables()[vccTableID]?.forEach {
                            it?.timer()?.setSettlementTime(d)
                        }
                    }
                    ResponseType.ChangePlayerUserGroups ->{
                        var PlayerUserGroups = data.optJSONArray("groups") ?: JSONArray()
                        AppSettings.instance.player().userGroups().onNext(PlayerUserGroups)
                    }
                    // Only blockchain sessions act, and only when "cs" is present.
                    ResponseType.BlockChainShoe -> {
                        val vccTableID = data.getString("vID")
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>? ?: arrayListOf()
                       trackedTables.forEach {
                            if (it != null && it.isBlockChain() && data.has("cs")) {
                                when(it.gameType()){
                                    // Baccarat and Dragon Tiger feed the whole push into the
                                    // blockchain shoe model. Other games pass the "cs" array to
                                    // the card presenter.
                                    GameType.Baccarat,GameType.DragonTiger -> {
                                        val co = it.roundInfo().blockChain()
                                        co.updateShoe(data)
                                    }else -> it.cardPresenter().showCards(it.gameType(),it.isBlockChain(),data.getJSONArray("cs"))
                                }
                            }
                        }
                    }
                    ResponseType.ChangeCustomBaccaratBigSmallDenyRound->{
                        val customBaccaratBigSmallDenyRound =  data.optInt("bsdr", -1)
                        val result = if (customBaccaratBigSmallDenyRound == -1) null else customBaccaratBigSmallDenyRound
                        result?.let {
                            BetRepository.instance.customBigSmallDenyRound().onNext(it)
                        }
                    }
                    ResponseType.ChangeCustomAutoBetAllowGames->{
                      var games = data.optJSONArray("abgs") ?: JSONArray()
                      BetRepository.instance.customAutoBetAllowGames().onNext(games)
                    }
                    ResponseType.CustomAutoBetAllowGamesGroups->{
                        var CustomAutoBetAllowGamesGroups = data.optJSONArray("groups") ?: JSONArray()
                        BetRepository.instance.customAutoBetAllowGamesGroups().onNext(CustomAutoBetAllowGamesGroups)
                    }
                    ResponseType.CustomBaccaratBigSmallDenyRoundGroups->{
                        val customBigSmallDenyRoundGroups = data.optJSONArray("groups") ?: JSONArray()
                        BetRepository.instance.customBigSmallDenyRoundGroups().onNext(customBigSmallDenyRoundGroups)
                    }
                    // Publishes all six rule values in one step. Missing round counts are
                    // published as -1, unlike the single-change pushes above that drop -1, and
                    // missing arrays become empty.
                    ResponseType.UserGroupRuleSetting ->{
                        val dbsdr =  data.optInt("dbbsdr", -1)
                        val cbsdr =  data.optInt("cbbsdr", -1)
                        val cbsdrusg =  data.optJSONArray("cbbsdrUserGroups")
                        val dabag =  data.optJSONArray("dabag")
                        val cabag =  data.optJSONArray("cabag")
                        val cabagUserGroups =  data.optJSONArray("cabagUserGroups")
                        BetRepository.instance.defaultBigSmallDenyRound().onNext(dbsdr)
                        BetRepository.instance.customBigSmallDenyRound().onNext(cbsdr)
                        BetRepository.instance.customBigSmallDenyRoundGroups().onNext(cbsdrusg ?: JSONArray())
                        BetRepository.instance.defaultAutoBetAllowGames().onNext(dabag ?: JSONArray())
                        BetRepository.instance.customAutoBetAllowGames().onNext(cabag ?: JSONArray())
                        BetRepository.instance.customAutoBetAllowGamesGroups().onNext(cabagUserGroups ?: JSONArray())


                    }
                    // "cs" must be present, because the !! throws otherwise.
                    ResponseType.CurrentBCHash->{
                        val vccTableID = data.getString("vID")
                        BetRepository.instance.vccTables()[vccTableID]?.forEach{
                            it!!.cardPresenter().showCards(it.gameType(),it.isBlockChain(),data.opt("cs")!!)
                        }
                    }
                    // The vID's sessions are copied to a list first. Each session shows the head
                    // card with its round info, and blockchain sessions also get a second display
                    // of {"h": headCard.cs}.
                    ResponseType.HeadCard -> {
                        val vccTableID = data.getString("vID")
                        val tables = BetRepository.instance.vccTables()[vccTableID]?.toList() ?: arrayListOf()
                        tables.forEach{
                            // A missing head card is shown as an empty object rather than skipped.
                            it!!.cardPresenter().showCards(it.gameType(), it.isBlockChain(), data.optJSONObject("headCard") ?: JSONObject(),it.roundInfo())
                            if(it.isBlockChain()) {
                                val d = JSONObject()
                                d.put("h", data.optJSONObject("headCard")?.optJSONObject("cs"))
                                it.cardPresenter().showCards(it.gameType(),it.isBlockChain(), d)
                            }
                            // The stage changes only after both displays have run.
                            it.stage().onNext(GameStage.OpenHeadCard)
                        }
                    }
                    ResponseType.ChangeGameTime ->{
                        val vccTableID = data.getString("vID")
                        // The new bet time applies to each session's timer under this vID.
                        val time  = data.getInt("allowBetTime")
                        BetRepository.instance.vccTables()[vccTableID]?.forEach{
                            it?.timer()?.setBetTime(time)
                        }
                    }
                    // The "c" field holds a suit letter followed by the point. Example: "h12"
                    // gives Heart's label and point 12. A missing or empty "c" gives Unknown's
                    // label and point 0.
                    ResponseType.DiscardCardInfo -> {
                        val vccTableID = data.getString("vID")
                        val cardJson = data.getJSONObject("cs")
                        val zone = data.getInt("dc")
                        var point = 0
                        var suitString = ""
                        val trackedTables =
                            BetRepository.instance.vccTables()[vccTableID] as ArrayList<TableInfo2?>?
                        val shoeIndex = cardJson.getInt("i")
                        val suitStr = cardJson.getString("s")
                        val handStr = cardJson.getString("h")
                        val cardStr = cardJson.optString("c","")
                        if (cardStr != ""){
                            // Any letter other than s, h, c or d maps to the Unknown label. A
                            // non-integer after the letter throws.
                            point = cardJson.getString("c").substring(1).toInt()
                            suitString = cardJson.getString("c").get(0).toString()
                        }

                        val suit = when (suitString) {
                            "s" -> Suit.Spade.label
                            "h" -> Suit.Heart.label
                            "c" -> Suit.Club.label
                            "d" -> Suit.Diamond.label
                            else -> Suit.Unknown.label
                        }
                        // The card keeps its shoe index "i" and the raw "s" and "h" strings next
                        // to the parsed suit and point.
                        val blockChainCard =  BlockChainCard(shoeIndex,suitStr,handStr,Poker(suit,point))
                        val discardCard = DiscardCard(blockChainCard,zone)
                        trackedTables?.forEach{
                            it?.roundInfo()?.blockChain()?.discardCards()?.onNext(discardCard)
                        }
                        // After the discard is published, the shoe is requested again without a
                        // shoe argument.
                        getShoe(vccTableID, 1)
                    }
                    // Cancels the round given by "rID" on every session of the vID.
                    ResponseType.RoundCanceled -> {
                        val vccTableID = data.getString("vID")
                        val roundID = data.getString("rID")
                        BetRepository.instance.vccTables()[vccTableID]?.forEach {
                            it?.cancelRound(roundID)
                        }
                    }
                    // Picks the app-language text if that key exists, otherwise "en". An empty or
                    // missing text publishes nothing, and otherwise the text is sent as a
                    // one-element list.
                    ResponseType.UsualMarquee ->{
                        val usualMarquees = data.optJSONObject("umq")
                        if (usualMarquees?.has(AppSettings.instance.language()) == true) {
                            val usualMarquees = data.optJSONObject("umq")?.optString(AppSettings.instance.language(),"")
                            val result = if (usualMarquees == "") null else usualMarquees
                            val list = ArrayList<String>()
                            result?.let {
                                list.add(result)
                                BetRepository.instance.usualMarquees().onNext(list)
                            }
                            return

                        }else{
                            val usualMarquees = data.optJSONObject("umq")?.optString("en","")
                            val result = if (usualMarquees == "") null else usualMarquees
                            val list = ArrayList<String>()
                            result?.let {
                                list.add(result)
                                BetRepository.instance.usualMarquees().onNext(list)
                            }
                        }
                    }
                    else -> {}
                }
            }
        })
        // The entry request goes out last, after both listeners are in place, so pushes that come
        // right after entry are not missed.
        gameClient!!.request(
            RouteName.ConnectorEntryRoute.route, json,
            PlayerInfoHandler
        )
    }
    /**
     * Runs when the gate handshake succeeds. The gate's reply names the game connector, and the
     * gate socket is closed before connectServer opens the game socket with the current secure
     * flag and session id.
     */
    fun enterGate() {
        val gateHandler = object : pomelo.websocket.OnDataHandler {
            override fun onData(message: pomelo.protocol.PomeloMessage.Message) {
                // Closing the gate here reaches closeHandler, which reports
                // GateDisconnectedShouldIgnore for it.
                gateClient?.close()
                val newServer = MessageServerConfig(message, secure, sessionId)
                connectServer(newServer)
            }
        }
        gateClient!!.request(
            (RouteName.GateEntryRoute).route, "{ \"token\": \"" + "token" + "\"}",
            gateHandler
        )
    }
    /**
     * Redraws the road of every session registered under each vID key from that key's history
     * array. Keys with no sessions are skipped.
     */
    fun applyTableHistory(tableHistory: Map<String, JSONArray>) {
        tableHistory.keys.forEach {
            val tables = BetRepository.instance.vccTables()[it] as ArrayList<TableInfo2?>?
            tables?.forEach{ table->
                table!!.road().update(tableHistory[it]!!, table.gameType())
            }
        }
    }
    /**
     * For each key that is a known game type, insurance baccarat tables of both kinds get that
     * key's rules on every pass. Other tables get only the rules whose key matches their own game
     * type.
     */
    fun applyGamePlay(jObj: JSONObject) {
        for (key in jObj.keys()) {
            // Keys that GameType.fromCode does not recognize are skipped.
            val gameType = GameType.fromCode(key) ?: continue
            for (table in BetRepository.instance.tables().values) {
                if (table.tableType() == GameType.InsuranceBaccarat) {
                    table.applyGamePlay(jObj.getJSONObject(key))
                    continue
                }
                if (table.tableType() == GameType.BcInsuranceBaccarat) {
                    table.applyGamePlay(jObj.getJSONObject(key))
                    continue
                }
                if (table.gameType() == gameType) {
                    table.applyGamePlay(jObj.getJSONObject(key))
                }
            }
        }
    }
    /**
     * Serializes the good-road choices and sends them on the game action route. The reply is not
     * used, and an exception while building or sending calls disconnect(false).
     */
    fun sendGoodRoad(checkBoxState: MutableMap<String, Pair<Boolean, String>>) {


        try{
            val json = GoodRoadRequest(RequestType.SetGoodRoad.value, checkBoxState).toJson().toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        response.toString()
                    }
                })
            }

        }catch (e:Exception){
            disconnect(false);
        }

    }
    /**
     * Requests the last round for a table. The reply is not used, and any exception is swallowed
     * without disconnecting.
     */
    fun getLastRound(tID: String) {

        try{
            val json = BlockchainLastRound(RequestType.GetLastRound.value, tID).toJson().toString()


            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        val message = "message:$response"

                    }
                })
            }

        }catch (e:Exception){
        }


    }
    /**
     * Sends the selected chips as a ChipsRequest string. The reply is not used, and an exception
     * disconnects with stopped left false.
     */
    fun setChips(selectChips:MutableMap<String, Any>) {

        try{

            val json = ChipsRequest(RequestType.SetChips.value, selectChips).toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        response.toString()

                    }
                })
            }

        }catch (e:Exception){
            disconnect(false);
        }


    }
    /**
     * Requests the table history for a vID and table id. The reply is not used, and exceptions are
     * swallowed.
     */
    fun getHistory(vID: String, tableID: Int) {

        try{
            val json = CCTableHistoryRequest(RequestType.GetHistory.value, vID, tableID, false).toJson().toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        val message = "message:$response"

                    }
                })
            }

        }catch (e:Exception){
        }


    }
    /**
     * Requests the shoe for a vID. The shoe argument may be null. ChangeBoots passes 1 and 2,
     * while DiscardCardInfo passes only 1.
     */
    fun getShoe(vID: String, tableID: Int,shoe:Int? = null) {

        try{
            val json = BlockChainShoeRequest(RequestType.GetShoe.value, vID, tableID,shoe).toJson().toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        val message = "message:$response"

                    }
                })
            }

        }catch (e:Exception){
        }


    }
    /**
     * Sends a TableBetRequest built with the StartAutoBet request type, the table id, the bets and
     * the two seat counts. The reply is not used, and an exception disconnects.
     */
    fun placeBet(tableID: String, betList: List<BetData>, nTR: Int, nSFR: Int, sessionID: Int) {

        try{
            val json = TableBetRequest(
                RequestType.StartAutoBet.value,
                tableID,
                betList,
                nTR,
                nSFR,
                sessionID
            ).toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        response.toString()
                    }
                })
            }

        }catch (e:Exception){
            disconnect(false);
        }


    }
    /**
     * Each bet carries the current player id from AppSettings and a fixed 15. The option is sent
     * as a string, and roadDetail defaults to empty.
     */
    fun bet(tableID: Int, roundNumber: Int, betList: List<BetData>, betOption: Int = 0, roadDetail: String = "") {

        try{
            val json = BetRequest(
                RequestType.Bet.value,
                AppSettings.instance.player().id(),
                tableID,
                15,
                betList,
                betOption.toString(),
                roadDetail
            ).toString()
            gameClient?.let {
                it.request(RouteName.GameActionRoute.route, json, object : pomelo.websocket.OnDataHandler {
                    override fun onData(response: pomelo.protocol.PomeloMessage.Message) {
                        response.toString()
                    }
                })
            }

        }catch (e:Exception){
            disconnect(false);
        }


    }
    /**
     * Asks an HTTP endpoint for the game connector address, then connects to it through
     * connectServer. The config supplies only the secure flag and session id. Every failure is
     * published as OtherConnectErr with DisconnectByServer.
     */
    fun fetchConnector(config: ServerConfig) {
        val client = OkHttpClient.Builder().build()
        // isSSL is sent as 1 or 0, following the environment's SSL option.
        val isSSL = if (ConnectorOptions(ConnectionState.environment()).useSsl()) 1 else 0
        // A configured connector base wins. Otherwise the environment picks the host, PROD may
        // switch to a global host, and unknown environments use the QA host.
        val url  = ConnectionState.connectorBase()?.let { "$it/connector/GSConnector?isSSL=$isSSL" } ?: when(ConnectionState.environment()){
            Environment.QA -> {
                "https://qa-api.example/connector/GSConnector?isSSL=$isSSL"
            }
            Environment.DEV -> {
                "https://dev-api.example/connector/GSConnector?isSSL=$isSSL"
            }
            Environment.PROD -> {
               if (ConnectionState.useGlobalHost()) "https://global-game.example/connector/GSConnector?isSSL=$isSSL"
               else "https://game.example/connector/GSConnector?isSSL=$isSSL"
            }
            else -> {
                "https://qa-api.example/connector/GSConnector?isSSL=$isSSL"
            }

        }
        // The connector call is a plain GET with an Ekey header.
        val request = Request.Builder()
            .url(url)
            .addHeader("Ekey", "YOUR_EKEY")
            .build()

        val call = client.newCall(request)
        // enqueue is asynchronous, so these callbacks, and the connectServer call they make, run
        // on OkHttp's worker thread.
        call.enqueue(object : Callback{
            // A network failure is reported as OtherConnectErr.
            override fun onFailure(call: Call, e: IOException) {
                eventBus.disconnectEvents().onNext(Pair(ConnectErrorCode.OtherConnectErr.code, DisconnectReason.DisconnectByServer))
            }
            override fun onResponse(call: Call, response: Response) {
                try{
                    // A missing body returns with no event, so a caller waiting for a disconnect
                    // event gets none in this case.
                    if(response.body() == null){
                        return
                    }
                    val json = response.body()!!.string()
                    val jsonObject  = JSONObject(json)
                    val status = jsonObject.getString("status")
                    val data = jsonObject.getJSONObject("data")
                    // Any status other than "000" counts as failure. "data" is read before this
                    // check, so a body without it fails through the catch, which raises the same
                    // event.
                    if(status != "000"){
                        eventBus.disconnectEvents().onNext(Pair(ConnectErrorCode.OtherConnectErr.code, DisconnectReason.DisconnectByServer))
                        return
                    }
                    // The connector's host and port are combined with the secure flag and session
                    // id of the config given to connect. it is not the gate (EnvServerConfig), so this builds
                    // gameClient.
                    val serverConfig = JsonServerConfig(data, config.isEncrypted, config.sessionId)
                    connectServer(serverConfig)
                }catch (e:Exception){
                    eventBus.disconnectEvents().onNext(Pair(ConnectErrorCode.OtherConnectErr.code, DisconnectReason.DisconnectByServer))
                }
            }
        })
    }
    /**
     * Closes both clients after detaching their handlers, so these closes do not reach
     * closeHandler or the other callbacks. isManual decides the stopped flag, and request failures
     * pass false.
     */
    fun disconnect(isManual: Boolean = true) {
        stopped = isManual
        gateClient?.let {
            // Null is cast to the handler type to select the setter overload.
            it.setOnKickHandler(null as pomelo.websocket.OnKickHandler?)
            it.setOnCloseHandler(null as pomelo.websocket.OnCloseHandler?)
            it.setOnErrorHandler(null as pomelo.websocket.OnErrorHandler?)
            it.setOnHandshakeSuccessHandler(null as pomelo.websocket.OnHandshakeSuccessHandler?)
            it.setOnCloseHandler(null as pomelo.websocket.OnCloseHandler?)
            it.setOnPingHandler(null as pomelo.websocket.OnPingHandler?)
            it.close()
        }
        gameClient?.let {
            it.setOnKickHandler(null as pomelo.websocket.OnKickHandler?)
            it.setOnCloseHandler(null as pomelo.websocket.OnCloseHandler?)
            it.setOnErrorHandler(null as pomelo.websocket.OnErrorHandler?)
            it.setOnHandshakeSuccessHandler(null as pomelo.websocket.OnHandshakeSuccessHandler?)
            it.setOnCloseHandler(null as pomelo.websocket.OnCloseHandler?)
            it.setOnPingHandler(null as pomelo.websocket.OnPingHandler?)
            it.close()
        }
    }




    /**
     * Waits for the enabled game types before connecting. The config type picks gate or game:
     * EnvServerConfig builds gateClient, and every other config builds gameClient and is kept in
     * config.
     */
    fun connectServer(config: ServerConfig) {
        // Each emission of enabledTableTypes reruns this body, resetting the filter and opening a
        // new client for the same config.
        val disposable = GameListUseCase.instance.enabledTableTypes().subscribe(object : Consumer<Array<GameType>> {
            override fun accept(hs: Array<GameType>) {
                enableTableType = hs
                secure = config.isEncrypted
                sessionId = config.sessionId
                AppSettings.instance.player().setSessionId(sessionId)
                // The scheme follows the secure flag, and the URI joins host and port with a
                // colon.
                val wsScheme = if (secure) "wss://" else "ws://"
                val uri: String = wsScheme + config.host + ":" + config.port
                if (config is EnvServerConfig) {
                    gateClient = pomelo.websocket.PomeloClient(URI(uri))
                } else {
                    this@GameManager.config = config
                    gameClient = pomelo.websocket.PomeloClient(URI(uri))
                }
                val client = if (config is EnvServerConfig) gateClient!! else gameClient!!
                try {
                    // A TLS socket factory is installed only for wss. If SSLContext setup fails,
                    // the factory stays null and null is still passed to setSocketFactory.
                    if (uri.startsWith("wss://", true)) {
                        var factory: pomelo.utils.TLSSocketFactory? = null
                        try {
                            var sslContext: SSLContext
                            sslContext = SSLContext.getInstance("TLS")
                            // Null arguments make the context use the platform's default key
                            // managers, trust managers and random source.
                            sslContext.init(null, null, null)
                            factory = pomelo.utils.TLSSocketFactory(sslContext.getSocketFactory())
                        } catch (ex: NoSuchAlgorithmException) {
                            ex.printStackTrace()
                        } catch (ex: KeyManagementException) {
                            ex.printStackTrace()
                        }

                        client.setSocketFactory(factory)
                    }
                    // All five handlers are attached before connect, so the handshake reaches
                    // openHandler, which routes gate and game by client identity.
                    client.setOnHandshakeSuccessHandler(openHandler)
                    client.setOnErrorHandler(errorHandler)
                    client.setOnKickHandler(kickHandler)
                    client.setOnCloseHandler(closeHandler)
                    client.setOnPingHandler(pingHandler)
                    client.connect()
                } catch (e: Exception) {
                    eventBus.disconnectEvents().onNext(Pair(ConnectErrorCode.GameServerConnectErr.code, DisconnectReason.DisconnectByServer))
                    disconnect(false)
                }
            }
        })
        // The subscription is added to the shared composite, so disposing that composite stops any
        // further reconnects from this call.
        disposable.addTo(DisposableHolder.compositeDisposable())
    }

    /**
     * Identity with gameClient decides the next step. Any other client that completes a handshake
     * is treated as the gate.
     */
    private val openHandler: pomelo.websocket.OnHandshakeSuccessHandler = object : pomelo.websocket.OnHandshakeSuccessHandler {
        override fun onSuccess(client: pomelo.websocket.PomeloClient, obj: JSONObject?) {
            try {
                if(client === gameClient) {
                    ConnectionState.instance.connected = true
                    enterLobby()
                }
                else {
                   enterGate()
                }
            } catch (e: JSONException) {
            } catch (e: PomeloException) {
            }
        }
    }

    /**
     * Errors on either client are reported as GameServerConnectErr. The socket itself is not
     * closed here.
     */
    private val errorHandler: pomelo.websocket.OnErrorHandler = object : pomelo.websocket.OnErrorHandler {
        override fun onError(client: pomelo.websocket.PomeloClient, e: Exception) {
            e.printStackTrace()
            eventBus.disconnectEvents().onNext(Pair(ConnectErrorCode.GameServerConnectErr.code, DisconnectReason.DisconnectByServer))
        }
    }

    /**
     * Gate closes first map to GateDisconnectedShouldIgnore. After that, a manual stop reports
     * DisconnectByClient, and a close without a prior kick reports DisconnectByServer.
     */
    private val closeHandler: pomelo.websocket.OnCloseHandler = object : pomelo.websocket.OnCloseHandler {
        override fun onClose(client: pomelo.websocket.PomeloClient, code: Int, reason: String?, remote: Boolean) {
            // Only the game socket changes the global connected flag. openHandler set it to true
            // when the game handshake succeeded.
            if (client === gameClient) ConnectionState.instance.connected = false
            if(client == gateClient) {
                eventBus.disconnectEvents().onNext(Pair("", DisconnectReason.GateDisconnectedShouldIgnore))
            } else if (stopped) {
                eventBus.disconnectEvents().onNext(Pair("disconnectByClient", DisconnectReason.DisconnectByClient))
            } else if (!kicked) {
                eventBus.disconnectEvents().onNext(Pair("", DisconnectReason.DisconnectByServer))
            }
        }
    }

    /**
     * Set by kickHandler before it publishes, so closeHandler can tell a kicked close from an
     * unexpected one.
     */
    private var kicked = false
    /**
     * Maps the kick reason through ServerErrorCode. Each listed code publishes its own code with a
     * matching reason, for example LobbyDuplicateConnected with DueToSessionExpired. Unlisted or
     * unknown reasons publish the raw reason with DisconnectByServer.
     */
    private val kickHandler: pomelo.websocket.OnKickHandler = object : pomelo.websocket.OnKickHandler {
        override fun onKick(client: pomelo.websocket.PomeloClient, msg: pomelo.protocol.PomeloMessage.Message) {
            val reason = msg.bodyJson.getString("reason")
            kicked = true

            val code = ServerErrorCode.fromCode(reason)
            if(code != null) {
                when (code) {
                    ServerErrorCode.LobbyUserIsKick -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyUserIsKick.code, DisconnectReason.DueToKickFromAdmin))
                        return
                    }
                    ServerErrorCode.GameVCCDisconnect -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.GameVCCDisconnect.code, DisconnectReason.DueToFailToReachVCC))
                        return
                    }
                    ServerErrorCode.GameLongPeriodNoBet -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.GameLongPeriodNoBet.code, DisconnectReason.UserIdle))
                        return
                    }
                    ServerErrorCode.LobbyUserIsNotActive -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyUserIsNotActive.code, DisconnectReason.DueToUserBanned))
                        return
                    }
                    ServerErrorCode.GateIsMaintain -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.GateIsMaintain.code, DisconnectReason.DueToMaintain))
                        return
                    }
                    ServerErrorCode.LobbyAllIsMaintain -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyAllIsMaintain.code, DisconnectReason.DueToMaintain))
                        return
                    }
                    ServerErrorCode.LobbyCompanyIsMaintain -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyCompanyIsMaintain.code, DisconnectReason.DueToMaintain))
                        return
                    }
                    ServerErrorCode.LobbyGameIsMaintain -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyGameIsMaintain.code, DisconnectReason.DueToMaintain))
                        return
                    }
                    ServerErrorCode.LobbyDuplicateConnected -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.LobbyDuplicateConnected.code, DisconnectReason.DueToSessionExpired))
                        return
                    }
                    ServerErrorCode.CNTNoSessionID -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.CNTNoSessionID.code, DisconnectReason.DueToSessionExpired))
                        return
                    }
                    ServerErrorCode.CNTLocationFAIL -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.CNTLocationFAIL.code, DisconnectReason.DisconnectByServer))
                        return
                    }
                    ServerErrorCode.CNTIsIpReject -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.CNTIsIpReject.code, DisconnectReason.DisconnectByServer))
                        return
                    }
                    ServerErrorCode.GameCurrencyInactive -> {
                        eventBus.disconnectEvents().onNext(Pair(ServerErrorCode.GameCurrencyInactive.code, DisconnectReason.DisconnectByServer))
                        return
                    }

                    else -> {}
                }
            }

            eventBus.disconnectEvents().onNext(Pair(reason, DisconnectReason.DisconnectByServer))
        }
    }

    /**
     * Every ping value from either client is forwarded to BetRepository's ping stream.
     */
    private val pingHandler: pomelo.websocket.OnPingHandler = PingStatusHandler

    /**
     * Built from the gate's reply body. "host" must be a string, and "port" may be any JSON value
     * because its string form is used. isProd reflects the environment at construction.
     */
    class MessageServerConfig(data: pomelo.protocol.PomeloMessage.Message, secure: Boolean, sid: String) : ServerConfig {
        override val host: String = data.bodyJson.get("host") as String
        override val port: String = data.bodyJson.get("port").toString()
        override val isEncrypted: Boolean = secure
        override val sessionId: String = sid
        override val isProd: Boolean = ConnectionState.environment() == Environment.PROD

    }

    /**
     * Built from the connector HTTP response's "data" object, with the secure flag and session id
     * taken from the caller's config.
     */
    class JsonServerConfig(data: JSONObject, secure: Boolean, sid: String) : ServerConfig {
        override val host: String = data.getString("host")
        override val port: String = data.getString("port")
        override val isEncrypted: Boolean = secure
        override val sessionId: String = sid
        override val isProd: Boolean = ConnectionState.environment() == Environment.PROD
    }


    private object PingStatusHandler : pomelo.websocket.OnPingHandler {
        override fun onPing(client: pomelo.websocket.PomeloClient, ping: Int) {
           BetRepository.instance.pingStatus().onNext(ping)
        }
    }


    /**
     * Handles the reply to connector entry. It posts the player id to LiveData, which is allowed
     * from the socket thread, and then loads credit, chips, limits, player info, settings and ads
     * into AppSettings.
     */
    private object PlayerInfoHandler : pomelo.websocket.OnDataHandler {
        override fun onData(message: pomelo.protocol.PomeloMessage.Message) {
            val pId = message.bodyJson.getInt("playerID")
            UserId.liveData.postValue(pId);

            // optDouble gives NaN when "credit" is missing, and that NaN is stored as the float
            // credit.
            val credit =  message.bodyJson.optDouble("credit")
            AppSettings.instance.updateCredit(credit.toFloat());
            // "chips" and "limit" are required. A reply without them throws before player info and
            // settings load.
            AppSettings.instance.updateChips(message.bodyJson.getJSONArray("chips"));
            AppSettings.instance.updateLimit(message.bodyJson.getJSONObject("limit"));
            AppSettings.instance.loadPlayerInfo(message.bodyJson);
            AppSettings.instance.loadSettings(message.bodyJson);
            AppSettings.instance.updateAds(message.bodyJson.optJSONArray("ad") ?: JSONArray())
        }
    }
}
