/*
 * Manages a draggable floating egg widget over a parent view group, with an award image, a VIP
 * countdown button and expand and close controls. initialize stores the owner, parent and
 * callbacks and hooks lifecycle events: resume refreshes the award feed and the VIP countdown,
 * pause stops the award feed, and destroy removes the widget. layoutThen inflates the views on the
 * next global layout, and a second layout pass places the egg within the maxX and maxY bounds.
 * Position and bounds live in the companion object, so all instances share them.
 */
package bbin.mobile.ui.view.goldenegg

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.home.AwardAdvFetcher
import app.home.VipCountdownFetcher
import app.member.user.GetMemberCurrencyUseCase
import app.navigation.promotion.PromotionEvent
import app.core.ui.view.goldenegg.GoldenEggHelper
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.extension.function.loadImage
import bbin.mobile.extension.view.setOnTouchListener
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.databinding2.LayoutFloatGiftBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GoldenEggImpl(
    private val fetchAwardAdvUseCase: AwardAdvFetcher,
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    private val fetchVipCountdownUseCase: VipCountdownFetcher,
    private val sharedSource: SharedPreferenceDataSource
) : GoldenEggHelper {
    /**
     * Visibility applied when the egg view is inflated, so a hide() or show() made before
     * inflation still takes effect.
     */
    private var goldenEggVisibility: Int = View.VISIBLE

    private var lifecycleOwner: LifecycleOwner? = null
    private var parent: ViewGroup? = null

    /**
     * Five-minute polling subscription for award ads; while it is live, updateAwardAdvTimer does
     * not start another.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Single in-flight award request; fetchAwardAdv starts no new call while this one is not
     * disposed.
     */
    private var awardAdvDisposable: Disposable? = null

    private lateinit var goldenEggView: LinearLayout
    private var isRightHand: Boolean = true
    /**
     * Last award list shown; fetched lists equal to it are dropped, and it is passed to the click
     * callback.
     */
    private var awardAdvList: List<AwardAdvResponse.AwardAdvEntity>? = null
    /**
     * Currency given to show(), forwarded unchanged to the award click callback.
     */
    private var awardAdvCurrency: String? = null
    /**
     * Difference between the view position and the raw touch point, taken on ACTION_DOWN, so a
     * drag moves the egg without snapping it under the finger.
     */
    private var dragOffsetX: Float? = null
    private var dragOffsetY: Float? = null
    /**
     * Float copies of maxX and maxY from the last placement; setRightHand treats a zero maxYValue
     * as not yet placed and does nothing.
     */
    private var maxXValue: Float = 0f
    private var maxYValue: Float = 0f

    /**
     * Set once showVipCountdown finds no countdown, which switches initGoldenEgg to the compact
     * placement of positionGoldenEgg; reset on destroy.
     */
    private var layoutDone = false

    private lateinit var binding: LayoutFloatGiftBinding
    /**
     * Child pressed on ACTION_DOWN, read on ACTION_UP to decide which control a short press hits;
     * cleared after each release.
     */
    private var touchedView: View? = null

    private var onAwardAdvViewClick: ((awardAdv: List<AwardAdvResponse.AwardAdvEntity>, currency: String?) -> Unit)? = null

    private var mainViewModel: MainViewModel? = null

    @SuppressLint("CheckResult")
    private fun fetchVipCountdown() {
        // Loads on the IO scheduler and handles the result on the main thread; a failure first
        // lays out the egg as if there were no countdown.
        fetchVipCountdownUseCase
            .loadVipCountdown()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showVipCountdown(it) }, {
                showVipCountdown(null)
                throw it
            })
    }

    private fun currencyName(): String? {
        return getMemberCurrencyUseCase.getCurrency()
    }

    /**
     * Compact placement used when there is no VIP countdown: it marks the treasure open, hides
     * every extra control and clamps the egg against a fixed dp_70 square. For example, a 1080 ×
     * 1920 px parent with dp_70 at 210 px gives maxX 870 and maxY 1710; a stored posX of 950
     * becomes 870, and a null posY becomes 1710, the bottom edge.
     */
    private fun positionGoldenEgg() {
        val parent = this.parent

        // Nothing can be placed until layoutThen has inflated the binding, nor while no parent is
        // attached.
        if (!::binding.isInitialized || parent == null) {
            return
        }

        binding.treasureOpen = true
        binding.ivExpand.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        binding.ivCloseAll.visibility = View.GONE
        binding.ivVipCountdown.visibility = View.GONE
        binding.vipCountdownContainer.setBackgroundResource(0)

        val size = parent.resources.getDimensionPixelSize(R.dimen.dp_70)
        maxX = parent.measuredWidth - size
        maxY = parent.measuredHeight - size
        maxXValue = maxX!!.toFloat()
        maxYValue = maxY!!.toFloat()

        // A saved position is kept unless it now lies past the bounds; with none saved, the egg
        // starts at the right or left edge by handedness, and at the bottom.
        posX = posX?.let {
            if (it > maxX!!) maxXValue else it
        } ?: if (isRightHand) maxXValue else 0f
        posY = posY?.let {
            if (it > maxY!!) maxYValue else it
        } ?: maxYValue

        goldenEggView.x = posX!!
        goldenEggView.y = posY!!
    }

    /**
     * Brings the award feed in line with the member currency. Non-RMB members get the ad cleared
     * and any running timer disposed; RMB members get a timer unless one is already running.
     */
    private fun updateAwardAdvTimer() {
        val originDisposable = timerDisposable

        // Award ads are only shown for RMB members
        if (currencyName() != "RMB") {
            if (originDisposable != null && !originDisposable.isDisposed) {
                originDisposable.dispose()
                awardAdvList = null
                showAwardAdv(null)
                return
            }
        }

        if (currencyName() != "RMB") {
            awardAdvList = null
            showAwardAdv(null)
            return
        }

        if (originDisposable != null && !originDisposable.isDisposed) return

        // doOnSubscribe fetches at once, then each five-minute tick fetches again on the main
        // thread; fetchAwardAdv skips a tick while a request is still open.
        timerDisposable = Observable
            .interval(5, TimeUnit.MINUTES)
            .doOnSubscribe { fetchAwardAdv() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fetchAwardAdv() }
    }

    /**
     * Called on pause: it clears and hides the ad and ends both the request and the timer, so the
     * next resume starts a new timer with a fresh fetch.
     */
    private fun stopAwardAdv() {
        awardAdvList = null
        showAwardAdv(null)
        awardAdvDisposable?.dispose()
        timerDisposable?.dispose()
    }

    private fun fetchAwardAdv() {
        val disposable = awardAdvDisposable
        if (disposable == null || disposable.isDisposed) {
            // The filter drops lists equal to the one already held, so a poll returning the same
            // ads does not reload the image; errors go only to Crashlytics through ErrorLogger.
            awardAdvDisposable = fetchAwardAdvUseCase
                .loadAwardAdv()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it != awardAdvList }
                .subscribe({
                    FirebaseCrashlytics.getInstance().setCustomKey("fetchAwardAdv", it.toString())
                    awardAdvList = it
                    showAwardAdv(awardAdvList)
                }, ErrorLogger)
        }
    }

    /**
     * Only the first entry is checked, since it is the one loaded; a null or empty list counts as
     * invalid.
     */
    private fun isInvalidAwardAdv(list: List<AwardAdvResponse.AwardAdvEntity>?): Boolean {
        return list == null || list.isEmpty() ||
                list[0].url == null ||
                list[0].event_url == null ||
                list[0].name == null
    }

    /**
     * A null list hides the ad image. An invalid list is logged and hides the ad image. A valid one is
     * loaded after the next layout, which also makes sure the egg view exists.
     */
    private fun showAwardAdv(list: List<AwardAdvResponse.AwardAdvEntity>?) {
        val parent = this.parent

        if (parent == null || list == null) {
            if (list == null && ::binding.isInitialized) {
                binding.ivAwardAdv.visibility = View.GONE
            }
            return
        }

        if (isInvalidAwardAdv(list)) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Invalid awardAdv value: $list"))
            if (::binding.isInitialized) {
                binding.ivAwardAdv.visibility = View.GONE
            }
        } else {
            // Without a lifecycle owner, that is before initialize, a valid list is not loaded.
            val lifecycleOwner = this.lifecycleOwner
            if (lifecycleOwner != null) {
                layoutThen(lifecycleOwner, parent) {
                    loadAwardAdvImage(lifecycleOwner, list)
                }
            }
        }
    }

    /**
     * Runs after the egg view is first measured. Unless layoutDone selects compact placement, the
     * bounds come from the egg's own measured size, and the saved hand preference picks the
     * starting side. It then wires touch handling: a drag moves the egg, and a short press acts on
     * the child that received ACTION_DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initGoldenEgg(lifecycleOwner: LifecycleOwner, parent: ViewGroup) {
        if (layoutDone) {
            positionGoldenEgg()
        } else {
            maxX = parent.measuredWidth - goldenEggView.measuredWidth
            maxY = parent.measuredHeight - goldenEggView.measuredHeight
            maxXValue = maxX!!.toFloat()
            maxYValue = maxY!!.toFloat()
            isRightHand = sharedSource.isRightHand

            posX = posX?.let {
                if (it > maxX!!) maxXValue else it
            } ?: if (isRightHand) maxX!!.toFloat() else 0f
            posY = posY?.let {
                if (it > maxY!!) maxYValue else it
            } ?: maxYValue
        }

        // Remembers which child was pressed so the drag handler can dispatch the click
        val touchedViewSetter = object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) touchedView = view
                return false
            }
        }
        binding.ivClose.setOnTouchListener(touchedViewSetter)
        binding.ivVipCountdown.setOnTouchListener(touchedViewSetter)
        binding.ivAwardAdv.setOnTouchListener(touchedViewSetter)
        binding.ivExpand.setOnTouchListener(touchedViewSetter)
        binding.ivCloseAll.setOnTouchListener(touchedViewSetter)

        goldenEggView.x = posX!!
        goldenEggView.y = posY!!
        goldenEggView.setOnTouchListener(lifecycleOwner) { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Offset from finger to view; for example, view.x 100 with rawX 300 gives
                    // -200.
                    dragOffsetX = view.x - event.rawX
                    dragOffsetY = view.y - event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // The position follows the finger by that offset and is clamped to 0..maxX and
                    // 0..maxY: rawX 1200 with offset -200 gives 1000, which becomes 870 when maxX
                    // is 870.
                    val x = event.rawX + dragOffsetX!!
                    val y = event.rawY + dragOffsetY!!
                    posX = when {
                        x < 0f -> 0f
                        x > maxX!! -> maxX!!.toFloat()
                        else -> x
                    }
                    view.x = posX!!
                    posY = when {
                        y < 0f -> 0f
                        y > maxY!! -> maxY!!.toFloat()
                        else -> y
                    }
                    view.y = posY!!
                }
                MotionEvent.ACTION_UP -> {
                    // A short press is treated as a click rather than a drag
                    if (event.eventTime - event.downTime < 150) {
                        // The action depends only on the child that received ACTION_DOWN; a press
                        // that began on the egg's background matches no branch.
                        when {
                            touchedView == binding.ivClose -> {
                                setTreasureNormal(view, parent)
                            }
                            touchedView == binding.ivVipCountdown -> {
                                mainViewModel!!.requestShowDialog()
                            }
                            touchedView == binding.ivAwardAdv -> {
                                // A promotion is logged only for a single entry with an event key,
                                // as awarded when isPass and as a one-click award otherwise. The
                                // callback is invoked for any list.
                                awardAdvList!!.let {
                                    if (it.size == 1 && it[0].event_key != null) {
                                        val item = it[0]
                                        val promotionEvent =
                                            if (item.isPass) {
                                                PromotionEvent.AwardAdvEventAwarded(item.event_key!!)
                                            } else {
                                                PromotionEvent.AwardAdvEventOneClickAward(item.event_key!!)
                                            }
                                        PromotionEvent.logPromotion(
                                            parent.context,
                                            promotionEvent
                                        )
                                    }
                                }
                                onAwardAdvViewClick!!.invoke(awardAdvList!!, awardAdvCurrency)
                            }
                            // Toggles between the open and closed treasure states.
                            touchedView == binding.ivExpand -> {
                                if (binding.treasureOpen == true) setTreasureNormal(view, parent)
                                else setTreasureHighlighted(view, parent)
                            }
                            touchedView == binding.ivCloseAll -> {
                                // Closing all detaches the egg from the parent and sets the view
                                // model's countdown-running flag.
                                removeGoldenEgg(parent)
                                mainViewModel!!.setVipCountdownRunning(true)
                            }
                        }
                    }
                    touchedView = null
                }
            }
            true
        }
    }

    /**
     * After the next layout, which also adds the egg, a missing response or empty list switches to
     * compact placement through layoutDone; otherwise the response goes to the view model.
     */
    private fun showVipCountdown(response: VipCountdownResponse?) {
        val parent = this.parent
        val lifecycleOwner = this.lifecycleOwner

        if (parent == null || lifecycleOwner == null) return
        layoutThen(lifecycleOwner, parent) {
            if (response == null || response.list.isNullOrEmpty()) {
                layoutDone = true
                positionGoldenEgg()
                return@layoutThen
            }
            mainViewModel!!.updateVipCountdown(response)
        }
    }

    /**
     * Requests a layout and runs execute once on the next global layout, after adding the egg view
     * if it is missing; the listener removes itself, so it fires a single time.
     */
    private fun layoutThen(lifecycleOwner: LifecycleOwner, parent: ViewGroup, execute: () -> Unit) {
        val observer = parent.viewTreeObserver
        parent.requestLayout()
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                addGoldenEggView(lifecycleOwner, parent)
                execute()
                removeLayoutListener(observer, parent, this)
            }
        })
    }

    /**
     * Does nothing when the egg was never inflated or is not a child of parent; the touch listener
     * is cleared before removal.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun removeGoldenEgg(parent: ViewGroup) {
        if (!::goldenEggView.isInitialized || parent.indexOfChild(goldenEggView) == -1) return
        try {
            goldenEggView.setOnTouchListener(null)
            parent.removeView(goldenEggView)
        } catch (_: Exception) {
        }
    }

    /**
     * Inflates a fresh binding when none exists or the previous egg was removed, so after
     * removeGoldenEgg a new view replaces the old one. Positioning waits for a one-shot layout
     * listener on the new view, because its measured size is zero until it has been measured.
     */
    private fun addGoldenEggView(lifecycleOwner: LifecycleOwner, parent: ViewGroup) {
        if (!::goldenEggView.isInitialized || parent.indexOfChild(goldenEggView) == -1) {
            binding = LayoutFloatGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.llFloatView.visibility = goldenEggVisibility
            goldenEggView = binding.llFloatView
            parent.addView(goldenEggView)

            binding.treasureOpen = false
            // The award picture shows once it has loaded (AwardAdvImageListener): the egg grows upward by it, its bottom
            // where it was, as when the treasure opens.
            binding.ivAwardAdv.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                goldenEggView.y -= (bottom - top) - (oldBottom - oldTop)
                maxY = parent.measuredHeight - goldenEggView.measuredHeight
            }
            val observer = binding.llFloatView.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    initGoldenEgg(lifecycleOwner, parent)
                    removeLayoutListener(observer, binding.llFloatView, this)
                }
            })
        }
    }

    /**
     * Closes the treasure. Once the smaller layout is measured, the egg moves down by the lost
     * height so its bottom edge stays put (300 to 200 px moves y down by 100), and the bounds are
     * recomputed.
     */
    private fun setTreasureNormal(view: View, parent: ViewGroup) {
        val originHeight = view.measuredHeight
        val observer = binding.llFloatView.viewTreeObserver
        binding.treasureOpen = false
        binding.ivExpand.setImageResource(R.drawable.vip_countdown_treasure_n)
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.y += (originHeight - view.measuredHeight)
                maxX = parent.measuredWidth - view.measuredWidth
                maxY = parent.measuredHeight - view.measuredHeight

                removeLayoutListener(observer, binding.llFloatView, this)
            }
        })
    }

    /**
     * Opens the treasure and plays the countdown animation; after the taller layout, the egg moves
     * up by the gained height, keeping its bottom edge, and the bounds are recomputed.
     */
    private fun setTreasureHighlighted(view: View, parent: ViewGroup) {
        val originHeight = view.measuredHeight
        val observer = binding.llFloatView.viewTreeObserver
        binding.treasureOpen = true
        binding.ivExpand.setImageResource(R.drawable.vip_countdown_treasure_h)
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.y -= (view.measuredHeight - originHeight)
                maxX = parent.measuredWidth - view.measuredWidth
                maxY = parent.measuredHeight - view.measuredHeight

                removeLayoutListener(observer, binding.llFloatView, this)
            }
        })

        val animation = AnimationUtils.loadAnimation(view.context, R.anim.vip_countdown_home)
        binding.vipCountdownContainer.startAnimation(animation)
    }

    /**
     * Loads the first entry's url; AwardAdvImageListener then shows or hides the image by the
     * result.
     */
    private fun loadAwardAdvImage(lifecycleOwner: LifecycleOwner, list: List<AwardAdvResponse.AwardAdvEntity>) {
        if (!::binding.isInitialized || parent == null) return
        binding.ivAwardAdv.let {
            it.loadImage(lifecycleOwner, list[0].url!!, AwardAdvImageListener(it))
        }
    }

    /**
     * A listener may have been added through an observer that is no longer alive; in that case the
     * view's current observer is used. Any exception from removal is ignored.
     */
    private fun removeLayoutListener(
        observer: ViewTreeObserver,
        parent: ViewGroup,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        try {
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(listener)
            } else {
                parent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Must be called before the owner resumes, since all fetching and view work starts from its
     * lifecycle callbacks; the parent and callbacks are held until ON_DESTROY.
     */
    override fun initialize(
        lifecycleOwner: LifecycleOwner,
        parent: ViewGroup,
        mainViewModel: MainViewModel,
        onAwardAdvViewClick: (awardAdv: List<AwardAdvResponse.AwardAdvEntity>, currency: String?) -> Unit
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.parent = parent
        this.onAwardAdvViewClick = onAwardAdvViewClick
        this.mainViewModel = mainViewModel

        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                stopAwardAdv()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                updateAwardAdvTimer()
                // A logged-out member gets no countdown request, only the compact placement
                // through showVipCountdown(null).
                if (mainViewModel.mutableLoggedIn.value == true) {
                    fetchVipCountdown()
                } else {
                    showVipCountdown(null)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Clears the callback and parent, detaches the egg and this observer, and resets
                // layoutDone; posX and posY in the companion survive for the next instance.
                this@GoldenEggImpl.onAwardAdvViewClick = null
                removeGoldenEgg(parent)
                lifecycleOwner.lifecycle.removeObserver(this)
                this@GoldenEggImpl.parent = null
                layoutDone = false
            }
        })
    }

    override fun hide() {
        // Also stored, so a view inflated later starts hidden.
        goldenEggVisibility = View.GONE
        if (::goldenEggView.isInitialized) {
            goldenEggView.visibility = View.GONE
        }
    }

    override fun show(currency: String?) {
        // Stores the currency for the award click callback and makes the egg visible, now or once
        // it is inflated.
        awardAdvCurrency = currency
        goldenEggVisibility = View.VISIBLE
        if (::goldenEggView.isInitialized) {
            goldenEggView.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the egg to the edge of the chosen side and to the bottom. It is ignored when the side
     * is unchanged, or before the egg has been placed, while maxYValue is still 0.
     */
    override fun setRightHand(rightHand: Boolean) {
        if (isRightHand == rightHand) return
        if (maxYValue == 0f) return
        isRightHand = rightHand

        posX = if (rightHand) maxXValue else 0f
        posY = if (maxYValue == 0f) posY else maxYValue

        goldenEggView.x = posX!!
        goldenEggView.y = posY!!
    }

    companion object {
        // Shared across instances so the egg keeps its position when the view is recreated
        private var posX: Float? = null
        private var posY: Float? = null

        /**
         * Integer drag bounds, parent size minus egg size, rewritten whenever the egg is placed or
         * resized.
         */
        private var maxX: Int? = null
        private var maxY: Int? = null
    }
}
