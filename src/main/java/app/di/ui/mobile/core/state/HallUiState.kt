package app.di.ui.mobile.core.state

import app.game3.GameType
import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import sdk.core.hall.ui.state.GameState

/**
 * State of the live-game hall shared by its views while the hall is open: the game types shown, the
 * group chosen per game, the list style, the video switch, the chosen chip and the hall's events.
 * clear() drops it when the hall closes, so the next hall starts fresh.
 */
class HallUiState {

    /** Client state as (previous, current). */
    val stateSubject: BehaviorSubject<Pair<GameState, GameState>> = BehaviorSubject.create()

    fun viewState(): Observable<Pair<GameState, GameState>> = stateSubject

    fun state(): Observable<Pair<GameState, GameState>> = stateSubject

    val maintenanceSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Game types of the hall tab on show; the hall opens at baccarat. */
    val hallTableTypes: BehaviorSubject<ArrayList<GameType>> = BehaviorSubject.createDefault(arrayListOf(GameType.Baccarat))

    val tableTypes: BehaviorSubject<ArrayList<GameType>> get() = hallTableTypes

    fun getGameTypes(): Observable<ArrayList<GameType>> = hallTableTypes

    val isGoodRoadSort: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Good-road pattern flags: road name to (checked, pattern). */
    val checkBoxState: BehaviorSubject<Map<String, Pair<Boolean, String>>> = BehaviorSubject.create()

    /** Video on/off of the table views. */
    val videoSwitch: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    val videoOn: BehaviorSubject<Boolean> get() = videoSwitch

    val videoSubject: BehaviorSubject<Boolean> get() = videoSwitch

    val streamSwitch: BehaviorSubject<Boolean> get() = videoSwitch

    /** Value of the chip chosen for betting. */
    val selectedChip: BehaviorSubject<Int> = BehaviorSubject.create()

    fun selectedChip(): BehaviorSubject<Int> = selectedChip

    private val chipSelectDone: PublishSubject<Boolean> = PublishSubject.create()

    fun chipSelectDone(): PublishSubject<Boolean> = chipSelectDone

    /** Error code of the last auto-bet start, 0 when it started. */
    private val autoBetResult: PublishSubject<Int> = PublishSubject.create()

    fun autoBetResult(): PublishSubject<Int> = autoBetResult

    /** Table the player is at: the table the table screen (XBBActivity) shows. */
    val currentTable: BehaviorSubject<TableInfo2> = BehaviorSubject.create()

    val siteType: BehaviorSubject<Any> = BehaviorSubject.create()

    /** HallRecycleAdapter.ListStyle of the hall list. */
    val HALL_LIST_STYLE: BehaviorSubject<Any> = BehaviorSubject.create()

    val layoutStyle: BehaviorSubject<Any> get() = HALL_LIST_STYLE

    /** The game types the hall list shows: the hall tab's. */
    val HALL_GAME_SELECT: BehaviorSubject<ArrayList<GameType>> get() = hallTableTypes

    /** Group (site) chosen per game in the hall list; -1 (TableRegistry.allGroupId) lists every group. */
    val HALL_GROUP_SELECT_BACCARAT: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_DRAGON_TIGER: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_SICBO: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_ROULETTE: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_BullBull: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_SEDIE: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_FANTAN: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_FishPrawnCrab: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_ThaiFishPrawnCrab: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_ThreeCard: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_ThreeFace: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)
    val HALL_GROUP_SELECT_Paigow: BehaviorSubject<Any> = BehaviorSubject.createDefault<Any>(-1)

    /** Sub-tab index chosen per game at the table. */
    val baccaratGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val dragonTigerGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val sicboGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val rouletteGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val bullBullGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val sedieGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val fantanGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val fishPrawnCrabGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val thaiFishPrawnCrabGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val threeCardGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val threeFaceGroup: BehaviorSubject<Int> = BehaviorSubject.create()
    val paigowGroup: BehaviorSubject<Int> = BehaviorSubject.create()

    /** Table group id chosen per game. */
    val baccaratSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val dragonTigerSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val sicboSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val rouletteSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val bullBullSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val sedieSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val fantanSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val fishPrawnCrabSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val thaiFishPrawnCrabSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val threeCardSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val threeFaceSelect: BehaviorSubject<Int> = BehaviorSubject.create()
    val paigowSelect: BehaviorSubject<Int> = BehaviorSubject.create()

    /** Hall list events. */
    val HALL_SORT_CHANGED: PublishSubject<Any> = PublishSubject.create()
    val HALL_GOOD_ROAD_CHANGED: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_ADDED: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_REMOVED: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_STATUS: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_RESULT: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_SHUFFLE: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_DEALER: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_LIMIT: PublishSubject<Any> = PublishSubject.create()
    val HALL_TABLE_MAINTAIN: PublishSubject<Any> = PublishSubject.create()

    /** The hall tab's game types, on each change (the first one decides the refresh). */
    val HALL_GAME_TYPE_CHANGED: Observable<out List<GameType>> get() = hallTableTypes

    companion object {
        @JvmField
        var instance: HallUiState = HallUiState()

        @JvmStatic
        fun getInstance(): HallUiState = instance

        @JvmStatic
        fun instance(): HallUiState = instance

        @JvmStatic
        fun clear() {
            instance = HallUiState()
        }
    }
}
