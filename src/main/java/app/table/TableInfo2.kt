/*
 * Builds one live table session from a lobby table entry and keeps all of its state in RxJava
 * subjects that views subscribe to, with each update method simply pushing a new value. The nested
 * RoundInfo, CardPresenter, BetInfo, BetStatus and Timer classes group the round, card, bet and
 * timer streams. TableRoad rebuilds the result roads from a history array. The inner Actions,
 * Repository, History and DataStore classes expose the session through the table.api interfaces.
 * They forward into the same road, round subject and applyTableJson, so a push through any of them
 * reaches the same subscribers.
 */
package app.table

import app.data.TableEntry
import app.events.GameStage
import app.events.GameTag
import app.game3.BlockChainPaigowCard
import app.game3.BlockChainThreeFaceCard
import app.game3.Card
import app.game3.DiscardCard
import app.game3.GameType
import app.game3.InsuranceBet
import app.game3.Limit
import app.game3.Streaming
import app.game3.VideoStreaming
import app.message2.BetData
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray
import org.json.JSONObject
import table.api.HistoryRepository
import table.api.TableActions
import table.api.TableDataStore
import table.api.TableRepository
import table.api.TableSession

/**
 * One live table, built from an entry of the lobby's InitialTable push (GameManager.enterLobby):
 * "tID" table id, "vID" video id, "gt" game type code, "a" active, "ht" result history, "tgID" table group,
 * "nTR"/"nSF" seat counts; [current] is the push's server time "t".
 * Round, card, bet, timer and pool state follow the game pushes GameManager hands to it.
 */
class TableInfo2(obj: JSONObject, current: Long) : TableSession {
    /**
     * getInt and getString throw JSONException when "tID" or "vID" is missing, so an entry without
     * them cannot become a session.
     */
    override val tableId: Int = obj.getInt("tID")
    val vccTableId: String = obj.getString("vID")
    /**
     * An unrecognised code becomes GameType.Unknown; TableRoad then builds only the bead road for
     * it.
     */
    override val tableType: GameType = GameType.fromCode(obj.getString("gt")) ?: GameType.Unknown
    override val realTableType: GameType get() = tableType
    val type: GameType get() = tableType
    /** The table's group id (TableRegistry), "tgID" of the table's entry; 0 when it names none. */
    var count: Int = obj.optInt("tgID", 0)
    override val order: Int = 0
    val createdAt: Long = current

    /**
     * Starts from the entry's "a" flag (false when absent); applyTableJson changes it later, and
     * available() and isActive read this same subject.
     */
    private val active = BehaviorSubject.createDefault(obj.optBoolean("a", false))
    /**
     * The same subject backs maintain() and observeLocked(), so locking the table and putting it
     * in maintenance are one state here.
     */
    private val maintain = BehaviorSubject.createDefault(false)
    private val vccMaintain = BehaviorSubject.createDefault(false)
    private val ready = BehaviorSubject.createDefault(true)
    private val visible = BehaviorSubject.createDefault(false)
    /**
     * Subjects created without a default emit nothing to subscribers until their first onNext, and
     * their value stays null until then.
     */
    private val stage = BehaviorSubject.create<GameStage>()
    private val limit = BehaviorSubject.create<Limit>()
    private val betState = BehaviorSubject.createDefault(Pair(false, 0f))
    private val labels = BehaviorSubject.createDefault(ArrayList<String>())
    private val insurance = BehaviorSubject.create<InsuranceBet>()
    /** The table's name, "n" of the table's entry. */
    private val title = BehaviorSubject.createDefault(obj.optString("n"))
    private val subtitle = BehaviorSubject.createDefault("")
    private val highlighted = BehaviorSubject.createDefault(false)
    /**
     * Pair(first = "nTR", second = "nSF"), each 0 when absent; playerCount() reads first.
     */
    private val seatInfo = BehaviorSubject.createDefault(Pair(obj.optInt("nTR", 0), obj.optInt("nSF", 0)))
    private val pokers = BehaviorSubject.createDefault(JSONObject())
    private val dealer = BehaviorSubject.create<JSONObject>()
    private val pool = BehaviorSubject.create<JSONObject>()
    private val marquees = BehaviorSubject.create<ArrayList<String>>()
    private val roundNumber = BehaviorSubject.create<Int>()
    private val roundId = BehaviorSubject.create<String>()
    private val bootId = BehaviorSubject.create<Int>()
    private val shuffling = BehaviorSubject.createDefault(false)
    private val resultShown = BehaviorSubject.createDefault(false)
    /**
     * The map is mutable, but changing it in place does not emit; subscribers only see a new map
     * pushed with onNext.
     */
    private val selectedBets = BehaviorSubject.createDefault<MutableMap<String, Float>>(mutableMapOf())
    private val winBets = BehaviorSubject.createDefault(JSONObject())
    private val payoff = BehaviorSubject.createDefault(Pair(false, 0f))
    private val gameplay = BehaviorSubject.create<JSONObject>()
    /**
     * A PublishSubject replays nothing, so only subscribers present when cancelRound runs receive
     * the round id.
     */
    private val canceledRound = PublishSubject.create<String>()

