/*
 * Builds a verification panel for one round of a three-dice game. It binds streams from a
 * VerificationViewModel (index, hash, encryption, seed, dice and a shutter state) into text and
 * image views, and lets the user copy the hash, encryption and seed to the clipboard.
 * onFinishInflate wires every listener and subscription after the child views exist, so it must
 * run before any lookup here can find them. Each subscription works on the io scheduler and
 * delivers on the main thread, and all of them go into bag, which onDestroy disposes together with
 * the view model's own bag. The shutter state decides which copy controls are active and whether
 * the verify button can be pressed.
 */
package brinevo.mvvm.game.blockChainVerification

import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.model.TableView
import app.table.AppSettings
import game.presentation.screen.verification.VerificationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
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
import com.rd7.xbb_game.R

/**
 * The JvmOverloads constructor generates the one-, two- and three-argument constructors that
 * Android uses when inflating this view from a layout. Implementing ViewComponent is why bag,
 * viewModel and onDestroy are overrides.
 */
class FishprawncrabBlockChainVerification @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<VerificationViewModel> {
    /**
     * Holds every subscription made in onFinishInflate, so disposing it stops all further view
     * updates from the view model.
     */
    override val bag: CompositeDisposable = BagFactory.create()

    /**
     * Each view instance creates its own view model, and this view disposes that model's bag as
     * well as its own.
     */
    override val viewModel = VerificationViewModel()
    /**
     * Looked up once at construction. The cast fails with an exception if the system service is
     * not a ClipboardManager.
     */
    private val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Runs super first, then disposes both bags, so no stream emission can touch the views after
     * teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
        viewModel.bag.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Builds the fourth help text from two title and introduction pairs, with a blank line
        // between the pairs.
        findViewById<TextView>(R.id.questionText_4).text =
            resources.getString(R.string.blockchain_roulette_point) + "\n" +
            resources.getString(R.string.blockchain_roulette_name_point_introduction) + "\n\n" +
            resources.getString(R.string.blockchain_roulette_radom_string) + "\n" +
            resources.getString(R.string.blockchain_roulette_name_radom_string_introduction)

        this.findViewById<View>(R.id.poker).isClickable = false

