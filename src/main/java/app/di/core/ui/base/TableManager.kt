package app.di.core.ui.base

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * State of the table on show shared by the live-game views: chosen table group, table, live sound,
 * CDN choice, floating video and chip settings. clear() drops it when the hall closes.
 */
class TableManager {

    /** Group id chosen at the table. */
    val GAME_GROUP_SELECT: BehaviorSubject<Int> = BehaviorSubject.create()

    private val selectedTable: BehaviorSubject<Any> = BehaviorSubject.create()

    fun selectedTable(): BehaviorSubject<Any> = selectedTable

    /** Dealer sound on/off. */
    val liveSound: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    val liveSoundEnabled: BehaviorSubject<Boolean> get() = liveSound

    val liveSoundSubject: BehaviorSubject<Boolean> get() = liveSound

    fun liveSound(): BehaviorSubject<Boolean> = liveSound

    fun liveSoundChanges(): BehaviorSubject<Boolean> = liveSound

    /** Video from the CDN chosen. */
    val isCdnSelected: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val IsCdnSelected: BehaviorSubject<Boolean> get() = isCdnSelected

    val cdnSelectSubject: BehaviorSubject<Boolean> get() = isCdnSelected

    /** A CDN stream is offered for the table. */
    val isCdnAvailable: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val cdnAvailable: BehaviorSubject<Boolean> get() = isCdnAvailable

    val cdnUrls: BehaviorSubject<Boolean> get() = isCdnAvailable

    /** Game rules shown over the video. */
    val ruleVisibility: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val floating: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Video shown in its floating window. */
    fun floating(): BehaviorSubject<Boolean> = floating

    private val isPlaying: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun isPlaying(): BehaviorSubject<Boolean> = isPlaying

    private val loadingState: PublishSubject<Any> = PublishSubject.create()

    fun loadingState(): PublishSubject<Any> = loadingState

    /** Custom chip changes: (chip key, amount), amount -1 when the chip is switched off. */
    private val chipSelections: PublishSubject<Pair<String, Long>> = PublishSubject.create()

    fun chipSelections(): PublishSubject<Pair<String, Long>> = chipSelections

    companion object {
        @JvmField
        var instance: TableManager = TableManager()

        @JvmStatic
        fun clear() {
            instance = TableManager()
        }
    }
}
