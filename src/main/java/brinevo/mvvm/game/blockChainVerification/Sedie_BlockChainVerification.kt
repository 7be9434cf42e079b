/*
 * Renders a verification panel: once the layout is inflated, it wires up copy-to-clipboard rows,
 * hold-to-show help bubbles and a verify button. It then subscribes to the ViewModel2 streams that
 * fill in the round index, hash, encryption and seed texts, the four disc images and the lock
 * state. Each stream is subscribed on the IO scheduler and observed on the main thread, and every
 * subscription is added to bag, so onDestroy must run to drop them. The verify button writes into
 * the same verificationViewState subject the panel listens to, so a click restyles the panel along
 * the same path as any other emitted state.
 */
package brinevo.mvvm.game.blockChainVerification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.SedieDisc
import app.switchmap.shutter.ViewModel2
import app.table.AppSettings
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R

/**
 * All wiring happens in onFinishInflate, so the view must be inflated from XML containing every id
 * looked up there; a missing id makes findViewById return null and the following property access
 * throws.
 */
class Sedie_BlockChainVerification @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<ViewModel2> {

    /**
     * Holds every Rx subscription made in onFinishInflate; rxkotlin's addTo takes a
     * CompositeDisposable, so clearing it disposes them all.
     */
    override val bag = BagFactory.create()
    override val viewModel = ViewModel2()
    /**
     * Looked up once at construction and reused by all three copy rows.
     */
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Clears this view's subscriptions first, then the view model's own bag; after this no stream
     * updates the layout.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The poker view is made to ignore taps.
        findViewById<View>(R.id.poker).apply { isClickable = false }

        // Two heading and introduction pairs, each joined by a newline, with a blank line between
        // the pairs; used as the fourth help bubble's text.
        var description = resources.getString(R.string.blockchain_roulette_point) + "\n" +
                resources.getString(R.string.blockchain_roulette_name_point_introduction) + "\n\n" +
                resources.getString(R.string.blockchain_roulette_radom_string) + "\n" +
                resources.getString(R.string.blockchain_roulette_name_radom_string_introduction)

        findViewById<TextView>(R.id.questionText_4).text = description

