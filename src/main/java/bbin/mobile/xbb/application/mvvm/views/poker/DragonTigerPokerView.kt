package bbin.mobile.xbb.application.mvvm.views.poker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.table.TableInfo2
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * The cards of the dragon tiger round on show, shown under the video while it is stopped: the dragon's
 * and the tiger's card ("cs": {"d": point, "t": point}, 1 = A to 13 = K), empty until they are dealt.
 */
class DragonTigerPokerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val viewModel = DragonTigerPokerViewModel()
    private val bag = CompositeDisposable()
    private val dragon = TextView(context).apply { id = R.id.dragonCard }
    private val tiger = TextView(context).apply { id = R.id.tigerCard }

    init {
        addView(dragon)
        addView(tiger)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bag.clear()
        viewModel.cards.observeOn(AndroidSchedulers.mainThread()).subscribeBy { (d, t) ->
            dragon.text = d
            tiger.text = t
        }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }

    class DragonTigerPokerViewModel {
        private val bag = CompositeDisposable()
        /** The dragon's and the tiger's card as shown ("A", "2".."10", "J", "Q", "K"; "" not dealt). */
        val cards: BehaviorSubject<Pair<String, String>> = BehaviorSubject.createDefault(Pair("", ""))

        fun updateTable(table: TableInfo2) {
            bag.clear()
            table.pokers().subscribeBy { cards.onNext(Pair(cardName(it.optInt("d")), cardName(it.optInt("t")))) }.addTo(bag)
        }
    }

    companion object {
        /** A card's point as shown: 1 "A", 11 "J", 12 "Q", 13 "K", 0 (not dealt) "". */
        fun cardName(point: Int): String = when (point) {
            0 -> ""
            1 -> "A"
            11 -> "J"
            12 -> "Q"
            13 -> "K"
            else -> point.toString()
        }
    }
}
