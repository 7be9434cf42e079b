package table.api

import io.reactivex.subjects.BehaviorSubject

import app.table.CountdownTimer
import app.events.GameStage
import app.events.GameTag
import app.game3.GameType
import app.game3.InsuranceBet
import app.game3.Limit
import app.table.TableState
import app.table.TableTag

import org.json.JSONException
import org.json.JSONObject

/**
 * One table as seen by the hall. The banner adapter compares realTableType, not tableType, with
 * the selected table.
 */
interface TableSession {
    fun state(): TableState

    fun selectSlot(slot: Int)

    fun updateTitle(title: String)

    fun applyState(json: JSONObject)

    /**
     * Throws JSONException on malformed table JSON, whereas applyState declares no exception.
     */
    @Throws(JSONException::class)
    fun applyTableJson(json: JSONObject)

    val isActive: Boolean

    fun tableName(): String

    fun stage(): BehaviorSubject<GameStage>

    fun limit(): BehaviorSubject<Limit>

    val tableId: Int

    fun visible(): BehaviorSubject<Boolean>

    val order: Int

    val actions: TableActions

    fun betState(): BehaviorSubject<Pair<Boolean, Float>>

    fun labels(): BehaviorSubject<ArrayList<String>>

    fun available(): BehaviorSubject<Boolean>

    fun insuranceBet(): BehaviorSubject<InsuranceBet>

    val isReady: Boolean

    fun title(): BehaviorSubject<String>

    val repository: TableRepository

    fun subtitle(): BehaviorSubject<String>

    fun playerCount(): Int

    val history: HistoryRepository

    val realTableType: GameType

    val tableType: GameType

    fun tag(): TableTag

    fun countdownTimer(): CountdownTimer

    val dataStore: TableDataStore

    fun highlighted(): BehaviorSubject<Boolean>

    // read by the live hall (HallRecycleAdapter, XBBNewHallFragment)
    fun observeTitle(): BehaviorSubject<String>

    fun observeVisible(): BehaviorSubject<Boolean>

    fun observeLocked(): BehaviorSubject<Boolean>

    fun gameType(): GameType

    val layout: GameTag

    val currentType: GameType

    val slotCount: Int

    // read by the quick table change (CalreDorChangeAdapter): a row is the current table's when its
    // playerCount matches, and the change publishes (slotCount, playerCount), the table's group and id
    val playerCount: Int get() = tableId

    val gameType: GameType get() = gameType()

    /** The table's site line: its group's name (TableRegistry.refresh). */
    fun observeSubtitle(): BehaviorSubject<String> = subtitle()
}