        // The three copy labels stay visible only when the language setting is exactly "zh_cn";
        // the copy rows keep their click listeners in every language.
        if (AppSettings.instance.language != "zh_cn") {
            findViewById<TextView>(R.id.copy_button1).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button2).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button3).visibility = View.GONE
        }

        // Emits Verified into the subject observed below, then calls reset; because that
        // subscription observes on the main thread, the restyle is posted rather than run inside
        // this click.
        findViewById<Button>(R.id.btn_verification).setOnClickListener {
            viewModel.verificationViewState.onNext(ViewModel2.ShutterStateN.Verified)
            viewModel.reset()
        }

        // Copies whatever tv_hash shows at click time; the state handling below never changes this
        // row's clickability, only its icon's enabled flag.
        findViewById<LinearLayout>(R.id.copy_hash).setOnClickListener {
            val hash = findViewById<TextView>(R.id.tv_hash).text
            val clip = ClipData.newPlainText("BCVerification", hash)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // setOnClickListener makes the row clickable, so it works until a state arrives; after
        // that, only Verified leaves it clickable, while Open and Fold switch it off.
        findViewById<LinearLayout>(R.id.copy_encryption).setOnClickListener {
            val encryption = findViewById<TextView>(R.id.tv_encryption).text
            val clip = ClipData.newPlainText("BCVerification", encryption)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // Clickable in Verified and Open, not in Fold; if tv_seed holds the asterisk mask, the
        // mask itself is what gets copied.
        findViewById<LinearLayout>(R.id.copy_seed).setOnClickListener {
            val seed = findViewById<TextView>(R.id.tv_seed).text
            val clip = ClipData.newPlainText("BCVerification", seed)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // Shows questionText_1 only while the button is held: DOWN selects it and reveals the
        // text, UP or CANCEL hides it again. Returning true consumes the whole gesture so UP and
        // CANCEL reach this listener, and no click is ever performed.
        findViewById<ImageButton>(R.id.questionButton_1).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_1).isSelected = true
                findViewById<TextView>(R.id.questionText_1).visibility = View.VISIBLE
            }

            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                findViewById<ImageButton>(R.id.questionButton_1).isSelected = false
                findViewById<TextView>(R.id.questionText_1).visibility = View.INVISIBLE
            }
            true
        }

        // Same hold-to-show pattern for the second bubble.
        findViewById<ImageButton>(R.id.questionButton_2).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_2).isSelected = true
                findViewById<TextView>(R.id.questionText_2).visibility = View.VISIBLE
            }

            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                findViewById<ImageButton>(R.id.questionButton_2).isSelected = false
                findViewById<TextView>(R.id.questionText_2).visibility = View.INVISIBLE
            }
            true
        }

        // Same hold-to-show pattern for the third bubble.
        findViewById<ImageButton>(R.id.questionButton_3).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_3).isSelected = true
                findViewById<TextView>(R.id.questionText_3).visibility = View.VISIBLE
            }

            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                findViewById<ImageButton>(R.id.questionButton_3).isSelected = false
                findViewById<TextView>(R.id.questionText_3).visibility = View.INVISIBLE
            }
            true
        }

        // Same pattern; this bubble carries the description built above.
        findViewById<ImageButton>(R.id.questionButton_4).setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_4).isSelected = true
                findViewById<TextView>(R.id.questionText_4).visibility = View.VISIBLE
            }

            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                findViewById<ImageButton>(R.id.questionButton_4).isSelected = false
                findViewById<TextView>(R.id.questionText_4).visibility = View.INVISIBLE
            }
            true
        }


        // The emitted index is zero-based, so one is added before padding: 0 shows as "001" and 41
        // as "042".
        viewModel.index
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_index).text = padWithZeros((it + 1).toString())
                }).addTo(bag)


        // Text is set verbatim; its color and border are changed only by the Verified branch
        // below.
        viewModel.hash
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_hash).text = it
                }).addTo(bag)

        viewModel.encryption
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    findViewById<TextView>(R.id.tv_encryption).text = it
                }).addTo(bag)

        // An empty seed is masked with a row of asterisks rather than left blank.
        viewModel.seed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    if (it == "")
                        findViewById<TextView>(R.id.tv_seed).text = "*******************************"
                    else
                        findViewById<TextView>(R.id.tv_seed).text = it
                }).addTo(bag)

        // Each SedieDisc emitted repaints all four disc images through setDiscs.
        viewModel.showDisc
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            setDiscs(it)
                        }
                ).addTo(bag)

        // Created once and shared by the Open and Fold branches, which call restore on it; the
        // Verified branch applies its own green borders, text colors and unlock image instead.
        val unverifiedLook = UnverifiedLook(this)
        viewModel.verificationViewState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            when (it) {
                                // Enables every copy row and icon, colors both copy labels as
                                // copyable and disables the verify button so it cannot be pressed
                                // again in this state.
                                ViewModel2.ShutterStateN.Verified -> {
                                    findViewById<ImageView>(R.id.copy_seed_img).isEnabled = true
                                    findViewById<LinearLayout>(R.id.copy_seed).isClickable = true
                                    findViewById<LinearLayout>(R.id.copy_encryption).isClickable = true
                                    findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = true
                                    findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                    findViewById<TextView>(R.id.tv_hash).setTextColor(resources.getColor(R.color.secert_text))
                                    findViewById<TextView>(R.id.tv_encryption).setTextColor(resources.getColor(R.color.secert_text))
                                    findViewById<ViewGroup>(R.id.hash).setBackground(resources.getDrawable(R.drawable.verifation_border_green))
                                    findViewById<ViewGroup>(R.id.encryption).setBackground(resources.getDrawable(R.drawable.verifation_border_green))
                                    findViewById<ImageView>(R.id.iv_lock).setBackground(resources.getDrawable(R.drawable.pic_verificationunlock_game))
                                    findViewById<Button>(R.id.btn_verification).isEnabled = false
                                    findViewById<TextView>(R.id.copy_button2).setTextColor(resources.getColor(R.color.copy_text))
                                    findViewById<TextView>(R.id.copy_button3).setTextColor(resources.getColor(R.color.copy_text))
                                }

                                // Seed and hash can be copied but encryption cannot; this is the
                                // only state that enables the verify button.
                                ViewModel2.ShutterStateN.Open -> {
                                    findViewById<ImageView>(R.id.copy_seed_img).isEnabled = true
                                    findViewById<LinearLayout>(R.id.copy_seed).isClickable = true
                                    findViewById<LinearLayout>(R.id.copy_encryption).isClickable = false
                                    findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = false
                                    findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                    findViewById<Button>(R.id.btn_verification).isEnabled = true
                                    findViewById<TextView>(R.id.copy_button3).setTextColor(resources.getColor(R.color.copy_text))
                                    findViewById<TextView>(R.id.copy_button2).setTextColor(resources.getColor(R.color.uncopy_text))
                                    unverifiedLook.restore()
                                }

                                // Only the hash icon stays enabled; the seed and encryption rows
                                // are blocked, both labels use the uncopyable color and the verify
                                // button is off.
                                ViewModel2.ShutterStateN.Fold -> {
                                    findViewById<ImageView>(R.id.copy_seed_img).isEnabled = false
                                    findViewById<LinearLayout>(R.id.copy_seed).isClickable = false
                                    findViewById<LinearLayout>(R.id.copy_encryption).isClickable = false
                                    findViewById<ImageView>(R.id.copy_encryption_img).isEnabled = false
                                    findViewById<ImageView>(R.id.copy_hash_img).isEnabled = true
                                    findViewById<Button>(R.id.btn_verification).isEnabled = false
                                    unverifiedLook.restore()
                                    findViewById<TextView>(R.id.copy_button2).setTextColor(resources.getColor(R.color.uncopy_text))
                                    findViewById<TextView>(R.id.copy_button3).setTextColor(resources.getColor(R.color.uncopy_text))
                                }
                            }
                        }
                ).addTo(bag)


    }

    /**
     * Resets all four discs to the unknown image first, so a null redCount leaves every disc
     * unknown.
     */
    private fun setDiscs(sedieDisc: SedieDisc) {
        findViewById<ImageView>(R.id.disc0).setImageResource(R.drawable.sed_pic_dealingunknown_game)
        findViewById<ImageView>(R.id.disc1).setImageResource(R.drawable.sed_pic_dealingunknown_game)
        findViewById<ImageView>(R.id.disc2).setImageResource(R.drawable.sed_pic_dealingunknown_game)
        findViewById<ImageView>(R.id.disc3).setImageResource(R.drawable.sed_pic_dealingunknown_game)
        val redCount = sedieDisc.redCount
        if (redCount != null) {
            val count=redCount.toInt()
            val redCountInt = sedieDisc.redCount!!
            // Colors the first redCount discs red and the rest white, resolving the ids disc0 to
            // disc3 by name. For example, 3 gives red, red, red, white; 0 gives all white; and 5
            // or more still gives all four red.
            for (i in 0 until 4) {
                val id = resources.getIdentifier("disc" + i, "id", context.packageName);
                if (i < redCountInt) {
                    findViewById<ImageView>(id).setImageResource(R.drawable.sed_pic_dealing_red)
                } else {
                    findViewById<ImageView>(id).setImageResource(R.drawable.sed_pic_dealing_white)
                }
            }

            // One or two red discs are shown on the right-hand side instead of the left
            if ((count % 2) == 0) {
                // Only count 2 is rearranged on the even side, ending as white, white, red, red;
                // counts 0 and 4 keep the loop's result.
                if (count == 2 ) {
                    findViewById<ImageView>(R.id.disc0).setImageResource(R.drawable.sed_pic_dealing_white)
                    findViewById<ImageView>(R.id.disc1).setImageResource(R.drawable.sed_pic_dealing_white)
                    findViewById<ImageView>(R.id.disc2).setImageResource(R.drawable.sed_pic_dealing_red)
                    findViewById<ImageView>(R.id.disc3).setImageResource(R.drawable.sed_pic_dealing_red)
                }
            } else {
                // Only count 1 is rearranged on the odd side; count 3 keeps the loop's red, red,
                // red, white.
                if (count == 1) {
                    findViewById<ImageView>(R.id.disc0).setImageResource(R.drawable.sed_pic_dealing_white)
                    findViewById<ImageView>(R.id.disc1).setImageResource(R.drawable.sed_pic_dealing_white)
                    findViewById<ImageView>(R.id.disc2).setImageResource(R.drawable.sed_pic_dealing_white)
                    findViewById<ImageView>(R.id.disc3).setImageResource(R.drawable.sed_pic_dealing_red)
                }
            }
        }
    }

    /**
     * Left-pads a decimal string to three characters: "7" becomes "007" and "12" becomes "012".
     * Strings of three or more characters come back unchanged, so 1000 still shows as "1000".
     */
    private fun padWithZeros(str: String): String {
        var str = str
        if (str.length == 2) str = "0$str"
        else if (str.length == 1) str = "00$str"
        return str
    }
}
