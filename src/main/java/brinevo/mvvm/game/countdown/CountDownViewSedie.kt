/*
 * Shows the remaining round seconds in two text views, one for the main countdown and one for
 * insurance, each driven by its own view model stream. Subscriptions are made on each attach and
 * cleared on detach, so reattaching does not duplicate them. Every main-stream emission also hides
 * the insurance text, so when both streams are active, whichever emitted last decides that view's
 * visibility. After layout, both texts take their size from secTextForAutoSize, and
 * setCountdownText picks a colour from the number of seconds.
 */
package brinevo.mvvm.game.countdown

import analytics.tracking.TrackEvent
import core.audio.Tracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import unnamed.CountDownViewModel
import util.px

class CountDownViewSedie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<CountDownViewModel> {
    override val bag = BagFactory.create()
    override val viewModel = CountDownViewModel(context)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // it.first is the number of seconds. The text is hidden when it.second is true or when the
        // seconds are zero or less, and shown otherwise.
        viewModel.countdownStatus.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (it.second) {
                        findViewById<TextView>(R.id.SecText).visibility = View.INVISIBLE
                    } else if (it.first <= 0 && !it.second) {
                        findViewById<TextView>(R.id.SecText).visibility = View.INVISIBLE
                    } else {
                        findViewById<TextView>(R.id.SecText).visibility = View.VISIBLE
                        setCountdownText(findViewById(R.id.SecText), it.first, Tracker.getInstance(context))
                    }


                    findViewById<TextView>(R.id.SecTextForInsurance).visibility =
                        View.INVISIBLE
                }

            )
            .addTo(bag)

        // If it.third is true, the insurance text is hidden. Otherwise the same rules as the main
        // countdown apply to it.first and it.second.
        viewModel.countdownStatusForInsurance.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (!it.third)

                        if (it.second) {
                            findViewById<TextView>(R.id.SecTextForInsurance).visibility =
                                View.INVISIBLE
                        } else if (it.first <= 0 && !it.second) {
                            findViewById<TextView>(R.id.SecTextForInsurance).visibility =
                                View.INVISIBLE
                        } else {
                            findViewById<TextView>(R.id.SecTextForInsurance).visibility =
                                View.VISIBLE
                            setCountdownText(
                                findViewById(R.id.SecTextForInsurance),
                                it.first,
                                Tracker.getInstance(context)
                            )
                        }
                    else
                        findViewById<TextView>(R.id.SecTextForInsurance).visibility =
                            View.INVISIBLE
                }

            )
            .addTo(bag)
        // 倒數文字大小以 secTextForAutoSize 的字級為準
        post {
            // Posting defers this until after layout, so secTextForAutoSize reports the size it
            // was laid out with. That pixel size is truncated to Int and passed through px, and
            // the assignment to textSize interprets the result as sp.
            findViewById<TextView>(R.id.SecText).apply {
                textSize = this@CountDownViewSedie.findViewById<TextView>(R.id.secTextForAutoSize).textSize.toInt()
                    .px
            }
            findViewById<TextView>(R.id.SecTextForInsurance).apply {
                textSize = this@CountDownViewSedie.findViewById<TextView>(R.id.secTextForAutoSize).textSize.toInt()
                    .px
            }
        }

    }

    /**
     * Unlike onDetachedFromWindow, this also clears the view model's own bag.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }

    fun setAutoSize(show: Boolean) {
    }

    // 依剩餘秒數設定文字顏色
    @SuppressLint("SetTextI18n")
    private fun setCountdownText(
        textView: TextView,
        sec: Int,
        tracker: Tracker
    ) {
        // The number is padded with a space on each side.
        textView.text = " $sec "
        // Colour bands: 11 and above is green, 7 to 10 is yellow, 0 to 6 is red, and anything
        // below 0 is white. For example, 8 turns yellow and 3 turns red. From the two
        // subscriptions above, only 1 or more arrives, because zero or less hides the text first.
        when {
            sec >= 7 && sec <= 10 -> textView.setTextColor(
                Color.parseColor("#FFFFFF00")
            )
            sec >= 0 && sec <= 6 -> {
                textView.setTextColor(
                    Color.parseColor("#FFFF0000")
                )
                // A warning event is tracked on every call in the red band, so counting down from
                // 6 to 1 can send up to six events.
                viewModel.track(
                    tracker,
                    TrackEvent.CountDownWarning
                )
            }
            sec >= 11 -> textView.setTextColor(Color.parseColor("#FF57E73D"))


            else -> textView.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }
}
