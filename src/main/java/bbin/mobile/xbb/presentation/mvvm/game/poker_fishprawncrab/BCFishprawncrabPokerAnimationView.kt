/*
 * Shows the fish-prawn-crab dice result and plays a clock animation with it. While the view is
 * attached to a window, it subscribes to the view model's diceAnimation stream. That stream drops
 * repeated pairs and pairs whose flag is false, then sets the three dice images and starts the
 * clock animation on the main thread. Subscriptions are held in bag, which is cleared on attach,
 * detach and destroy. Destroy also clears the view model's bag.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.core.model.TableView
import app.di.core.presentation.game.dice.fishprawncrab.AnimationViewModel
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BCFishprawncrabPokerAnimationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<AnimationViewModel> {
    override val bag = BagFactory.create()
    override val viewModel = AnimationViewModel()

    // Lets through only the results that should be animated.
    private object ShowResultFilter : Predicate<Pair<TableView, Boolean>> {
        // Passes a pair only when its Boolean is true. The TableView half is not inspected here.
        override fun test(t: Pair<TableView, Boolean>) = t.second
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clearing first drops subscriptions left from an earlier attach, so attaching again does
        // not stack duplicate handlers.
        bag.clear()
        viewModel.diceAnimation
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ShowResultFilter)
                .subscribeBy(onNext = {
                    setSicboDicesResult(it.first)
                    ViewUtils.animateClock( findViewById(R.id.iv_dice_clock), findViewById(R.id.clockView), findViewById(R.id.iv_dice_clock_shadow))
                })
                .addTo(bag)
    }

    override fun onDestroy() {
        super.onDestroy()

        bag.clear()
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any clock animation still running on the clock image, so it does not keep going
        // after the view leaves the window.
        findViewById<ImageView>(R.id.iv_dice_clock).animate().cancel()
        bag.clear()
    }

    private fun setSicboDicesResult(result: TableView) {
        // A null dice triple or a null die gives drawable id 0 for that slot.
        val dice1 = diceDrawableId(result.dice()?.first?.value())
        val dice2 = diceDrawableId(result.dice()?.second?.value())
        val dice3 = diceDrawableId(result.dice()?.third?.value())
        findViewById<ImageView>(R.id.iv_dice1).setImageResource(dice1)
        findViewById<ImageView>(R.id.iv_dice2).setImageResource(dice2)
        findViewById<ImageView>(R.id.iv_dice3).setImageResource(dice3)
    }


    // Maps a dice face (1..6) to its drawable, 0 when there is none.
    private fun diceDrawableId(value: Int?): Int {
        val imageName = when (value) {
            1 -> "dicefish"
            2 -> "diceprawn"
            3 -> "dicegourd"
            4 -> "dicecoin"
            5 -> "dicecrab"
            6 -> "dicerooster"
            else -> return 0
        }
        // The drawable is looked up by name at run time, and getIdentifier returns 0 when no match
        // exists. For example, value 5 resolves the drawable named dicecrab.
        return context.resources.getIdentifier(imageName, "drawable", context.packageName)
    }
}
