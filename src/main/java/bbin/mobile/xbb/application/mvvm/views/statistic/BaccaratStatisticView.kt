/*
 * Shows six baccarat statistics from the view model's statistic stream, which is subscribed on the
 * io scheduler and delivered on the main thread. Each emission is read by position: 0 player, 1
 * banker, 2 tie, 3 player pair, 4 banker pair and 5 total. Labels come from string resources for
 * zh_tw and zh_cn, and are fixed abbreviations for any other language. onDestroy disposes both
 * this view's bag and the view model's bag.
 */
package bbin.mobile.xbb.application.mvvm.views.statistic

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.viewmodel.statistic.StatisticViewModel
import com.rd7.xbb_game.R
import app.table.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers.io
import util.TextUtils2

class BaccaratStatisticView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :  LinearLayout(context, attrs, defStyleAttr), ViewComponent<StatisticViewModel> {
    override val bag =
        BagFactory.create()

    override  val viewModel = StatisticViewModel()

    /**
     * The subscription starts during construction. The TextViews are looked up by id each time an
     * emission is delivered, rather than being held in fields.
     */
    init {
        val statisticObservable = viewModel.statistic
            .subscribeOn(io())
            .observeOn(mainThread())

        statisticObservable.subscribeBy(
            onNext = {
                if(AppSettings.instance.language == "zh_tw" || AppSettings.instance.language == "zh_cn") {
                    findViewById<TextView>(R.id.player).text = String.format(
                        "%s   %s",
                        context.getString(R.string.baccarat_player),
                        it[0]
                    )
                    findViewById<TextView>(R.id.banker).text = String.format(
                        "%s   %s",
                        context.getString(R.string.baccarat_banker),
                        it[1]
                    )
                    findViewById<TextView>(R.id.tie).text = String.format(
                        "%s  %s",
                        context.getString(R.string.baccarat_tie),
                        it[2]
                    )
                    findViewById<TextView>(R.id.playerPair).text = String.format(
                        "%s   %s", context.getString(R.string.baccarat_player_pair),
                        it[3]
                    )
                    findViewById<TextView>(R.id.bankerPair).text = String.format(
                        "%s   %s", context.getString(R.string.baccarat_banker_pair),
                        it[4]
                    )
                    // Only the total label passes through TextUtils2.formatTotal before being
                    // combined with its value.
                    findViewById<TextView>(R.id.total).text = String.format(
                        "%s   %s", TextUtils2.formatTotal(context.getString(R.string.common_total)),
                        it[5]
                    )
                }else{
                    // For example, an emission whose first element is 12 sets the player field to
                    // "P   12".
                    findViewById<TextView>(R.id.player).text = String.format("P   %s", it[0])
                    findViewById<TextView>(R.id.banker).text = String.format("B   %s", it[1])
                    findViewById<TextView>(R.id.tie).text = String.format("T  %s", it[2])
                    findViewById<TextView>(R.id.playerPair).text = String.format("PP   %s", it[3])
                    findViewById<TextView>(R.id.bankerPair).text = String.format("BP   %s", it[4])
                    findViewById<TextView>(R.id.total).text = String.format("Total   %s", it[5])
                }


            }
        ).addTo(bag)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Besides this view's own subscription, the view model's bag is disposed as well,
        // releasing whatever the view model added to it.
        bag.dispose()
        viewModel.bag.dispose()
    }
}
