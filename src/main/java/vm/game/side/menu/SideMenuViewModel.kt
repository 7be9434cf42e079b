package vm.game.side.menu

import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import app.di.ui.mobile.core.state.HallUiState
import app.game3.ChipInfo
import app.game3.ChipTable
import app.game3.GameType
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import table.api.TableSession

/**
 * The side menu of a table: the table's game type and the chip shown for a selected chip value.
 */
class SideMenuViewModel(context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()

    private val chipTable = ChipTable(context.resources)

    val tableType: Observable<GameType> = HallUiState.instance.currentTable.ofType(TableSession::class.java).map { it.tableType }

    /** The chip of the chip table with [value]; another amount is a custom chip (the custom chips' image). */
    fun chipFor(value: Int): ChipInfo? =
        chipTable.chipMap[value.toString()]?.let { ChipInfo(it.value.toInt(), it.textStr, it.img_flat) }
            ?: ChipInfo(value, String.format(java.util.Locale.US, "%,d", value), chipTable.chipMap.getValue("custom1").img_flat)
}
