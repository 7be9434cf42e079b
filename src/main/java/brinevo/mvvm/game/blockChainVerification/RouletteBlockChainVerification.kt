/*
 * Shows the verification panel for a roulette round: it binds the view model's index, hash,
 * encryption, seed and ball streams to text fields and a colored ball, and switches which copy
 * rows and the verify button work as the verification state moves between Fold, Open and Verified.
 * All wiring happens once in onFinishInflate, after the children exist. Each subscription runs on
 * the io scheduler, delivers on the main thread so views can be touched, and stays in bag until
 * onDestroy clears it along with the view model's bag. The verify button pushes Verified into the
 * same state stream the panel observes, then calls verify. Most view lookups go through
 * findCachedView, which memoizes findViewById by id.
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
import androidx.core.content.ContextCompat
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import app.game3.RouletteBall
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.table.AppSettings
import viewmodel.game.verification.shutter.ShutterViewModel

        /**
         * Custom ConstraintLayout that is also a ViewComponent, so it owns its ShutterViewModel
         * and the disposables of everything it subscribes to.
         */
        class RouletteBlockChainVerification
        /**
         * JvmOverloads generates the Java constructors with one, two and three arguments,
         * including the Context plus AttributeSet form that XML inflation calls.
         */
        @JvmOverloads constructor(
                context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
        ) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<ShutterViewModel> {
        // Collects every subscription made in onFinishInflate through addTo(bag); onDestroy clears
        // it so the streams stop updating detached views.
        override val bag = BagFactory.create()
        // A fresh view model is built for each panel instance; its own bag is cleared in onDestroy
        // together with this view's bag.
        override val viewModel = ShutterViewModel()

        // Fetched once when the view is built and shared by the three copy click listeners.
        private val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Every listener and subscription is set up here rather than in the constructor, because
        // findViewById can only find the children once inflation has finished.
        override fun onFinishInflate() {
                super.onFinishInflate()
                ///////////////////////分図/////////////////////////////////////
                //分圖
                findCachedView(R.id.poker)!!.isClickable = false
                // The margin_top and margin_bottom text views inside the poker container are
                // looked up with plain findViewById, not through the cache. GONE also frees the
                // space they take up, unlike the INVISIBLE used for the question texts.
                findCachedView(R.id.poker)!!.findViewById<TextView>(R.id.margin_top).visibility =
                        View.GONE
                findCachedView(R.id.poker)!!.findViewById<TextView>(R.id.margin_bottom).visibility =
                        View.GONE
                //問題
                val question_content =
                        resources.getString(R.string.blockchain_roulette_point) + "\n" + resources.getString(
                                R.string.blockchain_roulette_name_point_introduction
                        ) + "\n\n" + resources.getString(R.string.blockchain_roulette_radom_string) + "\n" + resources.getString(
                                R.string.blockchain_roulette_name_radom_string_introduction
                        )
                // questionText_4 gets two title and introduction pairs, each introduction on the
                // line below its title and a blank line between the pairs. It only becomes visible
                // while questionButton_4 is held down.
                val text4 = findCachedView(R.id.questionText_4) as TextView
                text4.text = question_content
                //copy按鈕
                if (AppSettings.getInstance().language != "zh_cn") {
                        // For any language value other than "zh_cn", the three copy_button labels
                        // are hidden. The copy_hash, copy_encryption and copy_seed click listeners
                        // below are still set in every language.
                        val btn1 = findCachedView(R.id.copy_button1) as TextView
                        btn1.visibility = View.GONE
                        val btn2 = findCachedView(R.id.copy_button2) as TextView
                        btn2.visibility = View.GONE
                        val btn3 = findCachedView(R.id.copy_button3) as TextView
                        btn3.visibility = View.GONE
                }
                //////////////////////////監控輪盤的區塊驗證狀態//////////////////////////////////////
                //button:驗證
                findCachedView(R.id.btn_verification)!!.setOnClickListener {
                        // Verified is pushed into verificationState before verify() runs, so the
                        // panel's own state observer switches to the verified look whatever verify
                        // then does.
                        viewModel.verificationState.onNext(ShutterViewModel.ShutterStateL.Verified)
                        viewModel.verify()
                }

                /////////////////////////////copy/////////////////////////////////////////////////
                //button
                findCachedView(R.id.copy_hash)!!.setOnClickListener {
                        // Copies whatever tv_hash shows at the moment of the click, under the clip
                        // label "BCVerification", and a short toast confirms it. The hash row is
                        // never made unclickable by the state observer.
                        val tv = findCachedView(R.id.tv_hash) as TextView
                        val clipData = ClipData.newPlainText("BCVerification", tv.text)
                        clipboardManager.setPrimaryClip(clipData)
                        Toast.makeText(
                                context,
                                resources.getString(R.string.common_copied),
                                Toast.LENGTH_SHORT
                        ).show()
                }
                // Same copy flow for tv_encryption. The state observer sets this row unclickable
                // in Fold and Open, so it only copies after Verified.
                findCachedView(R.id.copy_encryption)!!.setOnClickListener {
                        val tv = findCachedView(R.id.tv_encryption) as TextView
                        val clipData = ClipData.newPlainText("BCVerification", tv.text)
                        clipboardManager.setPrimaryClip(clipData)
                        Toast.makeText(
                                context,
                                resources.getString(R.string.common_copied),
                                Toast.LENGTH_SHORT
                        ).show()
                }
                // Same copy flow for tv_seed. The row is clickable in Open and Verified; if the
                // seed stream sent an empty string, the text copied is the row of asterisks shown
                // in its place.
                findCachedView(R.id.copy_seed)!!.setOnClickListener {
                        val tv = findCachedView(R.id.tv_seed) as TextView
                        val clipData = ClipData.newPlainText("BCVerification", tv.text)
                        clipboardManager.setPrimaryClip(clipData)
                        Toast.makeText(
                                context,
                                resources.getString(R.string.common_copied),
                                Toast.LENGTH_SHORT
                        ).show()
                }

                //////////////////////////////question 1~3 and 特別結果的點點///////////////////////////////////////////////////
                val q1 = findCachedView(R.id.questionButton_1) as ImageButton
                // Acts as a press-and-hold hint: ACTION_DOWN selects the button and shows
                // questionText_1, and ACTION_UP or ACTION_CANCEL deselects it and hides the text
                // again. The v parameter is not used.
                q1.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                                // Looks the button up again through the cache instead of using q1;
                                // the cache returns the same instance, so the effect is identical.
                                val btn_q1 = findCachedView(R.id.questionButton_1) as ImageButton
                                btn_q1.isSelected = true
                                val text_q1 = findCachedView(R.id.questionText_1) as TextView
                                text_q1.visibility = View.VISIBLE
                        }
                        // CANCEL is handled with UP so the hint is hidden even when the gesture is
                        // taken away before the finger lifts, for example by a scrolling parent.
                        // INVISIBLE keeps the text's layout space, so nothing around it shifts.
                        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                                val btn_q1 = findCachedView(R.id.questionButton_1) as ImageButton
                                btn_q1.isSelected = false
                                val text_q1 = findCachedView(R.id.questionText_1) as TextView
                                text_q1.visibility = View.INVISIBLE
                        }

                        // Returning true for every event consumes the gesture, which is what makes
                        // the later UP or CANCEL arrive here after DOWN.
                        return@setOnTouchListener true
                }

                val q2 = findCachedView(R.id.questionButton_2) as ImageButton
                // Same press-and-hold pattern for questionButton_2 and questionText_2.
                q2.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                                val btn_q2 = findCachedView(R.id.questionButton_2) as ImageButton
                                btn_q2.isSelected = true
                                val text_q2 = findCachedView(R.id.questionText_2) as TextView
                                text_q2.visibility = View.VISIBLE
                        }
                        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                                val btn_q2 = findCachedView(R.id.questionButton_2) as ImageButton
                                btn_q2.isSelected = false
                                val text_q2 = findCachedView(R.id.questionText_2) as TextView
                                text_q2.visibility = View.INVISIBLE
                        }

                        return@setOnTouchListener true
                }

                val q3 = findCachedView(R.id.questionButton_3) as ImageButton
                // Same press-and-hold pattern for questionButton_3 and questionText_3.
                q3.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                                val btn_q3 = findCachedView(R.id.questionButton_3) as ImageButton
                                btn_q3.isSelected = true
                                val text_q3 = findCachedView(R.id.questionText_3) as TextView
                                text_q3.visibility = View.VISIBLE
                        }
                        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                                val btn_q3 = findCachedView(R.id.questionButton_3) as ImageButton
                                btn_q3.isSelected = false
                                val text_q3 = findCachedView(R.id.questionText_3) as TextView
                                text_q3.visibility = View.INVISIBLE
                        }

                        return@setOnTouchListener true
                }

                val q4 = findCachedView(R.id.questionButton_4) as ImageButton
                // Same press-and-hold pattern for questionButton_4, showing the composed text set
                // into questionText_4 above.
                q4.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                                val btn_q4 = findCachedView(R.id.questionButton_4) as ImageButton
                                btn_q4.isSelected = true
                                val text_q4 = findCachedView(R.id.questionText_4) as TextView
                                text_q4.visibility = View.VISIBLE
                        }
                        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
                                val btn_q4 = findCachedView(R.id.questionButton_4) as ImageButton
                                btn_q4.isSelected = false
                                val text_q4 = findCachedView(R.id.questionText_4) as TextView
                                text_q4.visibility = View.INVISIBLE
                        }

                        return@setOnTouchListener true
                }

                //region Index
                viewModel.index.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // Left-pads with zeros to three characters. Inputs of length three
                                // or more come back unchanged: "7" gives "007", "42" gives "042",
                                // and "1000" stays "1000".
                                fun padToThreeDigits(s: String): String {
                                        var ss = s
                                        if (ss.length == 2) {
                                                ss = "0" + ss
                                        } else if (ss.length == 1) {
                                                ss = "00" + ss
                                        }
                                        return ss
                                }

                                // The emitted index is shown one higher. An index of 0 shows
                                // "001", 41 shows "042", and 999 shows "1000", since padding never
                                // truncates.
                                val str = padToThreeDigits((it + 1).toString())
                                val tv = findCachedView(R.id.tv_index) as TextView
                                tv.text = str
                        }.addTo(bag)
                //endregion

                //region Hash
                viewModel.hash.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // Each emission replaces the hash text. Its color only changes in
                                // the Verified branch below.
                                val tv = findCachedView(R.id.tv_hash) as TextView
                                tv.text = it
                        }.addTo(bag)
                //endregion

                //region Encryption
                viewModel.encryption.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // Each emission replaces the encryption text, which the
                                // copy_encryption row copies once it is clickable.
                                val tv = findCachedView(R.id.tv_encryption) as TextView
                                tv.text = it
                        }.addTo(bag)
                //endregion

                //region Seed
                viewModel.seed.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // An empty seed is drawn as a fixed row of asterisks rather than
                                // left blank. Any other value is shown as it arrives.
                                if (it == "") {
                                        val tv = findCachedView(R.id.tv_seed) as TextView
                                        tv.text = "*******************************"
                                } else {
                                        val tv = findCachedView(R.id.tv_seed) as TextView
                                        tv.text = it
                                }
                        }.addTo(bag)
                //endregion

                //region Poker
                viewModel.showBall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // All ball drawing, including the empty case, is done in
                                // setRouletteBall.
                                setRouletteBall(it)
                        }.addTo(bag)
                //endregion

                //region 區塊驗證狀態
                val unverifiedLook = UnverifiedLook(this)
                // The single unverifiedLook made just above is reused, so every Fold or Open
                // emission calls restore on the same instance.
                viewModel.verificationState.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy {
                                // Each branch sets the enabled and clickable flags of the copy
                                // rows and the verify button itself, so the look depends only on
                                // the latest state, not on the order of earlier states.
                                when (it) {
                                        // Fold locks the seed and encryption rows, greys their
                                        // labels and disables the verify button. Only the hash
                                        // copy image stays enabled.
                                        ShutterViewModel.ShutterStateL.Fold -> {
                                                (findCachedView(R.id.copy_seed_img) as ImageView).isEnabled =
                                                        false
                                                (findCachedView(R.id.copy_seed) as LinearLayout).isClickable =
                                                        false
                                                (findCachedView(R.id.copy_encryption) as LinearLayout).isClickable =
                                                        false
                                                (findCachedView(R.id.copy_encryption_img) as ImageView).isEnabled =
                                                        false
                                                (findCachedView(R.id.copy_button2) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.uncopy_text
                                                        )
                                                )
                                                (findCachedView(R.id.copy_button3) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.uncopy_text
                                                        )
                                                )
                                                (findCachedView(R.id.copy_hash_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.btn_verification) as Button).isEnabled =
                                                        false
                                                // Called after the flags above are set, in both Fold
                                                // and Open.
                                                unverifiedLook.restore()

                                        }
                                        // Open unlocks the seed row and colors its label as
                                        // copyable, keeps the encryption row locked, and is the
                                        // only state that enables the verify button.
                                        ShutterViewModel.ShutterStateL.Open -> {
                                                (findCachedView(R.id.copy_seed_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.copy_seed) as LinearLayout).isClickable =
                                                        true
                                                (findCachedView(R.id.copy_encryption) as LinearLayout).isClickable =
                                                        false
                                                (findCachedView(R.id.copy_encryption_img) as ImageView).isEnabled =
                                                        false
                                                (findCachedView(R.id.copy_button3) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.copy_text
                                                        )
                                                )
                                                (findCachedView(R.id.copy_button2) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.uncopy_text
                                                        )
                                                )
                                                (findCachedView(R.id.copy_hash_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.btn_verification) as Button).isEnabled =
                                                        true
                                                // Same restore call as in Fold.
                                                unverifiedLook.restore()

                                        }
                                        // Verified enables every copy row and disables the
                                        // verification button again. Open and Fold undo the green
                                        // borders, text colors and unlock image set here.
                                        ShutterViewModel.ShutterStateL.Verified -> {
                                                (findCachedView(R.id.copy_seed_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.copy_seed) as LinearLayout).isClickable =
                                                        true
                                                (findCachedView(R.id.copy_encryption) as LinearLayout).isClickable =
                                                        true
                                                (findCachedView(R.id.copy_encryption_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.copy_hash_img) as ImageView).isEnabled =
                                                        true
                                                (findCachedView(R.id.tv_hash) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.secert_text
                                                        )
                                                )
                                                (findCachedView(R.id.tv_encryption) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.secert_text
                                                        )
                                                )

                                                (findCachedView(R.id.hash) as ViewGroup).background =
                                                        ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.verifation_border_green
                                                        )
                                                (findCachedView(R.id.encryption) as ViewGroup).background =
                                                        ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.verifation_border_green
                                                        )
                                                (findCachedView(R.id.iv_lock) as ImageView).background =
                                                        ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.pic_verificationunlock_game
                                                        )
                                                (findCachedView(R.id.btn_verification) as Button).isEnabled =
                                                        false
                                                (findCachedView(R.id.copy_button2) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.copy_text
                                                        )
                                                )
                                                (findCachedView(R.id.copy_button3) as TextView).setTextColor(
                                                        ContextCompat.getColor(
                                                                context, R.color.copy_text
                                                        )
                                                )

                                        }
                                }
                        }.addTo(bag)
                //endregion

        }

        // Puts the ball number into the ball text view, then picks a background by number. For 7
        // the text is "7" with the red drawable, and for 10 the text is "10" with the black
        // drawable. A number outside -1 to 36 matches no branch, so its text is shown but the
        // previous background stays.
        private fun setRouletteBall(ball: RouletteBall) {
                // The ball text view is looked up inside the poker container on every call with
                // plain findViewById, not through findCachedView.
                val poker = findCachedView(R.id.poker)!!.findViewById<TextView>(R.id.ball)
                // For a null number, toString gives "null"; the branch below clears it.
                poker.text = ball.number.toString()
                when (ball.number) {
                        // Null or -1 means there is no ball to show. The text is cleared,
                        // overwriting the "null" or "-1" written above, and the no-ball drawable
                        // is used.
                        null, -1 -> {
                                poker.background =
                                        ContextCompat.getDrawable(context, R.drawable.bc_roulette_poker_item_no)
                                poker.text = ""
                        }
                        // 0 alone gets the green drawable.
                        0   -> {
                                poker.background = ContextCompat.getDrawable(
                                        context, R.drawable.bc_roulette_poker_item_green
                                )
                        }
                        // These eighteen numbers get the red drawable.
                        1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 -> {
                                poker.background =
                                        ContextCompat.getDrawable(context, R.drawable.bc_roulette_poker_item_red)
                        }
                        // The other eighteen numbers from 1 to 36 get the black drawable.
                        2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35 -> {
                                poker.background =
                                        ContextCompat.getDrawable(context, R.drawable.bc_roulette_poker_item_black)
                        }
                }
        }

        // The explicit super<ViewComponent> qualifier calls the interface's onDestroy. Clearing
        // both bags then disposes this view's subscriptions and whatever the view model holds in
        // its own bag.
        override fun onDestroy() {
                super<ViewComponent>.onDestroy()
                bag.clear()
                viewModel.bag.clear()
        }

        // Looks each view up by id once and keeps it for later calls.
        fun findCachedView(id: Int): View? {
                // The map is created on the first lookup, not when the view is built.
                if (viewCache == null) {
                        viewCache = hashMapOf()
                }

                // A null result from findViewById is stored too, but a stored null reads the same
                // as a missing key. An id with no matching view is therefore searched again on
                // every call instead of being remembered as absent.
                var view = viewCache!![id]
                if (view == null) {
                        view = findViewById(id)
                        viewCache!![id] = view
                }
                return view
        }

        // Keyed by view id and created lazily by findCachedView. It is never cleared, so views
        // stay cached for the life of this layout.
        private var viewCache: HashMap<Int, View?>? = null
}