    private val road = TableRoad()
    private val roundInfo = RoundInfo()
    private val cardPresenter = CardPresenter()
    private val betInfo = BetInfo()
    private val betStatus = BetStatus()
    private val countdownTimer = CountdownTimer()
    /**
     * Timer wraps the same CountdownTimer that countdownTimer() returns, so timers started through
     * timer() are the ones read through countdownTimer().
     */
    private val timer = Timer(countdownTimer)
    private val tableState = TableState()
    private val tableTag = TableTag()
    private var slot = 0

    /**
     * The interface views are inner classes so they can reach this session's road, roundInfo and
     * applyTableJson.
     */
    override val actions: TableActions = Actions()
    override val repository: TableRepository = Repository()
    override val history: HistoryRepository = History()
    override val dataStore: TableDataStore = DataStore()

    /**
     * Kotlin runs initializers in declaration order, so road must stay declared above this block
     * or it would still be null here.
     */
    init {
        // When "ht" is present, the constructor already fills every road the game type has.
        obj.optJSONArray("ht")?.let { road.update(it, tableType) }
    }

    // table
    /** The table's video streams ("vs": rtmp / flv / jsmpeg, each with its Normal, Card and Dealer view). */
    val videoStreaming: VideoStreaming = obj.optJSONObject("vs").let { vs ->
        fun streaming(key: String) = vs?.optJSONObject(key)?.let {
            // A missing view name becomes "", while streaming() returns null when "vs" or that
            // protocol key is absent.
            Streaming(it.optString("Normal", ""), it.optString("Card", ""), it.optString("Dealer", ""))
        }
        VideoStreaming(streaming("rtmp"), streaming("flv"), streaming("jsmpeg"))
    }
    /** How the video player plays the table's stream ("vw"; WebViewVideoPlayer.playVideo), 0 when not given. */
    val videoParams: Int = obj.optInt("vw", 0)
    /** The stream the player page plays: the jsmpeg stream's normal view; empty when the table has none. */
    val videoUrl: String get() = videoStreaming.jsmpeg?.Normal ?: ""

    override fun gameType(): GameType = tableType
    fun tableType(): GameType = tableType

    /** Blockchain tables have their own game type codes (GameType.Bc*, GameType.Blockchain*). */
    fun isBlockChain(): Boolean = tableType.name.startsWith("Bc") || tableType.name.startsWith("Blockchain", ignoreCase = true)

    fun road(): TableRoad = road
    fun roundInfo(): RoundInfo = roundInfo
    fun cardPresenter(): CardPresenter = cardPresenter
    fun betInfo(): BetInfo = betInfo
    fun betStatus(): BetStatus = betStatus
    fun timer(): Timer = timer

    fun active(): BehaviorSubject<Boolean> = active
    fun maintain(): BehaviorSubject<Boolean> = maintain
    /** The table's video source is in maintenance ("vim"). */
    fun vccMaintain(): BehaviorSubject<Boolean> = vccMaintain
    fun observeReady(): BehaviorSubject<Boolean> = ready
    /**
     * Returns maintain, the same subject maintain() gives.
     */
    override fun observeLocked(): BehaviorSubject<Boolean> = maintain
    override fun observeVisible(): BehaviorSubject<Boolean> = visible
    override fun observeTitle(): BehaviorSubject<String> = title
    /** The lobby's table data carries no hot/new tag. */
    override val layout: GameTag get() = GameTag.Non
    override val currentType: GameType get() = tableType
    /** The group the table is listed under (count). */
    override val slotCount: Int get() = count
    /** The table's code as a bet case (CaseController): its id. */
    val code: Int get() = tableId
    override val gameType: GameType get() = tableType
    val tableName: String get() = tableName()
    /** Fish-prawn-crab tables shown by big/small; the lobby's table data names none. */
    val isAlternate: Boolean get() = false
    /** (players at the table, seats free). */
    fun seatInfo(): BehaviorSubject<Pair<Int, Int>> = seatInfo
    fun pokers(): BehaviorSubject<JSONObject> = pokers
    fun dealer(): BehaviorSubject<JSONObject> = dealer
    fun pool(): BehaviorSubject<JSONObject> = pool
    fun marquees(): BehaviorSubject<ArrayList<String>> = marquees
    fun roundNumber(): BehaviorSubject<Int> = roundNumber
    fun roundId(): BehaviorSubject<String> = roundId
    fun bootId(): BehaviorSubject<Int> = bootId
    fun shuffling(): BehaviorSubject<Boolean> = shuffling
    fun resultShown(): BehaviorSubject<Boolean> = resultShown
    fun selectedBets(): BehaviorSubject<MutableMap<String, Float>> = selectedBets
    fun winBets(): BehaviorSubject<JSONObject> = winBets
    fun payoff(): BehaviorSubject<Pair<Boolean, Float>> = payoff
    fun insurance(): BehaviorSubject<InsuranceBet> = insurance
    fun gameplay(): BehaviorSubject<JSONObject> = gameplay
    fun canceledRound(): PublishSubject<String> = canceledRound

