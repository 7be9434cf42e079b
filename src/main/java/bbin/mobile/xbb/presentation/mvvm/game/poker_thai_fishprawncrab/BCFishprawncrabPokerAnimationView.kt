/*
 * Shows the three dice faces of a round and starts a clock animation whenever the view model
 * reports a result that should be shown. On attach, it subscribes to a stream of pairs from the
 * view model. Each pair holds a TableView and a flag, and only pairs whose flag is true get
 * through. For each one, on the main thread, every die value is turned into a drawable looked up
 * by name and set on its ImageView. Then animateClock is handed the clock views. Detaching cancels
 * the clock image's animation and drops the subscription, and onDestroy also clears the view
 * model's own bag.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_thai_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils.animateClock
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.createBag
import app.di.game.model.Dice
import app.di.core.model.TableView
import app.di.core.presentation.game.dice.fishprawncrab.AnimationViewModel
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BCFishprawncrabPokerAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<AnimationViewModel> {
    /**
     * Holds the subscription made in onAttachedToWindow; it is cleared on attach, detach and
     * destroy.
     */
    override val bag: CompositeDisposable = createBag()
    override val viewModel: AnimationViewModel = AnimationViewModel()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing before subscribing keeps repeated attaches from stacking duplicate
        // subscriptions.
        bag.clear()

        // The filter passes only pairs whose second element is true, so a pair like (table, false)
        // changes nothing on screen.
        viewModel
            .animationWithDice()
            .hide()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.second }
            .subscribeBy(
                onNext = {
                    this.setSicboDicesResult(it.first)
                    animateClock(
                        findViewById<ImageView>(R.id.iv_dice_clock),
                        findViewById<ConstraintLayout>(R.id.clockView),
                        findViewById<ImageView>(R.id.iv_dice_clock_shadow)
                    )
                }
            )
            .addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the clock image's ViewPropertyAnimator so no animation keeps running on a detached
        // view.
        findViewById<ImageView>(R.id.iv_dice_clock).animate().cancel()
        bag.clear()
    }

    /**
     * A null triple or a null die yields a null value, which getDiceDrawableId turns into 0.
     */
    private fun setSicboDicesResult(result: TableView) {
        val dice: Triple<Dice?, Dice?, Dice?>? = result.dice
        val dice1 = getDiceDrawableId(dice?.first?.value)
        val dice2 = getDiceDrawableId(dice?.second?.value)
        val dice3 = getDiceDrawableId(dice?.third?.value)

        findViewById<ImageView>(R.id.iv_dice1).setImageResource(dice1)
        findViewById<ImageView>(R.id.iv_dice2).setImageResource(dice2)
        findViewById<ImageView>(R.id.iv_dice3).setImageResource(dice3)
    }

    /**
     * Resolves the drawable by name at run time; values 1 to 6 pick a face, and any other value,
     * null included, gives 0, as does getIdentifier when no drawable has that name.
     */
    fun getDiceDrawableId(value: Int?): Int {
        return when (value) {
            1 -> context.resources.getIdentifier("dicefish", "drawable", context.packageName)
            2 -> context.resources.getIdentifier("dice_th_prawn", "drawable", context.packageName)
            3 -> context.resources.getIdentifier("dicegourd", "drawable", context.packageName)
            4 -> context.resources.getIdentifier("dicetiger", "drawable", context.packageName)
            5 -> context.resources.getIdentifier("dicecrab", "drawable", context.packageName)
            6 -> context.resources.getIdentifier("dicerooster", "drawable", context.packageName)
            else -> 0
        }
    }

    /**
     * Besides this view's bag, the view model's bag is cleared here, since the view model is
     * created and owned by this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }
}
