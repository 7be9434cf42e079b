/*
 * Shows a fantan round's blockchain verification data and lets the user copy it. The round index,
 * hash, encryption, seed and pieces come from a ShutterStateF view model that this view creates
 * itself. onFinishInflate wires the copy, verify and press-and-hold help listeners, then
 * subscribes to each view-model stream. It applies every value on the main thread and keeps each
 * subscription in bag. The verification sub-tab state (Open, Fold, Verified) decides which copy
 * actions and the verify button are enabled, and onDestroy clears both this view's bag and the
 * view model's bag.
 */
package brinevo.mvvm.game.blockChainVerification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.game.model.PieceInfo
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_fantan_block_chain_verification.*
import switchmap.shutter.state.fantan.ShutterStateF
import app.table.AppSettings

/**
 * Works as a ViewComponent whose view model is built inside the view rather than passed in, so
 * this view owns its whole lifetime.
 */
class FantanBlockChainVerification : ConstraintLayout, ViewComponent<ShutterStateF> {

    /**
     * Holds every subscription made in onFinishInflate and is cleared in onDestroy.
     */
    override val bag = BagFactory.create()
    /**
     * A fresh instance per view, so no state is shared between two copies of this panel.
     */
    override val viewModel = ShutterStateF()
    /**
     * Taken from the context at construction and shared by the three copy listeners.
     */
    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    ////////////////////////////////////////////// life cycle /////////////////////////////////////////////

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here; no setup runs until inflation finishes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Child views reached through synthetic properties exist only after inflation, so all wiring
     * and subscriptions happen here and not in a constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The help text for question 4 is the point label and the introduction joined by a
        // newline.
        val questionMessage = resources.getString(R.string.blockchain_fantan_point) + "\n" +
                resources.getString(R.string.blockchain_fantan_name_point_introduction)
        questionText_4.text = questionMessage
        poker.isClickable = false
        // The match is exact and case-sensitive, so any value other than "zh_cn" hides all three
        // copy buttons.
        if (AppSettings.instance.language != "zh_cn") {
            copy_button1.visibility = View.GONE
            copy_button2.visibility = View.GONE
            copy_button3.visibility = View.GONE
        }

        // Verified is pushed before verify() runs, so the verificationVi subscription below
        // switches the panel to its verified look as soon as the tap is handled.
        btn_verification.setOnClickListener {
            viewModel.verificationVi.onNext(ShutterStateF.SubTabItem.Verified)
            viewModel.verify()
        }