    /** The cards of the round; null clears them (a new round). */
    fun updatePokers(card: JSONObject?, gameType: GameType, isBlockChain: Boolean) {
        // A null card pushes a new empty JSONObject, so subscribers always receive a non-null
        // object.
        pokers.onNext(card ?: JSONObject())
    }

    fun setDealer(json: JSONObject) {
        dealer.onNext(json)
    }

    fun updatePool(json: JSONObject) {
        pool.onNext(json)
    }

    fun setWinBets(json: JSONObject) {
        winBets.onNext(json)
    }

    fun applyGamePlay(json: JSONObject) {
        gameplay.onNext(json)
    }

    fun cancelRound(roundId: String) {
        canceledRound.onNext(roundId)
    }

    override fun state(): TableState = tableState
    override fun selectSlot(slot: Int) {
        this.slot = slot
    }
    override fun updateTitle(title: String) {
        this.title.onNext(title)
    }
    /**
     * Stores the state in the DataStore's state subject, which dataStore.state() also returns.
     */
    override fun applyState(json: JSONObject) {
        dataStore.applyState(json)
    }
    /**
     * Only keys present in json change anything; getBoolean throws when "a" is not a boolean.
     */
    override fun applyTableJson(json: JSONObject) {
        if (json.has("a")) active.onNext(json.getBoolean("a"))
        // TableRoad.update rebuilds every road from the whole array rather than appending, so "ht"
        // must carry the full history.
        if (json.has("ht")) road.update(json.getJSONArray("ht"), tableType)
    }
    /**
     * Compares with true because the subject's value is nullable.
     */
    override val isActive: Boolean get() = active.value == true
    /**
     * Title's default comes from optString("n"), which is "" when absent, so this is "" until
     * updateTitle sets a name.
     */
    override fun tableName(): String = title.value ?: ""
    override fun stage(): BehaviorSubject<GameStage> = stage
    override fun limit(): BehaviorSubject<Limit> = limit
    override fun visible(): BehaviorSubject<Boolean> = visible
    override fun betState(): BehaviorSubject<Pair<Boolean, Float>> = betState
    override fun labels(): BehaviorSubject<ArrayList<String>> = labels
    /**
     * The same subject as active(), so availability and the "a" flag always agree.
     */
    override fun available(): BehaviorSubject<Boolean> = active
    override fun insuranceBet(): BehaviorSubject<InsuranceBet> = insurance
    override val isReady: Boolean get() = ready.value == true
    override fun title(): BehaviorSubject<String> = title
    override fun subtitle(): BehaviorSubject<String> = subtitle
    /**
     * seatInfo always has a value from its default, so the fallback 0 only covers a null value.
     */
    override fun playerCount(): Int = seatInfo.value?.first ?: 0
    override fun tag(): TableTag = tableTag
    override fun countdownTimer(): CountdownTimer = countdownTimer
    override fun highlighted(): BehaviorSubject<Boolean> = highlighted

    /**
     * The gesture hint (GestureHintView) tells that a swipe changes the table; it is not shown at a table with no
     * other table of its game to change to.
     */
    fun isHintSuppressed(): Boolean = BetRepository.instance.tables().values.none { it !== this && it.gameType == gameType }

    /** The round's result data ("cs") and the blockchain shoe. */
    class RoundInfo {
        private val round = BehaviorSubject.createDefault(JSONObject())
        private val blockChain = BlockChainInfo()

