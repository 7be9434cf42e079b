/*
 * Shows a table's dealer name on a hall card. The view model's bindTable forwards the bound
 * table's dealer objects into a subject. While the view is attached, it sets its text from field
 * "n" of the latest object, on the main thread.
 */
package bbin.mobile.xbb.application.mvvm.views.halldealer

import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/** The hall card's dealer: the name of the table's dealer (ChangeDealer push "n"). */
class HallNewDealerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), ViewComponent<HallNewDealerView.ViewModel> {

    override val bag = BagFactory.create()
    override val viewModel = ViewModel()

    class ViewModel : BaseViewModel {
        override val bag = BagFactory.create()
        val dealer: BehaviorSubject<JSONObject> = BehaviorSubject.create()
        private var source: Disposable? = null

        fun bindTable(table: TableInfo2) {
            // Stops the earlier table's subscription, so its pushes no longer reach dealer.
            source?.dispose()
            source = table.dealer().subscribe { dealer.onNext(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first keeps a repeated attach from stacking subscriptions. The BehaviorSubject
        // replays the last dealer at once.
        bag.clear()
        // optString gives an empty text when the object has no "n".
        viewModel.dealer.observeOn(AndroidSchedulers.mainThread()).subscribe { text = it.optString("n") }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }
}
