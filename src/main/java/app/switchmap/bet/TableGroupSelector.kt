/*
 * Turns changes of the shared group selection in TableManager into group positions for one
 * GameType, and lets callers change that selection. observeGroupSelect subscribes to
 * GAME_GROUP_SELECT and, on each emission, pushes the result of computeTableIndex into
 * indexSubject. computeTableIndex looks up where the current selection sits in the TableRegistry
 * group ids. tableType must be assigned before any emission or index lookup.
 */
package app.switchmap.bet

import shared.app.ui.base.state.DisposableOwner
import app.di.core.ui.base.TableManager
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.GameType
import app.table.TableRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class TableGroupSelector : DisposableOwner {
    /**
     * Read on every selection change; accessing it before assignment throws.
     */
    lateinit var tableType: GameType
    private val disposables = BagFactory.newBag()
    override val bag
        get() = disposables

    /**
     * Emits group positions computed by observeGroupSelect; holds no value for late subscribers.
     */
    val indexSubject = PublishSubject.create<Int>()

    /**
     * The subscription is added to bag, so it lives as long as that bag does; calling this twice
     * adds a second subscriber and duplicate emissions.
     */
    fun observeGroupSelect() {
        TableManager.instance.GAME_GROUP_SELECT
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Reads the current subject value rather than the emitted item, then maps it to a
                // position.
                indexSubject.onNext(computeTableIndex(tableType))
            }
            .addTo(bag)
    }

    /**
     * Get table index base on it type and selectType
     */
    fun computeTableIndex(tableType: GameType): Int {
        // The listed types read the current selection, and `!!` throws if none has been emitted;
        // any other type yields 0.
        return when (tableType) {
            GameType.Baccarat -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.DragonTiger -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.Sicbo -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.Roulette -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.Sedie -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.BullBull -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.Fantan -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.ThreeCard -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.FishPrawnCrab -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.ThaiFishPrawnCrab -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.ThreeFace -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            GameType.Paigow -> findGroupIndex(tableType, TableManager.instance.GAME_GROUP_SELECT.value!!)
            else -> 0
        }
    }

    /**
     * Select table group
     * @param groupIndex group index
     */
    fun selectGroup(groupIndex: Int) {
        val type = tableType ?: return
        // Emits only when the value changes, so reselecting the current group does not re-run
        // subscribers.
        if ((TableManager.instance.GAME_GROUP_SELECT.value == groupIndex).not()) {
            TableManager.instance.GAME_GROUP_SELECT.onNext(groupIndex)
        }
    }

    /**
     * Find table group index
     */
    fun findGroupIndex(tableType: GameType, groupId: Int): Int {
        // Defaults to 0 when groupId is absent. For example, ids [3, 5, 7] with groupId 9 also
        // give 0.
        var groupIndex = 0
        TableRegistry.getOrCreateInstance().getGroupIds(tableType).forEachIndexed { index, groupType ->
            if (groupType == groupId) {
                // The scan does not stop early, so the last match wins. For example, ids [3, 5, 7]
                // with groupId 5 give 1.
                groupIndex = index
            }
        }
        return groupIndex
    }
}
