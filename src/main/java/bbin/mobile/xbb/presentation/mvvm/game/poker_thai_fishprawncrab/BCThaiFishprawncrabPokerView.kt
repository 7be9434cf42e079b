/*
 * Drives the header of the table: a three-digit round number, three dice badges and two tap
 * targets that open the shoe history dialog. On attach, three view model streams are subscribed on
 * the main thread. The shuffle stream resets the header and disables the tap targets, or enables
 * them again. The fishprawncrabPoker stream shows the next round number and the dealt dice. The
 * serialNumber stream shows its number and resets the badges to the unknown-dice picture. The
 * badges are set as view backgrounds, not as image content, and both tap targets share one click
 * handler. All subscriptions go into one bag that is cleared on attach, detach and destroy.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_thai_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.game.BettingConfig.GameSession
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.createBag
import app.di.game.model.Dice
import app.di.core.presentation.game.dice.fishprawncrab.PokerViewModel
import com.rd7.xbb_game.R
import dialog.XbbCompleteShoeBottomSheetDialog.Companion.newInstance as createCompleteShoeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class BCThaiFishprawncrabPokerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<PokerViewModel> {
    /**
     * Collects the three subscriptions from onAttachedToWindow.
     */
    override val bag: CompositeDisposable = createBag()
    override val viewModel: PokerViewModel = PokerViewModel()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview, nothing is subscribed and no click listeners are set.
        if (isInEditMode) {
            return
        }
        // Clearing first means a re-attach keeps one subscription per stream instead of doubling
        // them.
        bag.clear()

        viewModel.shuffle
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { shouldShuffle ->
                if (shouldShuffle) {
                    // When shuffling, the number resets to "000", all badges show the unknown-dice
                    // picture and both tap targets are disabled, so taps do nothing. When false,
                    // only the tap targets are re-enabled; the number and badges stay as they
                    // were.
                    val tvSerialNumber = findViewById<TextView>(R.id.tv_serialNumber)
                    tvSerialNumber.text = "000"

                    // Replace image resources
                    val diceLeftMsg = findViewById<ImageView>(R.id.diceLeftMsg)
                    diceLeftMsg.background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)

                    val diceMiddleMsg = findViewById<ImageView>(R.id.diceMiddleMsg)
                    diceMiddleMsg.background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)

                    val diceRightMsg = findViewById<ImageView>(R.id.diceRightMsg)
                    diceRightMsg.background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)

                    val infoBtn = findViewById<ImageButton>(R.id.infoBtn)
                    infoBtn.setEnabled(false)

                    val linearLayout = findViewById<ConstraintLayout>(R.id.LinearLayout)
                    linearLayout.setEnabled(false)
                } else {
                    val infoBtn = findViewById<ImageButton>(R.id.infoBtn)
                    infoBtn.setEnabled(true)

                    val linearLayout = findViewById<ConstraintLayout>(R.id.LinearLayout)
                    linearLayout.setEnabled(true)
                }
            })
            .addTo(bag)

        viewModel.fishprawncrabPoker
            .hide()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (it.serialNumber != null) {
                    // Shows the round after the reported one, padded; for example, serialNumber 4
                    // is shown as "005".
                    findViewById<TextView>(R.id.tv_serialNumber).text =
                        formatSerialNumber((it.serialNumber!! + 1).toString())
                }

                if (viewModel.hasDice()) {
                    // This relies on dice being non-null whenever hasDice() returns true.
                    val dice: Triple<Dice?, Dice?, Dice?>? = it.dice
                    showDiceBackgrounds(dice!!)
                }
            })
            .addTo(bag)

        // A new number starts a fresh round: it is shown padded as given, without adding one, and
        // all three badges go back to the unknown-dice picture.
        viewModel.serialNumber
            .hide()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                findViewById<TextView>(R.id.tv_serialNumber).text = formatSerialNumber(it.toString())
                findViewById<ImageView>(R.id.diceLeftMsg).background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                findViewById<ImageView>(R.id.diceMiddleMsg).background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                findViewById<ImageView>(R.id.diceRightMsg).background = ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
            })
            .addTo(bag)

        // Old listeners are dropped before both targets get the same handler below.
        findViewById<ImageButton>(R.id.infoBtn).setOnClickListener(null)
        findViewById<ConstraintLayout>(R.id.LinearLayout).setOnClickListener(null)

        // Emits true on shoeDialogShown on every tap. If the serialNumber stream has a value, that
        // value minus one is used; otherwise the serial number of the latest fishprawncrabPoker is
        // used. For example, 7 opens the dialog for 6, while 0 gives -1, so no dialog opens.
        val onInfoClick: (View) -> Unit = { _ ->
            GameSession.getInstance().shoeDialogShown.onNext(true)
            val serialNumber: Int? = viewModel.serialNumber.value?.minus(1) ?: viewModel.fishprawncrabPoker.value?.serialNumber
            if (serialNumber != null && serialNumber >= 0) {
                val fragment: DialogFragment = createCompleteShoeDialog(serialNumber)

                ((getContext()) as AppCompatActivity).supportFragmentManager.let {
                    fragment.show(it, "XbbCompleteShoeBottomSheetDialog")
                }
            }
        }

        findViewById<ImageButton>(R.id.infoBtn).setOnClickListener(onInfoClick)
        findViewById<ConstraintLayout>(R.id.LinearLayout).setOnClickListener(onInfoClick)
    }

    /**
     * Each die becomes one character, its value or "-"; for example, (2, null, 6) gives "2-6",
     * which shows prawn on the left, unknown in the middle and rooster on the right. A value with
     * more digits adds characters, and every index past 1 is drawn on the right badge.
     */
    fun showDiceBackgrounds(dice: Triple<Dice?, Dice?, Dice?>) {
        val combinedValues = (dice.first?.value?.toString() ?: "-") + (dice.second?.value?.toString() ?: "-") + (dice.third?.value?.toString() ?: "-")

        combinedValues.forEachIndexed { index, c ->
            val diceMsgResId = context.resources.getIdentifier(
                when (index) {
                    0 -> "diceLeftMsg"
                    1 -> "diceMiddleMsg"
                    else -> "diceRightMsg"
                }, "id", context.packageName
            )
            // The badge id is found by its resource name at run time.
            val imageView: ImageView? = findViewById(diceMsgResId)

            val drawableResId = when (c) {
                '1' -> R.drawable.pic_dicefish
                '2' -> R.drawable.pic_diceprawn
                '3' -> R.drawable.pic_dicegourd
                '4' -> R.drawable.pic_dicetiger
                '5' -> R.drawable.pic_dicecrab
                '6' -> R.drawable.pic_dicerooster
                else -> R.drawable.sic_pic_dealingunknowndice_game
            }
            // Any character other than '1' to '6', such as '-', shows the unknown-dice picture.
            imageView!!.background = ContextCompat.getDrawable(context, drawableResId)
        }
    }

    /**
     * Left-pads with zeros to three characters: "7" becomes "007" and "42" becomes "042". Strings
     * of any other length, including the empty string, are returned unchanged.
     */
    fun formatSerialNumber(number: String): String {
        val s: String = number
        val t = when {
            s.length == 2 -> {
                "0$s"
            }
            s.length == 1 -> {
                "00$s"
            }
            else -> {
                s
            }
        }
        return t
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only subscriptions are dropped here; click listeners stay set until the next attach
        // replaces them.
        bag.clear()
    }

    /**
     * Also clears the view model's bag, since this view creates and owns its view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }
}
