/*
 * Keeps the tab strip in step with the hall state. loadTables subscribes to hallTableTypes, and
 * each list it emits, observed on the main thread, highlights the tab whose code equals the code
 * of the list's first type. The subscription is held in bag.
 */
package app.bet.selection

import android.content.Context
import shared.app.ui.base.state.DisposableOwner
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.GameType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TableTabPresenter(ctx: Context) : DisposableOwner {

    override val bag = BagFactory.createBag()

    var tabView: TableTabAdapter? = null

    fun loadTables() {
        HallUiState.instance.hallTableTypes.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy {
            // Emissions that arrive while tabView is null are dropped.
            tabView?.selectTabByType(it[0].code)
        }.addTo(bag)
    }

    // the tag is accepted but not kept
    class TabItem(
        tag: String,
        val isNew: Boolean,
        val name: String,
        var isSelected: Boolean,
        val tableTypes: ArrayList<GameType>
    )
}
