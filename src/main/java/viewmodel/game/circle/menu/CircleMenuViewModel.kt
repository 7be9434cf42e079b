package viewmodel.game.circle.menu

import io.reactivex.disposables.CompositeDisposable
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import app.game3.ChipInfo
import app.game3.ChipTable
import app.game3.Limit
import app.table.AppSettings
import io.reactivex.Observable

/**
 * The circle chip menu: the player's chips (from the game server's player info) as chip-table entries,
 * and the player's hall limit.
 */
class CircleMenuViewModel(context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val chipTable = ChipTable(context.resources)

    fun chipList(): Observable<ArrayList<ChipInfo>> =
        AppSettings.instance.chips().map { values -> ArrayList(values.mapNotNull { findChip(it) }) }

    fun hallLimit(): Observable<Limit> = AppSettings.instance.limit()

    /** The chip of the chip table with [value]; another amount is a custom chip (the custom chips' image). */
    fun findChip(value: Int): ChipInfo? =
        chipTable.chipMap[value.toString()]?.let { ChipInfo(it.value.toInt(), it.textStr, it.img_flat) }
            ?: ChipInfo(value, String.format(java.util.Locale.US, "%,d", value), chipTable.chipMap.getValue("custom1").img_flat)
}
