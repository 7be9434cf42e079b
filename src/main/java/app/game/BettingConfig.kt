package app.game

import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Betting state of the table on show: the current table, the chip menu and touch/count-down signals.
 * GameSession holds the session-wide state of the game screens. clear() drops each when the hall closes.
 */
class BettingConfig {

    /** Table info of the table the player sits at. */
    val currentTable: BehaviorSubject<TableInfo2> = BehaviorSubject.create()

    val showChipMenu: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val touchState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** A finger is down on the betting area. */
    fun touchStateSubject(): BehaviorSubject<Boolean> = touchState

    private val countDownRefresh: PublishSubject<Boolean> = PublishSubject.create()

    fun countDownRefresh(): PublishSubject<Boolean> = countDownRefresh

    companion object {
        @JvmField
        val instance: BettingConfig = BettingConfig()

        @JvmStatic
        fun getInstance(): BettingConfig = instance
    }

    class GameSession {

        val resultSubject: PublishSubject<Boolean> = PublishSubject.create()

        /** Another table was chosen: (its group, its table id). */
        val changeTable: PublishSubject<Pair<Int, Int>> = PublishSubject.create()

        /** Site group id chosen at the table. */
        val selectedGroupId: BehaviorSubject<Int> = BehaviorSubject.create()

        /** The shoe dialog is open. */
        val shoeDialogShown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        private val keepSheetExpanded = BehaviorSubject.createDefault(false)
        private val clickSubject = PublishSubject.create<Boolean>()
        private val competitionPending = BehaviorSubject.createDefault(false)
        private val busy = BehaviorSubject.createDefault(false)
        private val tableSelection = PublishSubject.create<Pair<Any, Any>>()
        private val infoClicked = PublishSubject.create<Boolean>()
        private val itemSelected = PublishSubject.create<Boolean>()
        private val stretchChip = BehaviorSubject.createDefault(false)
        private val chipDisplayMode = BehaviorSubject.create<Int>()
        private val stretchMenuOpen = BehaviorSubject.createDefault(false)
        private val betAllowed = HashMap<String, BehaviorSubject<Boolean>>()

        fun keepSheetExpanded(): BehaviorSubject<Boolean> = keepSheetExpanded

        fun clickSubject(): PublishSubject<Boolean> = clickSubject

        /** Whether a competition is pending; told again only when it changes. */
        fun competitionState(): Observable<Boolean> = competitionPending.distinctUntilChanged()

        fun setCompetitionPending(pending: Boolean) {
            competitionPending.onNext(pending)
        }

        fun busy(): BehaviorSubject<Boolean> = busy

        /** Table chosen in the table changer: (slot count, player count). */
        fun tableSelection(): PublishSubject<Pair<Any, Any>> = tableSelection

        fun getInfoClicked(): PublishSubject<Boolean> = infoClicked

        fun itemSelected(): PublishSubject<Boolean> = itemSelected

        fun stretchChip(): BehaviorSubject<Boolean> = stretchChip

        fun chipDisplayMode(): BehaviorSubject<Int> = chipDisplayMode

        /** The chip menu is open: the chip selector's flag (BettingConfig.showChipMenu), as the side menu names it. */
        fun chipSelectorOpen(): BehaviorSubject<Boolean> = BettingConfig.instance.showChipMenu

        fun stretchMenuOpen(): BehaviorSubject<Boolean> = stretchMenuOpen

        /** Whether betting is open at the given position; open until told otherwise. */
        fun isBetAllowed(key: String): BehaviorSubject<Boolean> =
            synchronized(betAllowed) { betAllowed.getOrPut(key) { BehaviorSubject.createDefault(true) } }

        companion object {
            @JvmField
            var instance: GameSession = GameSession()

            @JvmStatic
            fun getInstance(): GameSession = instance

            @JvmStatic
            fun instance(): GameSession = instance

            @JvmStatic
            fun clear() {
                instance = GameSession()
            }
        }
    }
}