        // Only the exact value "zh_cn" keeps the three copy labels. Any other language hides them,
        // while the copy containers below keep their click listeners.
        if (AppSettings.instance.language != "zh_cn") {
            findViewById<TextView>(R.id.copy_button1).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button2).visibility = View.GONE
            findViewById<TextView>(R.id.copy_button3).visibility = View.GONE
        }

        // Pushes Verified before calling refresh. Because the state subscription observes on the
        // main thread, the restyling is posted and can run after this click handler returns.
        findViewById<Button>(R.id.btn_verification).setOnClickListener {
            viewModel.verificationView.onNext(VerificationViewModel.ShutterState.Verified)
            viewModel.refresh()
        }

        // Reads tv_hash at click time, so it copies whatever the hash subscription wrote last,
        // then shows a short confirmation toast.
        findViewById<LinearLayout>(R.id.copy_hash).setOnClickListener {
            val findViewById = findViewById<TextView>(R.id.tv_hash)
            val clipData = ClipData.newPlainText("BCVerification", findViewById.text)
            this.clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(
                context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT
            ).show()
        }

        // setOnClickListener makes this container clickable, and it stays so until the shutter
        // state first arrives. After that, only the Verified state leaves it clickable, because
        // Open and Fold set it unclickable.
        findViewById<LinearLayout>(R.id.copy_encryption).setOnClickListener {
            val findViewById = findViewById<TextView>(R.id.tv_encryption)
            val clipData = ClipData.newPlainText("BCVerification", findViewById.text)
            this.clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(
                context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT
            ).show()
        }

        // Copies the text as shown, which is the asterisk mask when the seed stream emitted an
        // empty string.
        findViewById<LinearLayout>(R.id.copy_seed).setOnClickListener {
            val findViewById = findViewById<TextView>(R.id.tv_seed)
            val clipData = ClipData.newPlainText("BCVerification", findViewById.text)
            this.clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(
                context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT
            ).show()
        }

        // Press-and-hold help: ACTION_DOWN selects the button and shows the text, and
        // ACTION_CANCEL (3) or ACTION_UP (1) hides it again. Other actions, such as a move, leave
        // it as it is. Returning true consumes every event, so the button's own click handling
        // never runs.
        findViewById<ImageButton>(R.id.questionButton_1).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_1).setSelected(true)
                findViewById<TextView>(R.id.questionText_1).setVisibility(View.VISIBLE)
            } else if (motionEvent.action == 3) {
                findViewById<ImageButton>(R.id.questionButton_1).setSelected(false)
                findViewById<TextView>(R.id.questionText_1).setVisibility(View.INVISIBLE)
            } else if (motionEvent.action == 1) {
                findViewById<ImageButton>(R.id.questionButton_1).setSelected(false)
                findViewById<TextView>(R.id.questionText_1).setVisibility(View.INVISIBLE)
            }
            return@setOnTouchListener true
        }

        // Same press-and-hold pattern as the first help button, applied to the second button and
        // its text.
        findViewById<ImageButton>(R.id.questionButton_2).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_2).setSelected(true)
                findViewById<TextView>(R.id.questionText_2).setVisibility(View.VISIBLE)
            } else if (motionEvent.action == 3) {
                findViewById<ImageButton>(R.id.questionButton_2).setSelected(false)
                findViewById<TextView>(R.id.questionText_2).setVisibility(View.INVISIBLE)
            } else if (motionEvent.action == 1) {
                findViewById<ImageButton>(R.id.questionButton_2).setSelected(false)
                findViewById<TextView>(R.id.questionText_2).setVisibility(View.INVISIBLE)
            }
            return@setOnTouchListener true
        }

        // Same press-and-hold pattern, applied to the third button and its text.
        findViewById<ImageButton>(R.id.questionButton_3).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_3).setSelected(true)
                findViewById<TextView>(R.id.questionText_3).setVisibility(View.VISIBLE)
            } else if (motionEvent.action == 3) {
                findViewById<ImageButton>(R.id.questionButton_3).setSelected(false)
                findViewById<TextView>(R.id.questionText_3).setVisibility(View.INVISIBLE)
            } else if (motionEvent.action == 1) {
                findViewById<ImageButton>(R.id.questionButton_3).setSelected(false)
                findViewById<TextView>(R.id.questionText_3).setVisibility(View.INVISIBLE)
            }
            return@setOnTouchListener true
        }

        // Same pattern. The text it shows is the combined four-string text assigned at the start
        // of onFinishInflate.
        findViewById<ImageButton>(R.id.questionButton_4).setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                findViewById<ImageButton>(R.id.questionButton_4).setSelected(true)
                findViewById<TextView>(R.id.questionText_4).setVisibility(View.VISIBLE)
            } else if (motionEvent.action == 3) {
                findViewById<ImageButton>(R.id.questionButton_4).setSelected(false)
                findViewById<TextView>(R.id.questionText_4).setVisibility(View.INVISIBLE)
            } else if (motionEvent.action == 1) {
                findViewById<ImageButton>(R.id.questionButton_4).setSelected(false)
                findViewById<TextView>(R.id.questionText_4).setVisibility(View.INVISIBLE)
            }
            return@setOnTouchListener true
        }

        // The index is shown one-based and padded to three digits. For example, an emitted 4
        // becomes "5" and then "005", and 41 becomes "042".
        viewModel.index
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val paddedValue = padWithZeros((it + 1).toString())
                findViewById<TextView>(R.id.tv_index).text = paddedValue
            }
            .addTo(bag)

        // Writes the hash as emitted. The hash copy action reads back this same text.
        viewModel.hash
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                findViewById<TextView>(R.id.tv_hash).text = it
            }.addTo(bag)

        // Writes the encryption text as emitted. The encryption copy action reads back this same
        // text.
        viewModel.encryption
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                findViewById<TextView>(R.id.tv_encryption).text = it
            }.addTo(bag)

        viewModel.seed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // An empty seed is shown masked
                if (it == "") {
                    findViewById<TextView>(R.id.tv_seed).text = "*******************************"
                } else {
                    findViewById<TextView>(R.id.tv_seed).text = it
                }
            }.addTo(bag)

        // Each emitted table redraws the round index and the three dice faces through setDice.
        viewModel.showDice
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setDice(it)
            }.addTo(bag)

        // Created once and shared by every state emission. Open and Fold both call restore on it,
        // and Verified does not.
        val unverifiedLook = UnverifiedLook(this)
        viewModel.verificationView
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                when (it) {
                    // Open: seed copy is active, encryption copy is inactive, and verify can be
                    // pressed. The third copy label gets the copy colour and the second gets the
                    // inactive colour.
                    VerificationViewModel.ShutterState.Open -> {
                        findViewById<ImageView>(R.id.copy_seed_img).setEnabled(true)
                        findViewById<LinearLayout>(R.id.copy_seed).setClickable(true)
                        findViewById<LinearLayout>(R.id.copy_encryption).setClickable(false)
                        findViewById<ImageView>(R.id.copy_encryption_img).setEnabled(false)

                        findViewById<TextView>(R.id.copy_button3)
                            .setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                        findViewById<TextView>(R.id.copy_button2)
                            .setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                        // The hash copy image is enabled in all three states, so the hash can
                        // always be copied.
                        findViewById<ImageView>(R.id.copy_hash_img).setEnabled(true)
                        findViewById<Button>(R.id.btn_verification).isEnabled = true
                        unverifiedLook.restore()
                    }

                    // Fold: seed and encryption copying are both inactive, both labels use the
                    // inactive colour, and verify is disabled.
                    VerificationViewModel.ShutterState.Fold -> {
                        findViewById<ImageView>(R.id.copy_seed_img).setEnabled(false)
                        findViewById<LinearLayout>(R.id.copy_seed).setClickable(false)
                        findViewById<LinearLayout>(R.id.copy_encryption).setClickable(false)
                        findViewById<ImageView>(R.id.copy_encryption_img).setEnabled(false)

                        findViewById<TextView>(R.id.copy_button2)
                            .setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                        findViewById<TextView>(R.id.copy_button3)
                            .setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                        findViewById<ImageView>(R.id.copy_hash_img).setEnabled(true)
                        findViewById<Button>(R.id.btn_verification).setEnabled(false)
                        unverifiedLook.restore()
                    }

                    // Verified: all three copy controls become active, and the hash and encryption
                    // fields take the green styling.
                    VerificationViewModel.ShutterState.Verified -> {
                        findViewById<ImageView>(R.id.copy_seed_img).setEnabled(true)
                        findViewById<LinearLayout>(R.id.copy_seed).setClickable(true)
                        findViewById<LinearLayout>(R.id.copy_encryption).setClickable(true)
                        findViewById<ImageView>(R.id.copy_encryption_img).setEnabled(true)
                        findViewById<ImageView>(R.id.copy_hash_img).setEnabled(true)

                        // Only the Verified state sets these text colors, green borders and the
                        // unlocked lock image; Open and Fold set them back.
                        findViewById<TextView>(R.id.tv_hash)
                            .setTextColor(ContextCompat.getColor(context, R.color.secert_text))
                        findViewById<TextView>(R.id.tv_encryption)
                            .setTextColor(ContextCompat.getColor(context, R.color.secert_text))

                        findViewById<ConstraintLayout>(R.id.hash).background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.verifation_border_green
                            )
                        findViewById<ConstraintLayout>(R.id.encryption).background =
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.verifation_border_green
                            )
                        findViewById<ImageView>(R.id.iv_lock).background = ContextCompat.getDrawable(
                            context,
                            R.drawable.pic_verificationunlock_game
                        )

                        // Verify is disabled here, and only an Open emission enables it again.
                        findViewById<Button>(R.id.btn_verification).isEnabled = false

                        findViewById<TextView>(R.id.copy_button2)
                            .setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                        findViewById<TextView>(R.id.copy_button3)
                            .setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                    }
                }
            }.addTo(bag)
    }

    /**
     * Left-pads strings of one or two characters to three with zeros, so "7" becomes "007" and
     * "12" becomes "012". Any other length, such as "1234", is returned unchanged, so numbers
     * above 999 keep all their digits.
     */
    fun padWithZeros(value: String): String {
        return when (value.length) {
            2 -> "0$value"
            1 -> "00$value"
            else -> value
        }
    }

    /**
     * A null table.index throws here. A non-null dice whose first, second or third value is null
     * also throws when it is drawn.
     */
    private fun setDice(table: TableView) {
        // Converts the zero-based index to the one-based form shown to the user, as the index
        // stream does.
        val index = (table.index!! + 1).toString()

        // The info button and index label are hidden, but the label's text is still updated below,
        // so making it visible later shows the current round.
        findViewById<ImageButton>(R.id.infoBtn).visibility = View.GONE
        findViewById<TextView>(R.id.index).visibility = View.GONE
        findViewById<TextView>(R.id.index).text = padWithZeros(index)

        val dice = table.dice
        // A null dice means the result is not known yet, so all three slots get the same
        // unknown-dice drawable.
        if (dice != null) {
            findViewById<ImageView>(R.id.dice1).setImageResource(
                getDiceDrawableId(dice.first!!.value)
            )
            findViewById<ImageView>(R.id.dice2).setImageResource(
                getDiceDrawableId(dice.second!!.value)
            )
            findViewById<ImageView>(R.id.dice3).setImageResource(
                getDiceDrawableId(dice.third!!.value)
            )
        } else {
            // The drawable is looked up by name at run time. getIdentifier returns 0 when no
            // drawable with that name exists in the package.
            findViewById<ImageView>(R.id.dice1)
                .setImageResource(
                    resources.getIdentifier(
                        "drawable_xxxhdpi_pic_unknown_dice_game",
                        "drawable",
                        context.packageName
                    )
                )
            findViewById<ImageView>(R.id.dice2)
                .setImageResource(
                    resources.getIdentifier(
                        "drawable_xxxhdpi_pic_unknown_dice_game",
                        "drawable",
                        context.packageName
                    )
                )
            findViewById<ImageView>(R.id.dice3)
                .setImageResource(
                    resources.getIdentifier(
                        "drawable_xxxhdpi_pic_unknown_dice_game",
                        "drawable",
                        context.packageName
                    )
                )
        }
    }

    /**
     * Maps face values 1 to 6 to six named drawables looked up at run time; for example, 5
     * resolves "pic_dicecrab". Any other value returns 0, the same result getIdentifier gives for
     * a missing name.
     */
    fun getDiceDrawableId(value: Int): Int = when (value) {
        1 -> resources.getIdentifier(
            "pic_dicefish", "drawable", context.packageName
        )

        2 -> resources.getIdentifier(
            "pic_diceprawn", "drawable", context.packageName
        )

        3 -> resources.getIdentifier(
            "pic_dicegourd", "drawable", context.packageName
        )

        4 -> resources.getIdentifier(
            "pic_dicecoin", "drawable", context.packageName
        )

        5 -> resources.getIdentifier(
            "pic_dicecrab", "drawable", context.packageName
        )

        6 -> resources.getIdentifier(
            "pic_dicerooster", "drawable", context.packageName
        )

        else -> 0
    }
}
