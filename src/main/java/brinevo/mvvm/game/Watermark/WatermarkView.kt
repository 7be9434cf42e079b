/*
 * Shows two text values from a ViewModelBase that this view creates itself. The tableMark and
 * siteName streams are each subscribed on the io scheduler and delivered on the main thread. Each
 * value is written into its TextView, and refresh is then called on that TextView. Both
 * subscriptions are added to bag, which onDestroy disposes.
 */
package brinevo.mvvm.game.Watermark

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import domain.mvvm.game.watermark.ViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_watermark.view.*
import util.refresh

class WatermarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<ViewModelBase> {
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel = ViewModelBase()

    /**
     * The subscriptions start in init, so emissions can reach the TextViews as soon as the view is
     * constructed.
     */
    init {
        viewModel.tableMark
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    tv_page_number.text = it
                    tv_page_number.refresh()
                }
            )
            .addTo(bag)

        viewModel.siteName
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    tv_site.text = it
                    tv_site.refresh()
                }
            )
            .addTo(bag)
    }

    /**
     * Disposing bag ends both text subscriptions. Disposing viewModel.bag also releases whatever
     * the view model added to its own bag.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
        viewModel.bag.dispose()
    }
}
