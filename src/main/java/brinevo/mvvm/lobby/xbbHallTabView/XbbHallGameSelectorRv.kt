/*
 * Shows a horizontal strip of game tabs backed by a TableTabPresenter. Once inflated it loads
 * tables, installs a new TableTabAdapter that the presenter keeps as tabView, and rebuilds the
 * tabs from index 0 whenever GameUseCase reports the UI ready.
 */
package brinevo.mvvm.lobby.xbbHallTabView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import domain.GameUseCase
import app.bet.selection.TableTabAdapter
import app.bet.selection.TableTabPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import shared.app.ui.base.state.DisposableOwner
import app.live.table.ui.mvvm.rx.bag.BagFactory as Bags

class XbbHallGameSelectorRv @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val bag: CompositeDisposable = Bags.create()

    private val gameViewModel = TableTabPresenter(context)

    val viewModel: DisposableOwner
        get() = gameViewModel

    fun bindAdapter() {
        // The presenter and the list hold the same adapter, so whatever the presenter does to
        // tabView is what the list shows.
        gameViewModel.tabView = (TableTabAdapter(context))
        adapter = gameViewModel.tabView
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        gameViewModel.loadTables()
        bindAdapter()
        setLayoutManager(LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        })
        // filter drops false values, so only true emissions rebuild, and each true emission
        // rebuilds again from tab 0.
        GameUseCase.instance.uiReady.filter { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy {
                gameViewModel.tabView?.rebuildTabs(0)
            }.addTo(bag)
    }
}
