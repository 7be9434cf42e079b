/*
 * Shows a horizontally scrolling road map list fed by the view model's roadMapList stream, which
 * is subscribed on the io scheduler and delivered on the main thread once the layout has been
 * inflated. The first emission builds the adapter and layout manager, and later emissions hand
 * their data to that same adapter. Tapping the title scrolls the list back to its start. onDestroy
 * releases both this view's bag and the view model's bag.
 */
package bbin.mobile.xbb.application.mvvm.views.roadmap_threeface

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.viewmodel.roadmap.RoadMapViewModel
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers.io
import unnamed.ThreeFaceRoadMapAdapter

class ThreefaceRoadMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewComponent<RoadMapViewModel> {

    override val bag = BagFactory.create()

    override val viewModel = RoadMapViewModel(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Subscribing in onFinishInflate rather than the constructor means roadMapRecycleView can
        // be found by id when emissions arrive.
        val roadMapObservable = viewModel.roadMapList
            .subscribeOn(io())
            .observeOn(mainThread())
        roadMapObservable.subscribeBy(
            onNext = {
                if (viewModel.isFirstLoad) {
                    viewModel.isFirstLoad = false
                    val adapter = ThreeFaceRoadMapAdapter(context,it)
                    findViewById<RecyclerView>(R.id.roadMapRecycleView).adapter = adapter
                    // A span count of 1 with HORIZONTAL orientation gives a single row that
                    // scrolls sideways.
                    findViewById<RecyclerView>(R.id.roadMapRecycleView)!!.layoutManager =
                        GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL,false)
                } else {
                    (findViewById<RecyclerView>(R.id.roadMapRecycleView).adapter as  ThreeFaceRoadMapAdapter).update(it)
                }
            }
        ).addTo(bag)
        findViewById<LinearLayout>(R.id.title).setOnClickListener{
            findViewById<RecyclerView>(R.id.roadMapRecycleView).smoothScrollToPosition(0)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
        viewModel.bag.dispose()
    }

}
