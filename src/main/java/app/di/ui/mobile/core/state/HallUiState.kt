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

    /**
     * Group (site) chosen per game in the hall list; -1 (TableRegistry.allGroupId) lists every group. The site
     * selector (SubTabAdapter) writes it as <game>Group, the bet position presenter reads it as <game>Select.
     */
    val HALL_GROUP_SELECT_BACCARAT: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_DRAGON_TIGER: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_SICBO: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_ROULETTE: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_BullBull: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_SEDIE: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_FANTAN: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_FishPrawnCrab: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_ThaiFishPrawnCrab: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_ThreeCard: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_ThreeFace: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)
    val HALL_GROUP_SELECT_Paigow: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)

    /** The group chosen per game, as the site selector writes it. */
    val baccaratGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_BACCARAT
    val dragonTigerGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_DRAGON_TIGER
    val sicboGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_SICBO
    val rouletteGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ROULETTE
    val bullBullGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_BullBull
    val sedieGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_SEDIE
    val fantanGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_FANTAN
    val fishPrawnCrabGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_FishPrawnCrab
    val thaiFishPrawnCrabGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThaiFishPrawnCrab
    val threeCardGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThreeCard
    val threeFaceGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThreeFace
    val paigowGroup: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_Paigow

    /** The same group, as the bet position presenter reads it. */
    val baccaratSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_BACCARAT
    val dragonTigerSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_DRAGON_TIGER
    val sicboSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_SICBO
    val rouletteSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ROULETTE
    val bullBullSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_BullBull
    val sedieSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_SEDIE
    val fantanSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_FANTAN
    val fishPrawnCrabSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_FishPrawnCrab
    val thaiFishPrawnCrabSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThaiFishPrawnCrab
    val threeCardSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThreeCard
    val threeFaceSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_ThreeFace
    val paigowSelect: BehaviorSubject<Int> get() = HALL_GROUP_SELECT_Paigow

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

    init {
        // a group chosen in the site selector changes what the hall list shows: the list refilters as on a table change
        Observable.merge(listOf(HALL_GROUP_SELECT_BACCARAT, HALL_GROUP_SELECT_DRAGON_TIGER, HALL_GROUP_SELECT_SICBO,
            HALL_GROUP_SELECT_ROULETTE, HALL_GROUP_SELECT_BullBull, HALL_GROUP_SELECT_SEDIE, HALL_GROUP_SELECT_FANTAN,
            HALL_GROUP_SELECT_FishPrawnCrab, HALL_GROUP_SELECT_ThaiFishPrawnCrab, HALL_GROUP_SELECT_ThreeCard,
            HALL_GROUP_SELECT_ThreeFace, HALL_GROUP_SELECT_Paigow).map { it.skip(1) })
            .subscribe { HALL_TABLE_STATUS.onNext(it) }
    }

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
