/*
 * Lists the view model's good-road patterns in a RecyclerView with swipe menus. Each goodRoad
 * emission is copied into one shared list. The first emission builds the adapter, swipe menu
 * creator and item menu listener around that list, and later ones only notify the adapter.
 * Detaching runs onDestroy, which recycles the adapter's two bitmaps and clears both disposable
 * bags.
 */
package bbin.mobile.xbb.application.mvvm.views.goodroad

import CustomClass.swipeMenuCustom.XbbSwipeRecyclerView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.views.table.GoodRoadAdapter
import app.di.ui.mvvm.common.views.table.GoodRoadViewModel
import app.di.ui.mvvm.common.views.table.RoadItemMenuClickListener
import app.di.ui.mvvm.common.views.table.RoadSwipeMenuCreator
import app.game3.RoadPattern
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GoodRoadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<GoodRoadViewModel> {
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel: GoodRoadViewModel = GoodRoadViewModel()
    private var adapter : GoodRoadAdapter? = null
    // the patterns shown: the swipe menu, its click listener and the adapter read this one list
    private val roads = ArrayList<RoadPattern>()
    init {
        // The first emission sets up the list view; later ones (a check, the server's echo) refill its rows.
        viewModel.goodRoad.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                setRecycleView(it)
            }
        ).addTo(bag)
    }

    private fun setRecycleView(roadPatternArray: ArrayList<RoadPattern>){
        // The list is refilled in place rather than replaced, because the adapter, menu creator
        // and listener all keep this same list object.
        roads.clear()
        roads.addAll(roadPatternArray)
        // SwipeRecyclerView takes its menu creator and click listener only before its adapter
        adapter?.let { it.notifyDataSetChanged(); return }
        val road = this.findViewById<View>(R.id.goodRoadRecycleView) as XbbSwipeRecyclerView
        adapter = GoodRoadAdapter(context, roads)
        val dd = com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(0, 0, 20)
        road.let {
            it.setSwipeMenuCreator(RoadSwipeMenuCreator(context, roads))
            // The adapter was assigned just above, so the !! cannot fail here.
            it.setOnItemMenuClickListener(RoadItemMenuClickListener(roads, adapter!!)) // callback of custom item swipe menu click.
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            it.addItemDecoration(dd)
            // Allowing zero pooled views for view type 0 means rows of that type that scroll off
            // are not kept for reuse.
            it.recycledViewPool.setMaxRecycledViews(0,0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each bitmap is recycled and then its reference is cleared, so the adapter holds no
        // recycled bitmap afterwards.
        adapter?.firstBitmap()?.recycle()
        adapter?.setFirstBitmap(null)
        adapter?.secondBitmap()?.recycle()
        adapter?.setSecondBitmap(null)
        // Clearing the bag disposes the goodRoad subscription made in init, so after a detach this
        // view gets no more lists, even if it is attached again.
        bag.clear()
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }
}
