/*
 * Shows three dice faces from the view model's animationResult stream. On attach it subscribes on
 * the io scheduler and drops emissions whose second value is false. Each remaining result sets the
 * three dice images and starts the clock animation with its shadow. Detach cancels the clock
 * image's running animation and clears the bag, and onDestroy clears the view model's bag as well.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import com.rd7.xbb_game.R
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import core.app.ui.game.live.table.pokersicbo.SicboPokerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.SicboDices

class BCSicboPokerAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ViewComponent<SicboPokerViewModel> {

    override val bag: CompositeDisposable = BagFactory.createBag()
    override val viewModel: SicboPokerViewModel = SicboPokerViewModel()

    private fun setSicboDicesResult(dices: SicboDices) {
        // The drawable name is built from the die number, so 5 looks up dice_red5. A null die or
        // null sicboDices gives dice_rednull. When getIdentifier finds no match it returns 0, and
        // setImageResource(0) clears the image.
        findViewById<ImageView>(R.id.iv_dice1).setImageResource(context.resources.getIdentifier("dice_red" + dices.sicboDices?.first?.number, "drawable", context.packageName))
        findViewById<ImageView>(R.id.iv_dice2).setImageResource(context.resources.getIdentifier("dice_red" + dices.sicboDices?.second?.number, "drawable", context.packageName))
        findViewById<ImageView>(R.id.iv_dice3).setImageResource(context.resources.getIdentifier("dice_red" + dices.sicboDices?.third?.number, "drawable", context.packageName))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dropping any earlier subscription first keeps a repeated attach from delivering each
        // result twice.
        bag.clear()

        // Results are switched to the main thread before the filter and subscriber because both
        // touch views.
        viewModel.animationResult.asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.second }
            .subscribeBy{ it ->
                setSicboDicesResult(it.first)
                // The dice are set before the clock animation starts, so the faces are already in
                // place while it runs.
                ViewUtils.animateClock(findViewById<ImageView>(R.id.iv_dice_clock), findViewById<ConstraintLayout>(R.id.clockView), findViewById<ImageView>(R.id.iv_dice_clock_shadow))
            }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the clock image's ViewPropertyAnimator stops it from running on after the
        // view leaves the window.
        findViewById<ImageView>(R.id.iv_dice_clock).animate().cancel()
        bag.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        // The view model is owned by this view, so its subscriptions are released here together
        // with the view's own.
        viewModel.bag.clear()
    }
}
