/*
 * Shows a four-disc result that is driven by the view model's animationResult stream. On attach it
 * subscribes to that stream on the io scheduler and handles results on the main thread. Each
 * emission whose second value is true paints the discs red or white from the redCount field, then
 * starts the clock animation. The bag is cleared on attach before subscribing, on detach, and in
 * onDestroy, which also clears the view model's bag. The watch-boot and help buttons open dialogs
 * through the host activity's fragment manager.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import com.rd7.xbb_game.R
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import core.app.ui.game.live.table.pokersicbo.SediePokerViewModel
import dialog.HelpDialog
import dialog.WatchBootDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.SedieDisc

class BCSediePokerAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ViewComponent<SediePokerViewModel> {

    /**
     * Holds the animationResult subscription; onAttachedToWindow adds one entry and
     * onDetachedFromWindow drops it.
     */
    override val bag: CompositeDisposable = BagFactory.createBag()
    /**
     * Each view instance builds its own view model rather than receiving a shared one, which is
     * why onDestroy clears its bag here.
     */
    override val viewModel: SediePokerViewModel = SediePokerViewModel()

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<Button>(R.id.watchBoot).setOnClickListener {
            val dialog = WatchBootDialog.newInstance()
            // The cast requires the view to be inflated with an AppCompatActivity context; any
            // other context throws ClassCastException on tap.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
        }

        findViewById<ImageButton>(R.id.questionButton).setOnClickListener {
            val dialog = HelpDialog.newInstance()
            dialog.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
        }
    }

    /**
     * All four discs are blanked first, so a null redCount leaves them empty instead of showing
     * the previous round.
     */
    private fun setSedieDiscsResult(sedieDisc: SedieDisc) {
        findViewById<ImageView>(R.id.iv_disc0).setImageResource(0)
        findViewById<ImageView>(R.id.iv_disc1).setImageResource(0)
        findViewById<ImageView>(R.id.iv_disc2).setImageResource(0)
        findViewById<ImageView>(R.id.iv_disc3).setImageResource(0)

        if (sedieDisc.redCount == null)
            return

        // Counts above 3 turn every disc red and counts below 1 turn them all white, because the
        // loop only compares i < count.
        val count = sedieDisc.redCount!!.toInt()

        (0..3).forEach { i ->
            val cell = context.resources.getIdentifier("iv_disc" + i.toString(), "id", context.packageName)
            if (i < count)
                (findViewById(cell) as ImageView).setImageResource(R.drawable.disc_red)
            else
                (findViewById(cell) as ImageView).setImageResource(R.drawable.disc_white)
        }
        // The loop fills reds from the left, and only counts 2 and 1 are then moved to the right
        // end. For example, count 2 first gives red,red,white,white and becomes
        // white,white,red,red. Count 1 becomes white,white,white,red, while count 3 stays
        // red,red,red,white.
        if (count % 2 == 0) {   //鋪底 紅2
            if (count == 2) {
                findViewById<ImageView>(R.id.iv_disc0).setImageResource(R.drawable.disc_white)
                findViewById<ImageView>(R.id.iv_disc1).setImageResource(R.drawable.disc_white)
                findViewById<ImageView>(R.id.iv_disc2).setImageResource(R.drawable.disc_red)
                findViewById<ImageView>(R.id.iv_disc3).setImageResource(R.drawable.disc_red)
            }
        } else { // 從右邊開始鋪底 紅1
            if (count == 1) {
                findViewById<ImageView>(R.id.iv_disc0).setImageResource(R.drawable.disc_white)
                findViewById<ImageView>(R.id.iv_disc1).setImageResource(R.drawable.disc_white)
                findViewById<ImageView>(R.id.iv_disc2).setImageResource(R.drawable.disc_white)
                findViewById<ImageView>(R.id.iv_disc3).setImageResource(R.drawable.disc_red)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing before subscribing keeps a repeated attach from leaving two subscriptions
        // updating the same views.
        bag.clear()
        viewModel.animationResult.asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { it ->
                if (it.second) {
                    // Emissions whose second value is false are ignored, so the discs and clock
                    // change only for results flagged true.
                    setSedieDiscsResult(it.first)
                    ViewUtils.animateClock(findViewById<ImageView>(R.id.iv_disc_clock), findViewById<ConstraintLayout>(R.id.clockView))
                }

            }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach no results reach the views until the next attach subscribes again.
        bag.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }
}
