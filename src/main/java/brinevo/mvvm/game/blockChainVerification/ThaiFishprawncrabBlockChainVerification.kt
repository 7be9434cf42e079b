/*
 * Shows the verification data for one round of a three-dice game (index, hash, encryption, seed
 * and dice faces) and drives it from a ShutterViewModel. onFinishInflate wires the click and touch
 * listeners and subscribes to the view model's streams. Each stream is read on an io scheduler and
 * applied on the main thread, and its disposable goes into bag so onDestroy can end it.
 * verificationViewState switches the panel among Open, Fold and Verified, which decide what can be
 * copied. The verification button emits Verified itself, and showDice feeds setDice and
 * getDiceResId to draw the faces.
 */
package brinevo.mvvm.game.blockChainVerification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.model.TableView
import com.rd7.xbb_game.R
import app.table.AppSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import shared.switchmap.shutter.verification.ShutterViewModel
import shared.switchmap.shutter.verification.ShutterViewModel.VerificationState.Fold
import shared.switchmap.shutter.verification.ShutterViewModel.VerificationState.Open
import shared.switchmap.shutter.verification.ShutterViewModel.VerificationState.Verified

class ThaiFishprawncrabBlockChainVerification
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<ShutterViewModel> {

    // Collects every subscription made in onFinishInflate; disposing it is what stops stream
    // callbacks from touching this view's children.
    override val bag = BagFactory.create()

    // Each instance builds its own view model, so the streams read here and the state the
    // verification button emits go through this one object.
    override val viewModel = ShutterViewModel()

    // The cast needs the context to return a ClipboardManager for CLIPBOARD_SERVICE; the one
    // instance is shared by all three copy listeners.
    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Needs table.index to be non-null, and, when dice is present, all three faces to be non-null,
    // or the !! throws inside the showDice callback. With no dice, every slot shows the
    // unknown-dice drawable.
    private fun setDice(table: TableView) {
        // Turns the zero-based index into a one-based one for display, e.g. index 4 becomes 5,
        // which padIndex renders as "005".
        val index = table.index!! + 1
        findViewById<ImageButton>(R.id.infoBtn).visibility = View.GONE
        findViewById<TextView>(R.id.index).visibility = View.GONE
        // The label is filled even though it was just hidden, so it holds the padded value if
        // something later makes it visible.
        findViewById<TextView>(R.id.index).text = padIndex(index.toString())
        table.dice?.let { dice ->
            findViewById<ImageView>(R.id.dice1).setImageResource(getDiceResId(dice.first!!.face))
            findViewById<ImageView>(R.id.dice2).setImageResource(getDiceResId(dice.second!!.face))
            findViewById<ImageView>(R.id.dice3).setImageResource(getDiceResId(dice.third!!.face))
        } ?: run {
            // The drawable is looked up by name at runtime; getIdentifier returns 0 when no
            // drawable of that name exists.
            findViewById<ImageView>(R.id.dice1).setImageResource(resources.getIdentifier(
                "drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName
            ))
            findViewById<ImageView>(R.id.dice2).setImageResource(resources.getIdentifier(
                "drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName
            ))
            findViewById<ImageView>(R.id.dice3).setImageResource(resources.getIdentifier(
                "drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName
            ))
        }
    }
    // Maps faces by name: 1 fish, 2 prawn, 3 gourd, 4 tiger, 5 crab, 6 rooster. Any other value
    // gives 0, the same result getIdentifier gives for a missing name, so the caller cannot tell a
    // bad face from a missing drawable.
    private fun getDiceResId(value: Int): Int {
        return when(value) {
            1 -> resources.getIdentifier("pic_dicefish", "drawable", context.packageName)
            2 -> resources.getIdentifier("pic_diceprawn", "drawable", context.packageName)
            3 -> resources.getIdentifier("pic_dicegourd", "drawable", context.packageName)
            4 -> resources.getIdentifier("pic_dicetiger", "drawable", context.packageName)
            5 -> resources.getIdentifier("pic_dicecrab", "drawable", context.packageName)
            6 -> resources.getIdentifier("pic_dicerooster", "drawable", context.packageName)
            else -> 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the bag cancels the subscriptions added in onFinishInflate, so no later
        // emission updates views after destruction.
        with(bag) { dispose() }
        with(viewModel) {
            bag.dispose()
        }
    }

    // Runs after the layout's children are inflated, so every findViewById here and in the stream
    // callbacks can resolve. Listeners and subscriptions are registered only here.
    override fun onFinishInflate() {
        super.onFinishInflate()
        val baseStr1 = "${resources.getString(R.string.blockchain_roulette_point)}\n" +
                resources.getString(R.string.blockchain_roulette_name_point_introduction)
        val baseStr2 = "${resources.getString(R.string.blockchain_roulette_radom_string)}\n" +
                resources.getString(R.string.blockchain_roulette_name_radom_string_introduction)

        // The fourth help text is two title and introduction pairs joined by a blank line: title1,
        // newline, intro1, two newlines, title2, newline, intro2.
        findViewById<TextView>(R.id.questionText_4).text = "$baseStr1\n\n$baseStr2"

        // The poker view is made non-clickable so it takes no taps.
        findViewById<View>(R.id.poker).isClickable = false

        // For any language setting other than "zh_cn", the three copy labels are hidden. The copy
        // containers and their listeners stay in place.
        if (AppSettings.instance.language != "zh_cn") {
            findViewById<TextView>(R.id.copy_button1).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button2).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button3).visibility = View.GONE
        }

        // Verified is pushed before reset() runs, so state subscribers see it first. The Verified
        // branch then disables this button, and only Open turns it back on.
        findViewById<Button>(R.id.btn_verification).setOnClickListener {
            with(viewModel) {
                verificationViewState.onNext(Verified)
                reset()
            }
        }

        // Copies whatever tv_hash shows at click time under the clip label "BCVerification" and
        // confirms with a short toast. No state branch changes this container's clickability.
        findViewById<LinearLayout>(R.id.copy_hash).setOnClickListener {
            val clip = ClipData.newPlainText("BCVerification", findViewById<TextView>(R.id.tv_hash).text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // This container is made clickable only by the Verified branch; Open and Fold switch it
        // off.
        findViewById<LinearLayout>(R.id.copy_encryption).setOnClickListener {
            val clip = ClipData.newPlainText("BCVerification", findViewById<TextView>(R.id.tv_encryption).text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // Clickable in Open and Verified and blocked in Fold. If the seed is still masked, the
        // copied text is the row of asterisks.
        findViewById<LinearLayout>(R.id.copy_seed).setOnClickListener {
            val clip = ClipData.newPlainText("BCVerification", findViewById<TextView>(R.id.tv_seed).text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // Shows questionText_1 only while the button is held: DOWN selects it and shows the text,
        // and UP or CANCEL undoes both. Other actions such as MOVE change nothing. Returning true
        // consumes the gesture, which is what lets this listener receive the later UP or CANCEL.
        findViewById<ImageButton>(R.id.questionButton_1).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_1).isSelected = true
                findViewById<TextView>(R.id.questionText_1).visibility = VISIBLE
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                findViewById<ImageButton>(R.id.questionButton_1).isSelected = false
                findViewById<TextView>(R.id.questionText_1).visibility = INVISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<ImageButton>(R.id.questionButton_1).isSelected = false
                findViewById<TextView>(R.id.questionText_1).visibility = INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour, bound to questionText_2.
        findViewById<ImageButton>(R.id.questionButton_2).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_2).isSelected = true
                findViewById<TextView>(R.id.questionText_2).visibility = VISIBLE
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                findViewById<ImageButton>(R.id.questionButton_2).isSelected = false
                findViewById<TextView>(R.id.questionText_2).visibility = INVISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<ImageButton>(R.id.questionButton_2).isSelected = false
                findViewById<TextView>(R.id.questionText_2).visibility = INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour, bound to questionText_3.
        findViewById<ImageButton>(R.id.questionButton_3).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_3).isSelected = true
                findViewById<TextView>(R.id.questionText_3).visibility = VISIBLE
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                findViewById<ImageButton>(R.id.questionButton_3).isSelected = false
                findViewById<TextView>(R.id.questionText_3).visibility = INVISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<ImageButton>(R.id.questionButton_3).isSelected = false
                findViewById<TextView>(R.id.questionText_3).visibility = INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour, showing the combined text built at the top of this
        // method.
        findViewById<ImageButton>(R.id.questionButton_4).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_4).isSelected = true
                findViewById<TextView>(R.id.questionText_4).visibility = VISIBLE
            } else if (event.action == MotionEvent.ACTION_CANCEL) {
                findViewById<ImageButton>(R.id.questionButton_4).isSelected = false
                findViewById<TextView>(R.id.questionText_4).visibility = INVISIBLE
            } else if (event.action == MotionEvent.ACTION_UP) {
                findViewById<ImageButton>(R.id.questionButton_4).isSelected = false
                findViewById<TextView>(R.id.questionText_4).visibility = INVISIBLE
            }
            true
        }

        // Every stream is subscribed on the io scheduler and observed on the main thread, because
        // view changes must happen on the UI thread. The bag is named through the outer class
        // because this block runs with the view model as receiver.
        with(viewModel) {
            // Shows the index one-based and padded, e.g. 0 becomes "001" and 99 becomes "100".
            index
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_index).text = padIndex((it + 1).toString())
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)

            // The hash is shown as received; only the Verified branch changes its colour and
            // border.
            hash
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_hash).text = it
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)

            encryption
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_encryption).text = it
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)

            // A non-empty seed is shown verbatim.
            seed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    // An empty seed is masked until it is revealed
                    if (it == "") findViewById<TextView>(R.id.tv_seed).text = "*******************************" else findViewById<TextView>(R.id.tv_seed).text = it
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)

            // Each emission redraws the index label and all three dice through setDice.
            showDice
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    setDice(it)
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)

            // One instance is created per inflation and shared by the Open and Fold branches; the
            // Verified branch never calls restore on it.
            val unverifiedLook = UnverifiedLook(this@ThaiFishprawncrabBlockChainVerification)
            verificationViewState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { state ->
                    state?.let {
                        // Null states are skipped by the let above, so they leave the panel as it
                        // was.
                        when(it) {
                            // Open allows copying the seed and hash but not the encryption, and
                            // enables the verification button.
                            Open -> {
                                findViewById<ImageView>(R.id.copy_seed_img).isEnabled = true
                                findViewById<LinearLayout>(R.id.copy_seed).isClickable = true
                                findViewById<LinearLayout>(R.id.copy_encryption).isClickable = false
                                findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = false
                                findViewById<TextView>(R.id.copy_button3).setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                                findViewById<TextView>(R.id.copy_button2).setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                                findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                findViewById<Button>(R.id.btn_verification).isEnabled = true
                                unverifiedLook.restore()
                            }
                            // Verified enables every copy action, switches hash and encryption to
                            // the secert_text colour with green borders, sets the unlock picture
                            // on iv_lock and disables the button so it cannot be pressed again.
                            Verified -> {
                                findViewById<ImageView>(R.id.copy_seed_img).isEnabled = true
                                findViewById<LinearLayout>(R.id.copy_seed).isClickable = true
                                findViewById<LinearLayout>(R.id.copy_encryption).isClickable = true
                                findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = true
                                findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                findViewById<TextView>(R.id.tv_hash).setTextColor(ContextCompat.getColor(context, R.color.secert_text))
                                findViewById<TextView>(R.id.tv_encryption).setTextColor(ContextCompat.getColor(context, R.color.secert_text))
                                findViewById<ConstraintLayout>(R.id.hash).background = ContextCompat.getDrawable(context, R.drawable.verifation_border_green)
                                findViewById<ConstraintLayout>(R.id.encryption).background = ContextCompat.getDrawable(context, R.drawable.verifation_border_green)
                                findViewById<ImageView>(R.id.iv_lock).background = ContextCompat.getDrawable(context, R.drawable.pic_verificationunlock_game)
                                findViewById<Button>(R.id.btn_verification).isEnabled = false
                                findViewById<TextView>(R.id.copy_button2).setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                                findViewById<TextView>(R.id.copy_button3).setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                            }
                            // Fold blocks seed and encryption copying and the verification button;
                            // the hash copy image stays enabled.
                            Fold -> {
                                findViewById<ImageView>(R.id.copy_seed_img).isEnabled = false
                                findViewById<LinearLayout>(R.id.copy_seed).isClickable = false
                                findViewById<LinearLayout>(R.id.copy_encryption).isClickable = false
                                findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = false
                                findViewById<TextView>(R.id.copy_button2).setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                                findViewById<TextView>(R.id.copy_button3).setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                                findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                findViewById<Button>(R.id.btn_verification).isEnabled = false
                                unverifiedLook.restore()
                            }
                        }
                    }
                })
                .addTo(this@ThaiFishprawncrabBlockChainVerification.bag)
        }
    }

    // Left-pads the index with zeros to three digits
    private fun padIndex(index: String): String {
        // Only lengths 1 and 2 are padded: "7" becomes "007" and "42" becomes "042". "123", longer
        // strings and the empty string come back unchanged.
        var paddedIndex = index
        if (paddedIndex.length == 2) paddedIndex = "0$paddedIndex"
        else if (paddedIndex.length == 1) paddedIndex = "00$paddedIndex"
        return paddedIndex
    }
}
