/*
 * Shows a horizontal row of site tabs for the table chosen through BetPositionPresenter. After
 * inflation it binds the presenter's observers and listens to selectionSubject, whose pairs carry
 * a table id first and a GameType second. For BlockChain the row is hidden. For any other type it
 * is shown, given a new SubTabAdapter, and loaded for that table.
 */
package brinevo.mvvm.lobby.xbbHallTabView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bet.selection.BetPositionPresenter
import app.bet.selection.SubTabAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.GameType
import shared.app.ui.base.state.DisposableOwner
import app.live.table.ui.mvvm.rx.bag.BagFactory as Bags

class XbbHallSiteSelectorRv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    val bag: CompositeDisposable = Bags.create()

    private val siteViewModel = BetPositionPresenter(context)

    val viewModel: DisposableOwner
        get() = siteViewModel

    override fun onFinishInflate() {
        super.onFinishInflate()
        siteViewModel.bindObservers()
        siteViewModel.selectionSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // block chain tables have no site tabs
                if (it.second == GameType.BlockChain) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Each non-BlockChain selection creates a new adapter, so tabs from the
                    // previous table are not kept.
                    bindAdapter()
                    bindTable(it.second, it.first)
                }
            }.addTo(bag)
    }

    /**
     * The adapter is stored on the presenter as listener, the same instance the list displays.
     */
    private fun bindAdapter() {
        siteViewModel.listener = (SubTabAdapter(context))
        adapter = siteViewModel.listener
    }

    /**
     * Replaces the layout manager on every call, then loads items into whatever adapter listener
     * holds; if none is bound yet, no items are loaded.
     */
    fun bindTable(tableType: GameType, tableId: Int) {
        setLayoutManager(LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        })
        siteViewModel.listener?.loadItems(tableType, tableId)
    }
}
