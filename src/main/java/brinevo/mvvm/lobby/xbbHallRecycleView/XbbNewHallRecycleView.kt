/*
 * Hosts the hall list as a RecyclerView driven by a HomePresenter, whose subjects ask it to jiggle
 * or jump its scroll position and whose items it wraps in a new adapter on request. Subscriptions
 * go into bag; detaching clears bag, sets wasDetached and calls initialize on the presenter, and
 * the next attach subscribes the scroll streams again. The layout style from the shared hall UI
 * state picks a 3-column grid or a vertical list, after which the recycled view pool is reset and
 * the adapter notified.
 */
package brinevo.mvvm.lobby.xbbHallRecycleView

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hall.recycler.HallRecycleAdapter
import app.hall.recycler.HomePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import shared.app.ui.base.state.DisposableOwner
import app.di.ui.mobile.core.state.HallUiState as UIStateHall
import app.live.table.ui.mvvm.rx.bag.BagFactory as Bags

class XbbNewHallRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Holds the subscriptions this view makes; it is cleared, not disposed, on detach, so it still
     * accepts new ones after a reattach.
     */
    val bag: CompositeDisposable = Bags.create()

    private val hallViewModel = HomePresenter(context)

    /**
     * Tells onAttachedToWindow to subscribe the scroll streams again; init already did it for the
     * first attach, so without this flag the first attach would subscribe them twice.
     */
    private var wasDetached = false

    val viewModel: HomePresenter
        get() = hallViewModel

    init {
        subscribeScrolls()
    }

    private fun subscribeScrolls() {
        // Each count event waits 50 ms on a Handler bound to the current looper, which is the main
        // thread because of observeOn; the 5 px there-and-back leaves the offset unchanged but
        // still runs two scroll passes.
        hallViewModel.countSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                // nudge the list down and back up again
                Handler().postDelayed({
                    scrollBy(0, 5)
                    scrollBy(0, -5)
                }, 50)
            }
        ).addTo(bag)
        // Each index event jumps straight to that adapter position without animating.
        hallViewModel.indexSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy {
            scrollToPosition(it)
        }.addTo(bag)
    }

    fun clearAdapter(){
        adapter = null
    }

    /**
     * The new adapter is stored on the presenter as view and also installed here, so presenter and
     * list share one instance.
     */
    fun reloadAdapter() {
        val adapterList = hallViewModel.buildItems()
        hallViewModel.view = HallRecycleAdapter(adapterList, context)
        adapter = hallViewModel.view
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wasDetached) {
            wasDetached = false
            subscribeScrolls()
        }
        hallViewModel.observeState()
        // Each layoutStyle emission replaces the layout manager, and every attach adds one more
        // subscription to bag.
        UIStateHall.instance.layoutStyle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy {
                when (it) {
                    HallRecycleAdapter.ListStyle.Grid -> {
                        val layoutManager = GridLayoutManager(context, 3)
                        // Banner and header rows take all 3 spans and sit alone on a row; other
                        // items take 1, giving 3 per row. A null adapter gives a null viewType,
                        // which falls to 1.
                        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                val viewType = adapter?.getItemViewType(position)
                                return when (viewType) {
                                    HallRecycleAdapter.HallItemType.AD_BANNER_TYPE.code -> 3
                                    HallRecycleAdapter.HallItemType.HEADER_ITEM_TYPE.code -> 3
                                    else -> 1
                                }
                            }
                        }
                        setLayoutManager(layoutManager)
                    }
                    else -> {
                        setLayoutManager(LinearLayoutManager(context))
                    }
                }
                // keep one recycled holder of view types 0 and 1 across the pool reset
                val holderType0 = recycledViewPool.getRecycledView(0)
                val holderType1 = recycledViewPool.getRecycledView(1)
                // Clearing discards every pooled holder; the two saved ones are put back so types
                // 0 and 1 each still have one ready holder after the switch.
                recycledViewPool.clear()

                holderType0?.let {
                    recycledViewPool.putRecycledView(it)
                }

                holderType1?.let {
                    recycledViewPool.putRecycledView(it)
                }
                // Rebinds all rows under the new layout manager; skipped when no adapter is set.
                adapter?.notifyDataSetChanged()
            }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scroll and layout-style subscriptions while keeping bag usable for the next
        // attach.
        bag.clear()
        wasDetached = true
        hallViewModel.initialize()
    }
}
