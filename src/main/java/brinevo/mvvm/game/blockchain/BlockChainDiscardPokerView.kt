/*
 * Plays the discard-card presentation on a panel of eleven card slots, discard_0 through
 * discard_10, driven by pairs emitted from DiscardViewModel.discard. When an emission's second
 * value is non-null, the panel is shown and discard_0 is animated in two stages through nested
 * ViewUtils.animate callbacks. The second stage puts the card's face image on discard_0 and then
 * hands off to playDiscardSequence, which animates the remaining slots and fades the whole panel
 * out after a sleep animation. onAttachedToWindow hides every slot and label, cancels fades kept
 * in runningAnimators and builds flip sets for discard_0. Subscriptions live in bag and are
 * disposed, together with the view model's bag, in onDestroy.
 */
package brinevo.mvvm.game.blockchain

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import bbin.mobile.xbb.application.mvvm.views.poker.BCPokerView
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game3.DiscardCard
import org.json.JSONObject
import app.util.ViewUtils
import viewmodel.game.blockchain.discard.DiscardViewModel

/**
 * Implements ViewComponent while creating its own DiscardViewModel instance and its own disposable
 * bag.
 */
class BlockChainDiscardPokerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<DiscardViewModel> {
    /**
     * Holds the discard subscription made in onFinishInflate and is disposed in onDestroy.
     */
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel = DiscardViewModel()
    /**
     * Its queued callbacks and messages are all dropped in resetDiscardViews.
     */
    @JvmField var handler = Handler()
    /**
     * Collects the back fade-out and front fade-in sets made in showDiscardCard so
     * resetDiscardViews can cancel them. It is cleared only there, so it grows by two entries for
     * each card shown between resets.
     */
    val runningAnimators: ArrayList<AnimatorSet> = arrayListOf()
    /**
     * Keyed by the decimal string of a slot's view id, with each value an AnimatorSet already
     * targeted at that slot's card_front; filled in prepareFlipAnimators.
     */
    var cardFrontAnimators = JSONObject() // view id -> AnimatorSet
    var cardBackAnimators = JSONObject() // view id -> AnimatorSet

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Work is subscribed on the io scheduler but observed on the main thread, because every
        // onNext step touches views. Emissions whose second value is null are dropped, and the
        // first value, a DiscardCard, drives the rest.
        viewModel.discard
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    if (it.second != null) {
                        alpha = 1f // 開啟discard板
                        visibility = View.VISIBLE // 開啟discard板

                        // 透過 anim/xbb_baccarat_anim_discard_0 的檔名, 算出回傳值
                        val dcPokerAnim = resources.getIdentifier("xbb_baccarat_anim_discard_0", "anim", context.packageName)
                        val slotView = findViewById<View>(R.id.discard_0) // 先只抓discard_0, 後面for loop抓其餘dc
                        // The stages run in sequence: the first one's postAnim reveals discard_0's
                        // front and back images, and its postDelayAnim starts the _left animation.
                        // That animation's postAnim puts the face image on, and its postDelayAnim
                        // hides discard_0_num and hands off to playDiscardSequence.
                        ViewUtils.animate(
                                view = slotView,
                                animResId = dcPokerAnim,
                                preAnim = {
                                },
                                postAnim = {
                                    val cardFront = slotView.findViewById<ImageView>(R.id.card_front)
                                    cardFront.visibility = View.VISIBLE
                                    val cardBack = slotView.findViewById<ImageView>(R.id.card_back)
                                    cardBack.visibility = View.VISIBLE
                                },
                                postDelayAnim = {
                                    val dcPokerAnimLeft = resources.getIdentifier("xbb_baccarat_anim_discard_0_left", "anim", context.packageName)

                                    ViewUtils.animate(
                                            view = slotView,
                                            animResId = dcPokerAnimLeft,
                                            preAnim = ViewUtils::iAmAlone,
                                            postAnim = {
                                                showDiscardCard(it.first)
                                            },
                                            postDelayAnim = {
                                                val discardTv = findViewById<TextView>(R.id.discard_0_num)
                                                discardTv.visibility = View.INVISIBLE

                                                playDiscardSequence(it.first)
                                            }
                                    )
                                }
                        )
                    }
                })
                .addTo(bag)
    }

    /**
     * Resetting runs first, so each attach starts from a hidden panel with no tracked fades before
     * the flip sets are rebuilt.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resetDiscardViews()
        prepareFlipAnimators()
    }

    /**
     * Disposes both this view's bag and the view model's, which ends the discard subscription;
     * nothing here recreates either bag.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
        viewModel.bag.dispose()
    }

    /**
     * Animates slots discard_1 up to discard_(n-1), where n is DiscardCardNumber, resolving each
     * slot, its number label and its anim resource by name. For n = 3 that is discard_1 and
     * discard_2, labelled 002 and 003. An n of 0 or 1 runs no slot and goes straight to the sleep
     * and fade-out.
     */
    private fun playDiscardSequence(dc: DiscardCard) {
        val dcNumber : Int = dc.DiscardCardNumber // get int

        for (i in 1 until dcNumber) { // discard_0 已另外處理, 從 discard_1 開始動
            // 透過 id/discard_$i, 算出回傳值
            val trueDiscardCardResId = resources.getIdentifier("discard_$i", "id", context.packageName)
            val trueDiscardCardNumResId = resources.getIdentifier("discard_$i" + "_num", "id", context.packageName)
            val discardNumber = findViewById<TextView>(trueDiscardCardNumResId)
            val discardPoker = findViewById<BCPokerView>(trueDiscardCardResId)
            discardPoker.findViewById<ImageView>(R.id.card_back).visibility = View.VISIBLE
            discardPoker.findViewById<ImageView>(R.id.card_infoBtn).visibility = View.VISIBLE
            discardPoker.findViewById<TextView>(R.id.card_index).visibility = View.VISIBLE
            // The label is the one-based position i + 1, so i = 1 shows 002, and the same text
            // goes to both the card index and the slot's number label.
            discardPoker.findViewById<TextView>(R.id.card_index).text = padToThreeDigits("${i + 1}")
            discardNumber.text = padToThreeDigits("${i + 1}")

            // 透過 anim/xbb_baccarat_anim_discard_$i 的檔名, 算出回傳值
            val dcPokerAnim = resources.getIdentifier( "xbb_baccarat_anim_discard_$i", "anim", context.packageName)
            // One call per slot is made within the same loop pass rather than chained through
            // callbacks, and each one only hides its own number label afterwards.
            ViewUtils.animate(
                    view = discardPoker,
                    animResId = dcPokerAnim,
                    postDelayAnim = {
                        discardNumber.visibility = View.INVISIBLE
                    }
            )

        } //for

        // 睡1秒後淡出, 然後隱藏整個Discard
        ViewUtils.animate(
                view = this,
                animResId = R.anim.animation_sleep_1_sec,
                postDelayAnim = {
                    ViewUtils.animate(
                            view = this,
                            animResId = R.anim.animation_fadeout,
                            postDelayAnim = {
                                alpha = 0f // 關閉discard板
                                visibility = View.INVISIBLE // 關閉discard板
                            }
                    )
                }
        )
    }

    /**
     * Puts the card's face on discard_0 and starts the back-to-front crossfade. The drawable name
     * is built from suit and a two-digit point, so a suit value of 2 with point 7 gives
     * pic_poker2_07_150x210. If no drawable has that name, getIdentifier returns 0.
     */
    private fun showDiscardCard(dc: DiscardCard) {
        val slotView = findViewById<View>(R.id.discard_0) // 先只抓discard_0, 後面for loop抓其餘dc

        val cardFront = slotView.findViewById<ImageView>(R.id.card_front)
        val cardBack = slotView.findViewById<ImageView>(R.id.card_back)

        // Throws if the card's poker is null.
        val poker = dc.card.poker!!
        val poker_suit = poker.suit
        val poker_point = poker.point
        val poker_name = "pic_poker" + poker_suit + "_" + padToTwoDigits("$poker_point") + "_150x210"

        val trueCardFrontResId = resources.getIdentifier(poker_name, "drawable", context.packageName)
        cardFront.setImageResource(trueCardFrontResId)

        // Both sets are kept in runningAnimators so a reset can cancel them mid-fade.
        var fadeOutCardBackAnim : AnimatorSet = ViewUtils.fadeOut(cardBack)
        var fadeInCardFrontAnim : AnimatorSet = ViewUtils.fadeIn(cardFront)
        runningAnimators.add(fadeOutCardBackAnim)
        runningAnimators.add(fadeInCardFrontAnim)

        // discard_0 always shows index 001 whatever the card's own index is; that index goes to
        // discard_0_num instead.
        slotView.findViewById<TextView>(R.id.card_index).text = padToThreeDigits("1")
        slotView.findViewById<ImageView>(R.id.card_infoBtn).visibility = View.VISIBLE
        slotView.findViewById<TextView>(R.id.card_index).visibility = View.VISIBLE
        val discardTv = findViewById<TextView>(R.id.discard_0_num)
        // card.index is shown one-based, so 0 becomes "001".
        discardTv.text = padToThreeDigits("${dc.card.index + 1}")
    }

    /**
     * Builds fresh flip sets for discard_0 only, each targeted at that slot's back or front image,
     * replacing any earlier set stored under the same id key.
     */
    private fun prepareFlipAnimators() {
        val slotView = findViewById<View>(R.id.discard_0)
        val cardFront = slotView.findViewById<ImageView>(R.id.card_front)
        val cardBack = slotView.findViewById<ImageView>(R.id.card_back)
        val id = slotView.getId().toString()
        cardBackAnimators.put(id, (AnimatorInflater.loadAnimator(context, R.animator.flip_cardback_animation) as AnimatorSet).apply { setTarget(cardBack) })
        cardFrontAnimators.put(id, (AnimatorInflater.loadAnimator(context, R.animator.flip_cardfront_animation) as AnimatorSet).apply { setTarget(cardFront) })
    }

    /**
     * Hides the four parts of all eleven slots, makes each slot non-clickable and clears any view
     * animation on it. The !! on each slot throws if a listed id is absent from the layout.
     */
    private fun hideAllDiscards() {
        val slotViews = arrayListOf(
                findViewById<View>(R.id.discard_0), // 開牌動畫用
                findViewById<View>(R.id.discard_1),
                findViewById<View>(R.id.discard_2),
                findViewById<View>(R.id.discard_3),
                findViewById<View>(R.id.discard_4),
                findViewById<View>(R.id.discard_5),
                findViewById<View>(R.id.discard_6),
                findViewById<View>(R.id.discard_7),
                findViewById<View>(R.id.discard_8),
                findViewById<View>(R.id.discard_9),
                findViewById<View>(R.id.discard_10)
        )

        for (i in slotViews.indices) {
            val cardFront = slotViews[i]!!.findViewById<ImageView>(R.id.card_front)
            val cardBack = slotViews[i]!!.findViewById<ImageView>(R.id.card_back)
            val cardIndex = slotViews[i]!!.findViewById<TextView>(R.id.card_index)
            val cardInfoBtn = slotViews[i]!!.findViewById<ImageView>(R.id.card_infoBtn)
            slotViews[i].isClickable = false
            slotViews[i].clearAnimation()
            cardBack.visibility = View.INVISIBLE
            cardFront.visibility = View.INVISIBLE
            cardIndex.visibility = View.INVISIBLE
            cardInfoBtn.visibility = View.INVISIBLE

            // Reset the card back's animation state
            cardBack.rotationY = 0F
            cardBack.alpha = 1F
        }
    }

    /**
     * Returns the panel to its hidden starting state. Number labels and the panel are hidden,
     * queued handler work is dropped and slots are hidden. Finally the fade sets are cancelled,
     * and the list is emptied so it does not keep growing.
     */
    private fun resetDiscardViews() {

        findViewById<TextView>(R.id.discard_0_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_1_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_2_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_3_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_4_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_5_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_6_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_7_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_8_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_9_num).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.discard_10_num).visibility = View.INVISIBLE
        alpha = 0f // 關閉discard板
        visibility = View.INVISIBLE // 關閉discard板

        // Reset handler and animation state
        handler.removeCallbacksAndMessages(null) // Reset handler's callbacksAndMessages

        hideAllDiscards() // Reset all discards' animation states

        // Each set is stopped where it is. The list is then cleared so a later reset does not
        // cancel the same sets again.
        for (animator in runningAnimators) {
            animator.cancel()
        }
        runningAnimators.clear()
    }

    // 長度1或2時左側補零到三位數
    private fun padToThreeDigits(string: String): String {
        // Only lengths 1 and 2 are padded, so 7 becomes 007 and 42 becomes 042. Anything of three
        // or more characters passes through unchanged, so 1000 stays 1000.
        var padded = string
        padded = when (padded.length) {
            2 -> "0$padded"
            1 -> "00$padded"
            else -> padded
        }
        return padded
    }

    // 長度不足2時左側補一個零
    private fun padToTwoDigits(string: String): String {
        // Input shorter than two characters gets a single leading zero, so 7 becomes 07, while 12
        // and longer strings pass through as they are.
        var padded = string
        padded = when (padded.length) {
            0, 1 -> "0$padded"
            else -> padded
        }
        return padded
    }
}