        copy_hash.setOnClickListener {
            // Copies whatever tv_hash shows right now under the clip label "BCVerification".
            val clip = ClipData.newPlainText("BCVerification", tv_hash.text)
            clipboard.primaryClip = clip
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        copy_encryption.setOnClickListener{
            // Only reachable once copy_encryption is made clickable, which happens only in the
            // Verified state.
            val clip = ClipData.newPlainText("BCVerification", tv_encryption.text)
            clipboard.primaryClip = clip
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        copy_seed.setOnClickListener {
            // Copies the displayed text, so with an empty seed the copied text is the asterisk
            // mask set by the seed subscription.
            val clip = ClipData.newPlainText("BCVerification", tv_seed.text)
            clipboard.primaryClip = clip
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // The help text stays visible only while the button is held. Returning true on ACTION_DOWN
        // is what keeps the later UP and CANCEL events coming, and INVISIBLE keeps the text's
        // layout space when it is hidden.
        questionButton_1.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                questionButton_1.isSelected = true
                questionText_1.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_1.isSelected = false
                questionText_1.visibility = View.INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour for question 2.
        questionButton_2.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                questionButton_2.isSelected = true
                questionText_2.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_2.isSelected = false
                questionText_2.visibility = View.INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour for question 3.
        questionButton_3.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                questionButton_3.isSelected = true
                questionText_3.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_3.isSelected = false
                questionText_3.visibility = View.INVISIBLE
            }
            true
        }

        // Same press-and-hold behaviour for question 4, whose text was built above.
        questionButton_4.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                questionButton_4.isSelected = true
                questionText_4.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_4.isSelected = false
                questionText_4.visibility = View.INVISIBLE
            }
            true
        }

        // The index is shown one-based and padded, so 6 becomes "7" and then "007", and 99 becomes
        // "100".
        viewModel.index
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { tv_index.text = (it + 1).toString().padNumber() }
                .addTo(bag)

        // Every stream here is subscribed on the io scheduler but observed on the main thread,
        // because view properties may only be set on the main thread.
        viewModel.hash
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { tv_hash.text = it }
                .addTo(bag)

        viewModel.encryption
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { tv_encryption.text = it }
                .addTo(bag)

        viewModel.seed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    // An empty seed is shown as a fixed run of asterisks instead of a blank field.
                    if (it == "")
                        tv_seed.text = "*******************************"
                    else
                        tv_seed.text = it
                }
                .addTo(bag)

        viewModel.showPiece
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    setPiece(it)
                }
                .addTo(bag)

        // Created once and shared by the Open and Fold branches, which call restore(); the
        // Verified branch does not call it.
        val unverifiedLook = UnverifiedLook(this)
        viewModel.verificationVi
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    when (it) {
                        // Open state: seed and hash can be copied and verification is allowed, but
                        // encryption stays locked.
                        ShutterStateF.SubTabItem.Open -> {
                            copy_seed_img.isEnabled = true
                            copy_seed.isClickable = true
                            copy_encryption.isClickable = false
                            copy_encryption_img.isEnabled = false
                            copy_button3.setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                            copy_button2.setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                            copy_hash_img.isEnabled = true
                            btn_verification.isEnabled = true
                            unverifiedLook.restore()
                        }
                        // Fold state: only the hash can be copied, and the verify button is
                        // disabled.
                        ShutterStateF.SubTabItem.Fold -> {
                            copy_seed_img.isEnabled = false
                            copy_seed.isClickable = false
                            copy_encryption.isClickable = false
                            copy_encryption_img.isEnabled = false
                            copy_button2.setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                            copy_button3.setTextColor(ContextCompat.getColor(context, R.color.uncopy_text))
                            copy_hash_img.isEnabled = true
                            btn_verification.isEnabled = false
                            unverifiedLook.restore()
                        }
                        // Verified state: all three values can be copied. Hash and encryption get
                        // a new text colour and green borders, the lock shows the unlocked image,
                        // and verify is disabled.
                        ShutterStateF.SubTabItem.Verified -> {
                            copy_seed_img.isEnabled = true
                            copy_seed.isClickable = true
                            copy_encryption.isClickable = true
                            copy_encryption_img.isEnabled = true
                            copy_hash_img.isEnabled = true
                            tv_hash.setTextColor(ContextCompat.getColor(context, R.color.secert_text))
                            tv_encryption.setTextColor(ContextCompat.getColor(context, R.color.secert_text))
                            hash.background = ContextCompat.getDrawable(context, R.drawable.verifation_border_green)
                            encryption.background = ContextCompat.getDrawable(context, R.drawable.verifation_border_green)
                            iv_lock.background = ContextCompat.getDrawable(context, R.drawable.pic_verificationunlock_game)
                            btn_verification.isEnabled = false
                            copy_button2.setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                            copy_button3.setTextColor(ContextCompat.getColor(context, R.color.copy_text))
                        }
                    }
                }
                .addTo(bag)
    }

    /**
     * The view model is owned by this view, so its bag is cleared here as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }

    // Without a piece count all four pieces show the unknown image; otherwise only the first `count` pieces are shown.
    private fun setPiece(piece: PieceInfo) {
        // A null or zero count shows all four pieces with the unknown image.
        val count = piece.count
        if (count == null || count == 0) {
            piece0.visibility = View.VISIBLE
            piece1.visibility = View.VISIBLE
            piece2.visibility = View.VISIBLE
            piece3.visibility = View.VISIBLE
            for (i in 0..3) {
                when (i) {
                    0 -> {
                        piece0.visibility = View.VISIBLE
                        piece0.setImageResource(R.drawable.fan_pic_dealingunknowndice_game)
                    }
                    1 -> {
                        piece1.visibility = View.VISIBLE
                        piece1.setImageResource(R.drawable.fan_pic_dealingunknowndice_game)
                    }
                    2 -> {
                        piece2.visibility = View.VISIBLE
                        piece2.setImageResource(R.drawable.fan_pic_dealingunknowndice_game)
                    }
                    3 -> {
                        piece3.visibility = View.VISIBLE
                        piece3.setImageResource(R.drawable.fan_pic_dealingunknowndice_game)
                    }
                }
            }
        } else {
            // All pieces are hidden first so those past count stay gone. For example, count 2
            // shows piece0 and piece1 in white while piece2 and piece3 stay hidden.
            piece0.visibility = View.GONE
            piece1.visibility = View.GONE
            piece2.visibility = View.GONE
            piece3.visibility = View.GONE
            for (i in 0 until count) {
                // Views are found by resource name, so the layout's ids must follow the pattern
                // piece0, piece1 and so on.
                val resID = resources.getIdentifier("piece$i","id",context.packageName)
                findViewById<ImageView>(resID).visibility = View.VISIBLE
                findViewById<ImageView>(resID).setImageResource(R.drawable.fan_pic_dealingwhite_game)
            }
        }
    }

    // Left-pads a one- or two-digit number with zeros to three digits.
    private fun String.padNumber(): String{
        // Strings of three or more characters are returned unchanged, for example "1234".
        if (this.length == 2){
            return "0" + this
        }else if (this.length == 1){
            return "00" + this
        }
        return this
    }
}
