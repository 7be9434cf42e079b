/*
 * Shows the current serial number and three dice faces for the fish-prawn-crab table, and opens
 * the completed-shoe sheet when tapped. On attach it subscribes to three view-model streams, and
 * all of them update views on the main thread. While shuffle is true, the display resets and the
 * info controls are disabled. diceResult updates the serial, and also the dice when
 * shouldShowDice() allows. serialNumber updates the serial and resets the dice to the unknown
 * image. Subscriptions are held in bag, which detach and destroy clear. The info button and the
 * LinearLayout share one click handler.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.game.BettingConfig.GameSession
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.game.model.Dice
import app.di.core.presentation.game.dice.fishprawncrab.PokerViewModel
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import dialog.XbbCompleteShoeBottomSheetDialog as CompleteShoeBottomSheetDialog

class BCFishprawncrabPokerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<PokerViewModel> {
    override val bag = BagFactory.create()
    override val viewModel = PokerViewModel()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview, the view skips all subscriptions and view lookups.
        if (isInEditMode) return

        // Clearing first drops subscriptions from an earlier attach, so attaching again does not
        // stack duplicate handlers.
        bag.clear()
        viewModel.shuffle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                if (it) {
                    // A shuffle shows serial 000 and the unknown-dice image in all three slots.
                    findViewById<TextView>(R.id.tv_serialNumber).text = "000"
                    findViewById<ImageView>(R.id.diceLeftMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                    findViewById<ImageView>(R.id.diceMiddleMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                    findViewById<ImageView>(R.id.diceRightMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                    // Both click targets are disabled during a shuffle, so the completed-shoe
                    // sheet cannot open then. A false value enables them again.
                    findViewById<ImageButton>(R.id.infoBtn).isEnabled = false
                    findViewById<ConstraintLayout>(R.id.LinearLayout).isEnabled = false
                } else {
                    findViewById<ImageButton>(R.id.infoBtn).isEnabled = true
                    findViewById<ConstraintLayout>(R.id.LinearLayout).isEnabled = true
                }
            }
            .addTo(bag)


        viewModel.diceResult
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // The displayed serial is serialIndex plus one, then padded. For example, index 11
                // shows as 012. If serialIndex is null, the serial text stays unchanged.
                it.serialIndex()?.let {
                    findViewById<TextView>(R.id.tv_serialNumber).text = padSerial((it+1).toString())
                }
                if(viewModel.shouldShowDice()) {
                    // The !! requires dice() to be non-null whenever shouldShowDice() returns
                    // true.
                    setDiceImages(it.dice()!!)
                }
            }
            .addTo(bag)

        viewModel.serialNumber
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { it ->
                findViewById<TextView>(R.id.tv_serialNumber).text = padSerial(it.toString())
                // Each new serial number resets all three slots to the unknown-dice image, which
                // stays until diceResult supplies faces.
                findViewById<ImageView>(R.id.diceLeftMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                findViewById<ImageView>(R.id.diceMiddleMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                findViewById<ImageView>(R.id.diceRightMsg).background =
                        ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)

            }
            .addTo(bag)

        // Listeners are cleared first, then both targets get the same handler below.
        findViewById<ImageButton>(R.id.infoBtn)
                .setOnClickListener(null)
        findViewById<ConstraintLayout>(R.id.LinearLayout)
                .setOnClickListener(null)
        // The dialog targets serialNumber.getValue() minus one. When that is null it falls back to the
        // serialIndex of diceResult.getValue(). For example, serial 12 opens shoe 11. The click is
        // reported to GameSession even when no dialog opens.
        val sicboLastSerialNumber: (View) -> Unit = {
            GameSession.getInstance().getInfoClicked().onNext(true)
            val serialNumberForLastShoe: Int? = viewModel.serialNumber.getValue()?.minus(1) ?:
            viewModel.diceResult.getValue()?.serialIndex()
            serialNumberForLastShoe?.let {
               // Negative targets open nothing. For example, serialNumber 0 gives -1.
               if(serialNumberForLastShoe >= 0){
                   val xbbCompleteShoeBottomSheetDialog = CompleteShoeBottomSheetDialog.newInstance(serialNumberForLastShoe)
                   // The cast requires the view to sit in an AppCompatActivity. Any other context
                   // throws ClassCastException on tap.
                   xbbCompleteShoeBottomSheetDialog.show(
                       (context as AppCompatActivity).supportFragmentManager,
                       "XbbCompleteShoeBottomSheetDialog"
                   )
               }
            }

        }

        findViewById<ImageButton>(R.id.infoBtn)
            .setOnClickListener(sicboLastSerialNumber)

        findViewById<ConstraintLayout>(R.id.LinearLayout)
            .setOnClickListener(sicboLastSerialNumber)



    }

    override fun onDestroy() {
        super.onDestroy()

        bag.clear()
        // Destroy also clears the view model's own bag, which detach leaves alone.
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        bag.clear()
    }

    // Shows each dice face in the left, middle and right slot in turn.
    private fun setDiceImages(r: Triple<Dice?, Dice?, Dice?>) {
        // Builds a string of faces in slot order, using '?' for a missing die. For example, faces
        // 3, null and 6 give "3?6".
        val result = "${r.first?.value() ?: "?"}${r.second?.value() ?: "?"}${r.third?.value() ?: "?"}"
        var index = 0
        result.forEach { it ->
            val imageName = when (index){
                0 -> "diceLeftMsg"
                1-> "diceMiddleMsg"
                else -> "diceRightMsg"

            }
            // Resolves the slot's view id by name at run time, in this view's package.
            val imageView = context.resources.getIdentifier(imageName, "id", context.packageName)
            when (it) {
                '1' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_dicefish)
                }
                '2' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_diceprawn)
                }
                '3' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_dicegourd)
                }
                '4' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_dicecoin)
                }
                '5' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_dicecrab)
                }
                '6' -> {
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.pic_dicerooster)
                }

                else -> {
                    // '?' and any character other than 1 to 6 fall back to the unknown-dice image.
                    findViewById<ImageView>(imageView).background =
                            ContextCompat.getDrawable(context, R.drawable.sic_pic_dealingunknowndice_game)
                }
            }
            // Advances the slot position in step with the characters, since forEach gives no
            // index.
            index++
        }
    }

    // Left-pads one- and two-digit serials with zeros to three digits.
    private fun padSerial(serial: String): String {
        var outStr = serial
        // Only lengths one and two are padded. For example, "7" becomes "007" and "42" becomes
        // "042", while "1234" is returned unchanged.
        if (serial.length == 2) {
            outStr = "0$serial"
        } else if (serial.length == 1) {
            outStr = "00$serial"
        }
        return outStr
    }
}
