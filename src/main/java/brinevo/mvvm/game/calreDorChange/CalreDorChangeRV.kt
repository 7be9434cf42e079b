package brinevo.mvvm.game.calreDorChange

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calredor.adapter.CalreDorChangeAdapter
import io.reactivex.subjects.BehaviorSubject
import table.api.TableSession

/**
 * The quick table change: the list of the tables the player can change to from the table on show
 * (CalreDorChangeAdapter). viewModel.selectIndex is the position of the row marked as selected; the row then
 * slides aside and its table becomes selectedTable.
 */
class CalreDorChangeRV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    class ViewModel {
        val selectIndex: BehaviorSubject<Int> = BehaviorSubject.create()
    }

    val viewModel = ViewModel()

    /** Lists the tables for the table on show; its adapter is built from the current table's game. */
    fun showTables() {
        layoutManager = LinearLayoutManager(context)
        adapter = CalreDorChangeAdapter(context, this)
    }

    companion object {
        var selectedTable: TableSession? = null
    }
}
