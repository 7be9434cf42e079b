/*
 * Rebuilds a list of bet limit rows whenever the presenter's limitInfo stream emits, for as long
 * as the view is attached. Each emission empties limitItemsLayout and inflates one
 * setting_limit_item per limit, showing either a combination image or a formatted name, followed
 * by a "min - max" range. For Baccarat, the last two limits can be skipped depending on betting
 * state and game availability. The subscription is taken on attach and cleared from the bag on
 * detach, so each attach starts a new one.
 */
package bbin.mobile.xbb.application.mvvm.views.setting

import CustomClass.XbbTextView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.game.BettingConfig
import app.di.mvvm.base.view.ViewComponent
import util.MoneyFormatter as AmountFormatter
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.bet.table.BetPresenter
import com.rd7.xbb_game.R
import io.reactivex.rxkotlin.addTo
import app.game3.GameType
import util.TextUtils2

class SettingLimitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :  LinearLayout(context, attrs, defStyleAttr),ViewComponent<BetPresenter> {
    override val viewModel: BetPresenter = BetPresenter(context,resources)

    override val bag = BagFactory.create()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.findViewById<XbbTextView>(R.id.limitTitle).text =TextUtils2.formatTitle(
            context.resources.getString(
                R.string.common_setting_info_limit
            )
        )
        // Removing all children first makes each emission replace the rows instead of appending to
        // the previous ones.
        viewModel.limitInfo.subscribe { it ->
            findViewById<LinearLayout>(R.id.limitItemsLayout).removeAllViews()

            it.forEachIndexed { index, limitItem ->
                val game = viewModel.getGame()
                if (game?.gameType == GameType.Baccarat) {
                    // The betting state is looked up by the presenter's selected index converted
                    // to a string.
                    val betOpen = BettingConfig.GameSession.instance()
                        .isBetAllowed(viewModel.getSelectedIndex().toString()).value()!!
                    // While betting is closed, the last two limits are hidden unless the game is available
                    if (!betOpen && index >= it.size - 2) {
                        // For example, with five limits and betting closed, indices 3 and 4 are
                        // skipped when the game is not available. Returning to the forEachIndexed
                        // label skips only that item and does not end the loop.
                        if (!viewModel.getGame()!!.isAvailable()) {
                            return@forEachIndexed
                        }
                    }
                }

                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.setting_limit_item, findViewById<LinearLayout>(R.id.limitItemsLayout), false)
                // Every freshly inflated row starts with blank name text and a visible image, so
                // the branches below only change what differs.
                itemView.findViewById<XbbTextView>(R.id.limitName).text = ""
                itemView.findViewById<ImageView>(R.id.sedielimit).visibility = View.VISIBLE



                // The four sedie names and the four fishPrawnCrab names each map to their own
                // image and keep the blank name. Any other name goes to the else branch.
                when (limitItem.name) {
                    "sedie_4W0R" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.sed_pic_betcombination01_game)
                    }
                    "sedie_3W1R" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.sed_pic_betcombination02_game)

                    }
                    "sedie_1W3R" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.sed_pic_betcombination03_game)
                    }
                    "sedie_0W4R" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.sed_pic_betcombination04_game)
                    }
                    "fishPrawnCrab_oneColor" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.fpc_pic_one)
                    }"fishPrawnCrab_twoColor" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.fpc_pic_two)
                    }"fishPrawnCrab_threeColor" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.fpc_pic_three)
                    }
                    "fishPrawnCrab_anyColor" -> {
                        itemView.findViewById<ImageView>(R.id.sedielimit).setImageResource(R.drawable.fpc_pic_anycolor)
                    }
                    else -> {
                        // The name is formatted only when it is non-null. A null name leaves the
                        // text null.
                        itemView.findViewById<XbbTextView>(R.id.limitName).text =
                            limitItem.name?.let { it1 -> TextUtils2.formatLimitName(it1) }
                        // INVISIBLE rather than GONE keeps the image's space in the row layout.
                        itemView.findViewById<ImageView>(R.id.sedielimit).visibility = View.INVISIBLE
                    }
                }



                // Both bounds go through MoneyFormatter, imported here as AmountFormatter, and are
                // joined by " - ".
                itemView.findViewById<TextView>(R.id.limitValue).text =  AmountFormatter.format(limitItem.minLimit) + " - " + AmountFormatter.format(
                    limitItem.maxLimit
                )
                // Rows are added in list order, apart from any that were skipped above.
                findViewById<LinearLayout>(R.id.limitItemsLayout).addView(itemView)

            }

        }.addTo(bag)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The subscription taken in onAttachedToWindow is released here, and onDestroy only calls
        // super.
        bag.clear()
    }
}