        fun round(): BehaviorSubject<JSONObject> = round
        /**
         * Returns the last pushed round, or a new empty object that is not stored.
         */
        fun roundData(): JSONObject = round.value ?: JSONObject()
        fun blockChain(): BlockChainInfo = blockChain

        /**
         * Both overloads push data unchanged, so callers may use either one.
         */
        fun updateRound(data: JSONObject, gameType: GameType, isBlockChain: Boolean) {
            round.onNext(data)
        }

        fun updateRound(data: JSONObject) {
            round.onNext(data)
        }
    }

    class BlockChainInfo {
        private val shoe = BehaviorSubject.create<JSONObject>()
        private val discardCards = PublishSubject.create<DiscardCard>()

        fun shoe(): BehaviorSubject<JSONObject> = shoe
        fun discardCards(): PublishSubject<DiscardCard> = discardCards

        /**
         * Subscribers get the latest shoe on subscribe, while discard cards are only delivered to
         * current subscribers.
         */
        fun updateShoe(data: JSONObject) {
            shoe.onNext(data)
        }
    }

    /** The cards and records the table views draw. */
    class CardPresenter {
        private val cards = BehaviorSubject.create<Any>()
        private val records = BehaviorSubject.create<Any>()

        fun cards(): BehaviorSubject<Any> = cards
        fun records(): BehaviorSubject<Any> = records

        /**
         * Every showCards and showRecords overload pushes its data as given.
         */
        fun showCards(gameType: GameType, isBlockChain: Boolean, data: Any) {
            cards.onNext(data)
        }

        fun showCards(gameType: GameType, isBlockChain: Boolean, data: JSONObject, roundInfo: RoundInfo) {
            cards.onNext(data)
        }

        fun showRecords(gameType: GameType, isBlockChain: Boolean, data: Any) {
            records.onNext(data)
        }
    }

    /** The player's bets of the round as the server confirmed them ("b": bet class -> amount). */
    class BetInfo {
        private val totalBet = BehaviorSubject.createDefault(0f)
        private val bets = BehaviorSubject.createDefault(JSONObject())
        private val confirmed = BehaviorSubject.createDefault(JSONObject())
        private val pending = BehaviorSubject.createDefault(JSONObject())

        fun totalBet(): BehaviorSubject<Float> = totalBet
        fun bets(): BehaviorSubject<JSONObject> = bets
        fun confirmed(): BehaviorSubject<JSONObject> = confirmed
        fun pending(): BehaviorSubject<JSONObject> = pending

        /**
         * updateBets feeds confirmed and applyBets feeds pending, so the server's bets and the
         * player's unsent bets stay apart.
         */
        fun updateBets(json: JSONObject) {
            confirmed.onNext(json)
        }

        fun applyBets(json: JSONObject) {
            pending.onNext(json)
        }

        /**
         * Resets totalBet, bets and confirmed but leaves pending unchanged; resetPending clears
         * that separately.
         */
        fun clearBets() {
            totalBet.onNext(0f)
            bets.onNext(JSONObject())
            confirmed.onNext(JSONObject())
        }

        fun resetPending() {
            pending.onNext(JSONObject())
        }
    }

    class BetStatus {
        /**
         * Error codes are delivered once to current subscribers and not replayed.
         */
        private val errors = PublishSubject.create<Int>()
        /**
         * Betting is off until something pushes true.
         */
        private val betAllowed = BehaviorSubject.createDefault(false)

        fun errors(): PublishSubject<Int> = errors
        fun betAllowed(): BehaviorSubject<Boolean> = betAllowed
    }

    /** The round's timers over the table's CountdownTimer. */
    class Timer(private val countdown: CountdownTimer) {
        /**
         * A plain field rather than a subject, so setSequence notifies no one; readers call
         * sequence() when they need it.
         */
        private var sequence = 0L
        private val betTime = BehaviorSubject.create<Int>()
        private val settlementTime = BehaviorSubject.create<Int>()

        fun betTime(): BehaviorSubject<Int> = betTime
        fun settlementTime(): BehaviorSubject<Int> = settlementTime
        fun sequence(): Long = sequence

        /**
         * Both start methods only forward to the shared CountdownTimer, the main and the insurance
         * timer respectively.
         */
        fun start(current: Long, deadline: Long, isAutoStop: Boolean) {
            countdown.startMainTimer(current, deadline, isAutoStop)
        }

        fun startInsurance(current: Long, deadline: Long, isAutoStop: Boolean) {
            countdown.startInsuranceTimer(current, deadline, isAutoStop)
        }

        fun setSequence(value: Long) {
            sequence = value
        }

        fun setBetTime(value: Int) {
            betTime.onNext(value)
        }

