/*
 * Runs an insurance bet panel from InsuranceBetViewModel. showInsuranceBet shows or hides the
 * panel, insuranceBetData fills the labels and sets up a seek bar whose progress is the amount
 * above the minimum, and countdownStatus drives a coloured timer. The seek bar listener keeps
 * selectedAmount and the bet and win labels in step with the more and less buttons. Confirm reads
 * the amount back from the bet label, and any hide calls reset. Subscriptions live in bag until
 * onDestroy.
 */
package brinevo.mvvm.game.bet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import app.mapping.option.InsuranceBetViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_insurance_bet.view.*
import kotlin.math.roundToLong
import analytics.tracking.TrackEvent
import core.audio.Tracker
import util.MoneyFormatter

class InsuranceBet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<InsuranceBetViewModel> {
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel = InsuranceBetViewModel(context)
    /**
     * Mirrors the seek bar progress, kept within 0..seekBar.max. The listener writes it, and the
     * more and less buttons step it by one.
     */
    private var selectedAmount = 0

    private fun setInsuranceTextColor(setColor: String) {
        // Bet area text equal to the banker string resource gets one colour, and any other text
        // gets the second.
        when (setColor) {
            resources.getString(R.string.insurance_baccarat_bet_area_banker) -> {
                tv_bet1.setTextColor(Color.parseColor("#CF443E"))
            }
            else -> {
                tv_bet1.setTextColor(Color.parseColor("#13AAFF"))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cancel.setOnClickListener {
            this.visibility = View.GONE
            viewModel.track(
                Tracker.createTracker(context),
                TrackEvent.Cancel
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
        viewModel.bag.dispose()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()

        this.visibility = View.GONE

        viewModel.showInsuranceBet
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    this.visibility = if (it) View.VISIBLE else View.GONE
                }
            )
            .addTo(bag)

        viewModel.insuranceBetData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    seekBar.run {
                        this@InsuranceBet.tv_bet1.text = it.betArea
                        setInsuranceTextColor(it.betArea)
                        this@InsuranceBet.tv_bet2.text = it.bet2Name
                        this@InsuranceBet.tv_max.text = it.maxAmount.toString()
                        this@InsuranceBet.tv_min.text = it.minAmount.toString()
                        this@InsuranceBet.odds.text = "1:${MoneyFormatter.formatOdds(it.odds)}"
                        this@InsuranceBet.amount.text = MoneyFormatter.formatMoney(it.amount.toDouble())
                        // The range is counted above the minimum: min 100 and max 500 give max
                        // 400. When min equals max the range is zero, so max becomes maxAmount and
                        // the locked branch can set progress to it.
                        this.max = it.maxAmount - it.minAmount
                        if (this.max == 0) {
                            this.max = it.maxAmount
                        }
                        // The listener is installed before progress is assigned, so that
                        // assignment fires onProgressChanged, which syncs selectedAmount and the
                        // labels.
                        setupSeekBar(it.minAmount, it.odds)
                        // A fixed amount leaves nothing to choose, so the controls are locked
                        if (it.maxAmount == it.minAmount) {
                            this.progress = this.max
                            this.isEnabled = false
                            this@InsuranceBet.btn_more.isEnabled = false
                            this@InsuranceBet.btn_less.isEnabled = false
                            // This runs after the progress assignment and so replaces the text the
                            // listener wrote. The win amount here is minAmount * odds truncated by
                            // toInt: 200 at odds 0.5 shows 100.
                            this@InsuranceBet.bet_amount.text = it.minAmount.toString()
                            this@InsuranceBet.win_amount.text = (it.minAmount * it.odds).toInt().toString()
                        } else {
                            // Starts halfway through the range: min 100 and max 500 give progress
                            // 200, shown as a bet of 300.
                            this.progress = (it.maxAmount - it.minAmount) / 2
                            showAmounts(it.minAmount, it.odds, this.progress)
                            this.isEnabled = true
                            this@InsuranceBet.btn_more.isEnabled = true
                            this@InsuranceBet.btn_less.isEnabled = true
                        }
                    }
                }
            )
            .addTo(bag)

        viewModel.countdownStatus.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The value shown is one below it.first, so a count of 7 shows 6.
                val previousCountdown = it.first - 1
                // A count of 0 shows 0 at once without the flag, or after a second with it. A
                // negative count with the flag shows 0, and every other case shows first - 1.
                when {
                    (it.first == 0 && !it.second) -> {
                        updateCountdown(0)
                    }
                    (it.first == 0 && it.second) -> {
                        // The final zero is shown only after a one second delay
                        Handler().postDelayed({
                            updateCountdown(0)
                        }, 1000L)
                    }
                    (it.first < 0 && it.second) -> {
                        updateCountdown(0)
                    }
                    else -> {
                        // A count of 6 shows 5 and tracks a warning, while 7 shows 6 and does not.
                        if (previousCountdown < 6) {
                            viewModel.track(Tracker.createTracker(context), TrackEvent.CountDownWarning)
                        }
                        updateCountdown(previousCountdown)
                    }
                }
            }.addTo(bag)

        btn_confirm.setOnClickListener {
            viewModel.prepareBet()
            this.visibility = View.GONE
            // The amount comes from the bet_amount text, not from selectedAmount. If the view was
            // visible, the hide above has already run onVisibilityChanged and therefore reset.
            viewModel.placeBet(bet_amount.text.toString().toLong())
        }

        btn_less.setOnClickListener {
            // The bounds keep the value within 0..seekBar.max. Setting progress runs the listener,
            // which refreshes the labels.
            if (selectedAmount > 0) {
                selectedAmount--
                seekBar.progress = selectedAmount
            }
        }

        btn_more.setOnClickListener {
            if (selectedAmount < seekBar.max) {
                selectedAmount++
                seekBar.progress = selectedAmount
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any state other than VISIBLE, GONE or INVISIBLE alike, resets the view model.
        if (visibility != View.VISIBLE) {
            viewModel.reset()
        }
    }

    // Colours the remaining seconds: red when nearly over, then amber, then the normal colour
    private fun updateCountdown(timeLeft: Int) {
        // Values in 0..6 and 7..10 take the first two colours and values of 11 or more the third.
        // Negative values fall through to the last colour.
        countdown.text = " ${timeLeft} "
        when (timeLeft) {
            in 0..6 -> {
                countdown.setTextColor(0xFFFF0000.toInt())
            }
            in 7..10 -> {
                countdown.setTextColor(0xFFF5C86E.toInt())
            }
            else -> {
                if (timeLeft >= 11) {
                    countdown.setTextColor(0xFF57E73D.toInt())
                } else {
                    countdown.setTextColor(0xFFFFFFFF.toInt())
                }
            }
        }
    }

    private fun setupSeekBar(min: Int, odds: Double) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // min and odds are captured for each data emission, because setupSeekBar installs
                // a new listener every time.
                context?.let {
                    selectedAmount = progress
                    showAmounts(min, odds, progress)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun showAmounts(min: Int, odds: Double, progress: Int) {
        // The bet is min + progress, and the win is that sum times odds, rounded. For example, min
        // 100, progress 50 and odds 1.5 give a bet of 150 and a win of 225.
        bet_amount.text = MoneyFormatter.formatMoney((min + progress).toDouble())
        win_amount.text = MoneyFormatter.formatMoney((progress.plus(min).times(odds)).roundToLong().toDouble())
    }
}
