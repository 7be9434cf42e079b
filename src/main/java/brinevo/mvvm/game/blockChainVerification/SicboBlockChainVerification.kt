/*
 * A ConstraintLayout that shows the blockchain verification panel for one sic bo round: a padded
 * round number, hash, encryption and seed texts, three dice images and copy buttons.
 * onFinishInflate wires the click and touch listeners, then subscribes to the
 * VerificationViewModel streams, running them on the io scheduler and observing on the main
 * thread, and writes each value into its bound view. The verificationViewState stream switches the
 * copy controls between the Fold, Open and Verified looks, and btn_verification feeds Verified
 * back into that same stream. Every subscription lands in bag, which onDestroy disposes together
 * with the view model's bag.
 */
package brinevo.mvvm.game.blockChainVerification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import app.game3.SicboDices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.sicbo_block_chain_verification.*
import app.switchmap.shutter.VerificationViewModel
import app.table.AppSettings

class SicboBlockChainVerification @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<VerificationViewModel>{

    /**
     * Holds every subscription made in onFinishInflate so that onDestroy can end them together.
     */
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel = VerificationViewModel()
    /**
     * Fetched once at construction and shared by the three copy listeners.
     */
    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager


    /**
     * Called for each showDice emission. It writes the padded round number into index while hiding
     * index and infoBtn, and it picks a drawable per die or the unknown-dice drawable for all
     * three when no dice are present.
     */
    private fun setDice(result: SicboDices){
        // serial!! throws when serial is null; the +1 makes serial 4 display as "005".
        val newIndex = result.serial!! + 1
        val i =  padNumber("$newIndex")
        infoBtn!!.visibility = View.GONE
        index!!.visibility = View.GONE
        index!!.text = i
        // 取得開獎的三顆骰子
        val dices = result.sicboDices
        // 如果有的話
        if (dices != null) {
            // The triple can be non-null while a single die is null, and then the !! on that die
            // throws.
            dice1.setImageResource(getDiceResourceId(dices.first!!.number))
            dice2.setImageResource(getDiceResourceId(dices.second!!.number))
            dice3.setImageResource(getDiceResourceId(dices.third!!.number))
        } else {
            // 沒有開獎就顯示問號
            dice1.setImageResource(resources.getIdentifier("drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName))
            dice2.setImageResource(resources.getIdentifier("drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName))
            dice3.setImageResource(resources.getIdentifier("drawable_xxxhdpi_pic_unknown_dice_game", "drawable", context.packageName))
        }
    }
    /**
     * Builds the drawable name by prefixing "0", so 3 looks up "sic_pic_reddice03_game".
     * getIdentifier returns 0 when no drawable has that name.
     */
    fun getDiceResourceId(number:Int): Int {//取得骰子ID
        val dateString = "0$number"
        return resources.getIdentifier("sic_pic_reddice${dateString}_game", "drawable", context.packageName)
    }
    /**
     * Disposes the view model's bag as well as this view's, so the view model's subscriptions end
     * with this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.bag.dispose()
        this.viewModel.bag.dispose()
    }
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Two title/introduction pairs separated by a blank line; questionText_4 shows them only
        // while questionButton_4 is held.
        var content4 = resources.getString(R.string.blockchain_roulette_point) + "\n" + resources.getString(R.string.blockchain_roulette_name_point_introduction) + "\n" + "\n" + resources.getString(R.string.blockchain_roulette_radom_string) + "\n" + resources.getString(R.string.blockchain_roulette_name_radom_string_introduction)
        questionText_4.text = content4
        poker.isClickable = false

        // Any language other than "zh_cn" hides the three copy_button labels; the copy_hash,
        // copy_encryption and copy_seed listeners are still attached.
        if(AppSettings.instance.language !="zh_cn")
        {
            copy_button1.visibility = View.GONE
            copy_button2.visibility = View.GONE
            copy_button3.visibility = View.GONE
        }
        // Pushes Verified into the same state stream this view observes, so the Verified branch
        // below unlocks the controls; reset() is called right after the push.
        btn_verification.setOnClickListener {
            viewModel.verificationViewState.onNext(VerificationViewModel.ShutterStateP.Verified)
            viewModel.reset()
        }
        copy_hash.setOnClickListener {

            // Copies whatever tv_hash currently shows under the label "BCVerification", then
            // confirms with a short toast.
            val clip = ClipData.newPlainText("BCVerification", tv_hash.text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }
        copy_encryption.setOnClickListener {
            // Copies the current tv_encryption text the same way as the hash.
            val clip = ClipData.newPlainText("BCVerification", tv_encryption.text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }
        copy_seed.setOnClickListener {
            // Copies tv_seed as displayed, so an empty seed copies the asterisk mask rather than
            // an empty string.
            val clip = ClipData.newPlainText("BCVerification", tv_seed.text)
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(context, resources.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()
        }

        // Hold-to-show hint: ACTION_DOWN selects the button and shows its text, and ACTION_UP or
        // ACTION_CANCEL hides it with INVISIBLE, which keeps its layout space. Returning true
        // consumes every event, which is what lets the later UP or CANCEL reach this listener.
        questionButton_1.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                questionButton_1.isSelected = true
                questionText_1.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_1.isSelected = false
                questionText_1.visibility = View.INVISIBLE
            }
            true
        }
        // Same hold-to-show handling for the second hint.
        questionButton_2.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                questionButton_2.isSelected = true
                questionText_2.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_2.isSelected = false
                questionText_2.visibility = View.INVISIBLE
            }
            true
        }
        // Same hold-to-show handling for the third hint.
        questionButton_3.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                questionButton_3.isSelected = true
                questionText_3.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_3.isSelected = false
                questionText_3.visibility = View.INVISIBLE
            }
            true
        }
        // Same hold-to-show handling for the fourth hint, whose text is content4.
        questionButton_4.setOnTouchListener { _, event ->
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                questionButton_4.isSelected = true
                questionText_4.visibility = View.VISIBLE
            }
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                questionButton_4.isSelected = false
                questionText_4.visibility = View.INVISIBLE
            }
            true
        }
        // Shows the index plus one, padded: 0 becomes "001", and 999 becomes "1000", which
        // padNumber leaves unchanged.
        this.viewModel.index.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    val newIndex = it.inc()
                    tv_index.text = padNumber("$newIndex")
                }
            ).addTo(bag)
        // The hash is shown verbatim; the Verified state later recolors it.
        this.viewModel.hash.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    tv_hash.text = it
                }
            ).addTo(bag)
        this.viewModel.encryption.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    tv_encryption.text = it
                }
            ).addTo(bag)
        // An empty seed is replaced by a fixed row of asterisks; any other value is shown as is.
        this.viewModel.seed.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    if(it == ""){
                        tv_seed.text = "*******************************"
                    }else{
                        tv_seed.text = it
                    }

                }
            ).addTo(bag)
        // Each emission redraws all three dice through setDice.
        this.viewModel.showDice
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    setDice(it)
                })
            .addTo(bag)
        // Created once for this view. Fold and Open call restore() on it, while Verified changes
        // colors, borders and the lock image without calling it.
        val unverifiedLook = UnverifiedLook(this)
        this.viewModel.verificationViewState.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = {
                    when(it){
                        // Fold: only the hash copy image is enabled, seed and encryption copying
                        // is locked, both labels use the uncopy color and verification is
                        // disabled.
                        VerificationViewModel.ShutterStateP.Fold -> {

                            copy_seed_img.isEnabled = false
                            copy_seed.isClickable = false
                            copy_encryption.isClickable = false
                            copy_encryption_img.isEnabled = false
                            copy_button2.setTextColor(ContextCompat.getColor(context,R.color.uncopy_text))
                            copy_button3.setTextColor(ContextCompat.getColor(context,R.color.uncopy_text))
                            copy_hash_img.isEnabled = true
                            btn_verification.isEnabled = false
                            unverifiedLook.restore()

                        }
                        // Open: the seed becomes copyable and verification is enabled, while
                        // encryption stays locked.
                        VerificationViewModel.ShutterStateP.Open -> {

                            copy_seed_img.isEnabled = true
                            copy_seed.isClickable = true
                            copy_encryption.isClickable = false
                            copy_encryption_img.isEnabled = false
                            copy_button3.setTextColor(ContextCompat.getColor(context,R.color.copy_text))
                            copy_button2.setTextColor(ContextCompat.getColor(context,R.color.uncopy_text))
                            copy_hash_img.isEnabled = true
                            btn_verification.isEnabled = true
                            unverifiedLook.restore()
                        }

                        // Verified unlocks all three copy controls, recolors the hash and
                        // encryption texts, gives both boxes green borders, swaps in the unlocked
                        // image and disables btn_verification again.
                        VerificationViewModel.ShutterStateP.Verified -> {
                            copy_seed_img.isEnabled = true
                            copy_seed.isClickable = true
                            copy_encryption.isClickable = true
                            copy_encryption_img.isEnabled = true
                            copy_hash_img.isEnabled = true
                            tv_hash.setTextColor(ContextCompat.getColor(context,R.color.secert_text))
                            tv_encryption.setTextColor(ContextCompat.getColor(context,R.color.secert_text))
                            hash.background = ContextCompat.getDrawable(context,R.drawable.verifation_border_green)
                            encryption.background = ContextCompat.getDrawable(context,R.drawable.verifation_border_green)
                            iv_lock.background = ContextCompat.getDrawable(context,R.drawable.pic_verificationunlock_game)
                            btn_verification.isEnabled = false
                            copy_button2.setTextColor(ContextCompat.getColor(context,R.color.copy_text))
                            copy_button3.setTextColor(ContextCompat.getColor(context,R.color.copy_text))
                        }

                    }
                }
            ).addTo(bag)


    }
    // 一位或兩位數補零成三位數
    private fun padNumber(number: String): String {
        var paddedNumber = number
        // Left-pads to three characters: "7" becomes "007" and "42" becomes "042". Three or more
        // characters, and the empty string, are returned unchanged.
        if (paddedNumber.length == 2) {
            paddedNumber = "0$paddedNumber"
        } else if (paddedNumber.length == 1) {
            paddedNumber = "00$paddedNumber"
        }
        return paddedNumber
    }
}
