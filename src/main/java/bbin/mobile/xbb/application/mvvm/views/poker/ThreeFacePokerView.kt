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
import org.json.JSONArray

/**
 * The cards of the three face round on show, shown under the video while it is stopped: the banker's
 * and the player's three cards ("cs": {"b": [points], "p": [points]}), empty until they are dealt.
 */
class ThreeFacePokerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val viewModel = ThreeFacePokerViewModel()
    private val bag = CompositeDisposable()
    private val banker = TextView(context).apply { id = R.id.bankerCards }
    private val player = TextView(context).apply { id = R.id.playerCards }

    init {
        addView(banker)
        addView(player)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bag.clear()
        viewModel.cards.observeOn(AndroidSchedulers.mainThread()).subscribeBy { (b, p) ->
            banker.text = b
            player.text = p
        }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }

    class ThreeFacePokerViewModel {
        private val bag = CompositeDisposable()
        /** The banker's and the player's cards as shown, separated by spaces ("" not dealt). */
        val cards: BehaviorSubject<Pair<String, String>> = BehaviorSubject.createDefault(Pair("", ""))

        fun bindTable(table: TableInfo2) {
            bag.clear()
            table.pokers().subscribeBy { cards.onNext(Pair(hand(it.optJSONArray("b")), hand(it.optJSONArray("p")))) }.addTo(bag)
        }

        private fun hand(points: JSONArray?): String =
            (0 until (points?.length() ?: 0)).joinToString(" ") { DragonTigerPokerView.cardName(points!!.getInt(it)) }
    }
}