        fun setSettlementTime(value: Int) {
            settlementTime.onNext(value)
        }
    }

    private inner class Actions : TableActions {
        override fun getCompleteHistory(actionType: String, siteType: GameType?, confirm: Boolean, seat: Int?) {}
        override fun getStatisticsHistory(key: String, value: Boolean) {}
        /**
         * Null data emits nothing, and data that is not a JSONObject (for example a JSONArray)
         * emits an empty JSONObject to the round subject.
         */
        override fun applyResult(siteType: GameType?, flag: Boolean, data: Any?) {
            if (data != null) roundInfo.round().onNext(data as? JSONObject ?: JSONObject())
        }
        override fun applyList(siteType: GameType?, flag: Boolean, siteJson: JSONArray) {
            // A null siteType falls back to the table's own type, which decides whether the big
            // road and the roads derived from it are built.
            road.update(siteJson, siteType ?: tableType)
        }
        override fun applyTable(siteType: GameType?, flag: Boolean, json: JSONObject, session: TableRepository?) {
            applyTableJson(json)
        }
        /**
         * updateResult and updateList behave exactly like applyResult and applyList.
         */
        override fun updateResult(siteType: GameType?, flag: Boolean, data: Any?) {
            applyResult(siteType, flag, data)
        }
        override fun updateList(siteType: GameType?, flag: Boolean, siteJson: JSONArray) {
            applyList(siteType, flag, siteJson)
        }
    }

    private inner class Repository : TableRepository {
        private val paigowCardState = BehaviorSubject.create<Pair<BlockChainPaigowCard, String>>()
        private val paigowCardEvents = PublishSubject.create<Pair<BlockChainPaigowCard, String>>()
        private val cardState = BehaviorSubject.create<Pair<Card, String>>()
        private val threeFaceCardState = BehaviorSubject.create<Pair<BlockChainThreeFaceCard, String>>()
        /**
         * Keyed by a nullable site type, so null is a key of its own.
         */
        private val entries = mutableMapOf<String?, TableEntry>()
        override val siteUseCase: SiteUseCase = SiteUseCase()

        override fun paigowCardState() = paigowCardState
        /**
         * getOrPut creates one TableEntry per key and returns that same instance on later calls,
         * as lookupEntry does.
         */
        override fun entry(siteType: String?): TableEntry = entries.getOrPut(siteType) { TableEntry() }
        /**
         * siteType and refresh do not change the result; only the "a" and "ht" keys of extra take
         * effect.
         */
        override fun applyTable(extra: JSONObject, siteType: GameType?, refresh: Boolean) {
            applyTableJson(extra)
        }
        override fun cardState() = cardState
        override fun lookupEntry(siteType: String?): TableEntry = entry(siteType)
        override fun paigowCardEvents() = paigowCardEvents
        override fun threeFaceCardState() = threeFaceCardState
    }

    private inner class History : HistoryRepository {
        /** The big road: the grid the good-road patterns (RoadPatternResolver) are read from. */
        override fun roads(): BehaviorSubject<ArrayList<ArrayList<String>>> = road.bigRoad()
        /**
         * Same path as applyTableJson's "ht" step: the whole history rebuilds every road, with a
         * null siteType falling back to the table's type.
         */
        override fun applyHistory(pathData: JSONArray, siteType: GameType?) {
            road.update(pathData, siteType ?: tableType)
        }
    }

    private inner class DataStore : TableDataStore {
        /**
         * Raw JSON pushed through applyData reaches only current subscribers, while state keeps
         * its latest value for new ones.
         */
        private val jsonUpdates = PublishSubject.create<JSONObject>()
        private val state = BehaviorSubject.create<JSONObject>()
        private val progress = PublishSubject.create<Float>()
        override fun jsonUpdates(): PublishSubject<JSONObject> = jsonUpdates
        override fun applyBets(num: Int, args: List<BetData?>) {}
        override fun applyData(data: JSONObject) {
            jsonUpdates.onNext(data)
        }
        /**
         * clear pushes an empty object, so state subscribers see an empty state rather than no
         * value.
         */
        override fun clear() {
            state.onNext(JSONObject())
        }
        /**
         * The parameter shadows the property, hence this.state.
         */
        override fun applyState(state: JSONObject) {
            this.state.onNext(state)
        }
        override fun state(): BehaviorSubject<JSONObject> = state
        override fun progress(): PublishSubject<Float> = progress
        /**
         * reset reports progress 0, only to subscribers present at that moment.
         */
        override fun reset() {
            progress.onNext(0f)
        }
    }
}
