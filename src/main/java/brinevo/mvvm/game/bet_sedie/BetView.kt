/*
 * Renders a betting table whose areas b1 to b11 show localized names, odds, pool totals, highlight
 * lights and chips, driven by streams from BetViewModel. Every stream subscribed in
 * onFinishInflate does its work on the io scheduler and updates views on the main thread, and each
 * subscription goes into the shared bag that onDestroy clears. A chip starts in tmpChips when a
 * bet is placed, moves to confirmedChips when the server detail confirms it, and both lists are
 * emptied when the betting state flips. Attaching binds the area, yes and cancel clicks, and
 * detaching unbinds them and resets pool text.
 */
package brinevo.mvvm.game.bet_sedie

import CustomClass.XbbTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import activity.XBBActivity
import analytics.tracking.TrackEvent
import core.audio.Tracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.bet.table.TableView
import app.game.BettingConfig
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.mapping.option.BetViewModel
import com.rd7.xbb_game.R
import app.game3.BetClassBaccarat
import app.game3.PoolInfo
import org.json.JSONObject
import app.table.AppSettings
import app.util.ViewUtils
import util.localize
import util.moneyToShortStringWithChar

/**
 * Hosts every area, label and chip as direct children, so chips can be constrained against labels
 * through ConstraintSet on this layout, and the ViewModel is created here rather than injected.
 */
class BetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<BetViewModel> {

    /**
     * Backing bag for all subscriptions made in onFinishInflate; bag exposes this same instance to
     * ViewComponent.
     */
    private val disposables = BagFactory.create()
    override val bag: CompositeDisposable
        get() = disposables

    /**
     * Set for 2000 ms after each yes press so repeat presses within that window do nothing in
     * lockBetting.
     */
    private var blockMultipleClicks = false
    /**
     * Zero means measureButtons has not yet read a non-zero width for b1; it is the flag that
     * makes the sizing run once.
     */
    private var halfButtonWidth = 0
    private var halfButtonHeight = 0
    /**
     * Chip size in pixels, taken from b1_text's text size; stays 0 until the first layout pass, so
     * chips placed earlier get zero size.
     */
    private var chipWidth = 0
    private var chipHeight = 0
    /**
     * Owned by this view; onDestroy clears its bag as well as this view's.
     */
    override val viewModel: BetViewModel = BetViewModel()
    /** The bet areas' names of every game, by area id. */
    private val labels = TableView(context, resources).allLabels
    /**
     * Created lazily by findCachedView; maps a resource id to the child found for it.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Next id given to a chip view; clearConfirmedChips resets it to 1, clearTmpChips does not.
     */
    private var chipIdCounter = 1

    /**
     * Chips placed but not yet confirmed, at most one per bet, matched to bets through the chip's
     * tag holding the bet name.
     */
    var tmpChips = ArrayList<ChipViewBaccarat>()
    /**
     * Chips confirmed by the server or restored; removed together by clearConfirmedChips.
     */
    var confirmedChips = ArrayList<ChipViewBaccarat>()

    /**
     * Wires every ViewModel stream to the views; each block subscribes on io and observes on the
     * main thread, since all of them touch views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Area buttons start unclickable until bettingState emits true.
        setCustomClickable(false)
        (findCachedView(R.id.b1_text) as XbbTextView).setText((findCachedView(R.id.b1_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b2_text) as XbbTextView).setText((findCachedView(R.id.b2_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b3_text) as XbbTextView).setText((findCachedView(R.id.b3_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b4_text) as XbbTextView).setText((findCachedView(R.id.b4_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b5_text) as XbbTextView).setText((findCachedView(R.id.b5_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b6_text) as XbbTextView).setText((findCachedView(R.id.b6_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b7_text) as XbbTextView).setText((findCachedView(R.id.b7_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b10_text) as XbbTextView).setText((findCachedView(R.id.b10_text) as XbbTextView).text.toString().localize())
        (findCachedView(R.id.b11_text) as XbbTextView).setText((findCachedView(R.id.b11_text) as XbbTextView).text.toString().localize())

        // Odds arrive as a key and number pair; the number is printed with ".0" removed, so a
        // value printing as 8.0 shows as "1:8", while 0.95 shows "1:0.95". Keys other than the
        // nine listed are ignored.
        viewModel.setOdds
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { (key, value) ->
                when (key) {
                    "b1" -> (findCachedView(R.id.b1_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b2" -> (findCachedView(R.id.b2_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b3" -> (findCachedView(R.id.b3_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b4" -> (findCachedView(R.id.b4_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b5" -> (findCachedView(R.id.b5_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b6" -> (findCachedView(R.id.b6_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b7" -> (findCachedView(R.id.b7_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b10" -> (findCachedView(R.id.b10_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                    "b11" -> (findCachedView(R.id.b11_Odds) as XbbTextView).text = "1:" + value.toString().replace(".0", "", false)
                }
            }.addTo(bag)

        // the table's own areas: each shows its name in the table's game (none where the tree names none); the areas
        // 1 to 7 its game has not are hidden
        viewModel.areas
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { areas ->
                for (i in 1..7) {
                    // The value is an area id into labels; a null (key absent) hides the button
                    // and its four companion views for that slot. Example: areas = {"b2": 5} shows
                    // b2, b2_text etc. and labels it labels[5], while b1 and b3 to b7 go hidden.
                    val id = areas["b$i"]
                    // The empty suffix picks the button itself; the others are its label, odds,
                    // pool text and highlight light.
                    listOf("", "_text", "_Odds", "_PoolInfo", "_light").forEach {
                        findCachedView(resources.getIdentifier("b$i$it", "id", context.packageName))?.isVisible = id != null
                    }
                    // An id with no entry in labels leaves the label blank rather than keeping the
                    // layout text.
                    if (id != null) (findCachedView(resources.getIdentifier("b${i}_text", "id", context.packageName)) as TextView).text = labels[id] ?: ""
                }
            }.addTo(bag)

        // Each pool map goes straight to setPoolInfo; an empty map resets every pool line to "0 /
        // 0".
        viewModel
            .poolInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setPoolInfo(it)
            }.addTo(bag)


        // A currency change only re-renders the last pool map with the new rate; it does not
        // refetch pools.
        viewModel
            .addOrUpdateCurrency
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {

                // Redraws pool text at the current exchange rate from the map returned by
                // poolInfo.getValue(); a null map leaves the text unchanged.
                val poolInfos: Map<String, PoolInfo>? = viewModel.poolInfo.getValue()

                // The active currency is the table-stats map entry keyed by the layout info's key;
                // its exchange rate scales every pool amount.
                val currentCurrency =
                    AppSettings.holder.getTableStats().getMap()[AppSettings.holder.getTableStats().getLayoutInfo().getKey()]

                // The !! means a layout key with no matching currency entry throws here.
                val exchange = currentCurrency!!.getExchange()

                // Same formatting as setPoolInfo, for example amount 1500 with exchange 2 formats
                // 3000 before " / " and the player count.
                poolInfos?.forEach { (key, value) ->
                    when (key) {
                        "b1" -> (findCachedView(R.id.b1_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()!!.times(exchange).moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b2" -> (findCachedView(R.id.b2_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b3" -> (findCachedView(R.id.b3_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b4" -> (findCachedView(R.id.b4_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b5" -> (findCachedView(R.id.b5_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b6" -> (findCachedView(R.id.b6_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b7" -> (findCachedView(R.id.b7_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b10" -> (findCachedView(R.id.b10_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                        "b11" -> (findCachedView(R.id.b11_PoolInfo) as XbbTextView).text =
                            "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    }
                }
            }.addTo(bag)

        // A JSON object of confirmed amounts per bet name, which moves matching temporary chips to
        // the confirmed list.
        viewModel
            .setConfirmOnTable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setConfirmChipOnTable(it)
            }.addTo(bag)

        // True opens a new betting round, false closes it; the overlay is made visible in both
        // cases.
        viewModel
            .bettingState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setCustomClickable(it)
                // A new round removes last round's confirmed chips and money and stops any win
                // blinking.
                if (it) {
                    clearConfirmedChips()
                    resetLights()
                } else {
                    // Closing betting drops unconfirmed chips and their tmp money; confirmed chips
                    // stay on the table.
                    clearTmpChips()
                }

                // 0 is the value of View.VISIBLE.
                XBBActivity.getOverlayView()?.visibility = 0
            }.addTo(bag)

        // createChipViews runs inside map, so chip inflation happens on the io thread; the map and
        // its chips then reach restoreBetChips on the main thread as a pair.
        viewModel
            .betRestore
            .subscribeOn(Schedulers.io())
            .map { Pair(it,createChipViews(it)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                restoreBetChips(it.first,it.second)
            }.addTo(bag)

        viewModel
            .setTmpOnTable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setTmpChipOnTable(it)
            }.addTo(bag)

        // Emits the names of winning areas; each name gets its "<name>_light" view blinking.
        viewModel
            .winBets.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // An empty list is the signal to stop all blinking and hide the lights.
                if (it.isNotEmpty()) {
                    it.forEach { field ->
                        val viewId: Int = resources.getIdentifier("${field}_light", "id", context.packageName)
                        val imageView = findViewById<ImageView>(viewId)
                        startBlinking(imageView)
                    }
                } else {
                    resetLights()
                }
            }.addTo(bag)

        // combineLatest emits only once both sources have emitted, then again on every later
        // emission of either. Each emission hides or shows b10 and b11, drops pending chips,
        // clears the competition-pending flag and moves the menus.
        Observables
            .combineLatest(
                viewModel.combineSource()
                , BettingConfig.GameSession.getInstance().competitionState()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setExtraBetsVisible(it.first)
                clearTmpChips()
                BettingConfig.GameSession.getInstance().setCompetitionPending(false)
                applyMenuConstraints(it.second)
            }.addTo(bag)

        // True disables b5 and b6 (setBetsGroup1Enabled sets isEnabled to the negation).
        viewModel.disableOverBig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setBetsGroup1Enabled(it)
            }.addTo(bag)

        // True disables b3 and b4 in the same way.
        viewModel.disableOverPair
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setBetsGroup2Enabled(it)
            }.addTo(bag)



    }

    /**
     * Clearing disposes every subscription from onFinishInflate, and the ViewModel's own bag too;
     * CompositeDisposable.clear leaves both bags reusable.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        viewModel.bag.clear()
    }


    /**
     * The argument means disable: true turns b5 and b6 off, false turns them on.
     */
    private fun setBetsGroup1Enabled(value: Boolean) {
        (findCachedView(R.id.b5) as ImageButton).isEnabled = !value
        (findCachedView(R.id.b6) as ImageButton).isEnabled = !value
    }

    /**
     * The argument means disable: true turns b3 and b4 off, false turns them on.
     */
    private fun setBetsGroup2Enabled(value: Boolean) {
        (findCachedView(R.id.b3) as ImageButton).isEnabled = !value
        (findCachedView(R.id.b4) as ImageButton).isEnabled = !value
    }

    /**
     * Runs on every layout, but measureButtons does its work only until it has read a non-zero b1
     * width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        measureButtons()
    }

    /**
     * Each attach starts from an empty table with lights off, and registers fresh BetClassBaccarat
     * entries and click listeners.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clearTmpChips()
        clearConfirmedChips()
        resetLights()
        bindButtonClicks()
    }

    /**
     * Passing true to both group methods disables b3 to b6, and the empty map resets every pool
     * line to "0 / 0".
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unbindButtonClicks()
        setExtraBetsVisible(false)
        setBetsGroup2Enabled(true)
        setBetsGroup1Enabled(true)
        setPoolInfo(mutableMapOf())
    }

    /**
     * Reshapes the parent's layout, so the parent must be a ConstraintLayout that holds
     * newChipSelect, statistic and new_side_menu.
     */
    private fun applyMenuConstraints(isCompetition:Boolean) {
        val constraintSet1 = ConstraintSet()

        // Cloning keeps all existing parent constraints; only the two bottom links set below
        // change.
        constraintSet1.clone(parent as ConstraintLayout)
        val newChipSelect: View = (parent as ConstraintLayout).findViewById(R.id.newChipSelect)
        val statistic: View = (parent as ConstraintLayout).findViewById(R.id.statistic)
        val newSideMenu: View = (parent as ConstraintLayout).findViewById(R.id.new_side_menu)

        // In competition the chip selector sits below this view and the side menu ends with it;
        // otherwise this view sits above the statistics panel and the side menu ends with this
        // view.
        if(isCompetition) {
            constraintSet1.connect(this@BetView.id, ConstraintSet.BOTTOM, newChipSelect.id, ConstraintSet.TOP)
            constraintSet1.connect(newSideMenu.id, ConstraintSet.BOTTOM, newChipSelect.id, ConstraintSet.BOTTOM)
            constraintSet1.applyTo(parent as ConstraintLayout)
        }else{
            constraintSet1.connect(this@BetView.id, ConstraintSet.BOTTOM, statistic.id, ConstraintSet.TOP)
            constraintSet1.connect(newSideMenu.id, ConstraintSet.BOTTOM, this@BetView.id, ConstraintSet.BOTTOM)
            constraintSet1.applyTo(parent as ConstraintLayout)
        }

    }

    /**
     * Writes "amount / players" into each known area's pool text, with the amount converted
     * through the active currency's exchange rate.
     */
    private fun setPoolInfo(pools: Map<String, PoolInfo>) {
        // An empty map, as sent on detach, zeroes all nine lines without touching currency
        // settings.
        if (pools.isEmpty()) {
            (findCachedView(R.id.b1_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b2_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b3_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b4_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b5_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b6_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b7_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b10_PoolInfo) as XbbTextView).text = "0 / 0"
            (findCachedView(R.id.b11_PoolInfo) as XbbTextView).text = "0 / 0"
        } else {

            // Only read when there is something to show, so an empty map never needs a currency
            // entry.
            val currentCurrency =
                AppSettings.holder.getTableStats().getMap()[AppSettings.holder.getTableStats().getLayoutInfo().getKey()]

            val exchange = currentCurrency!!.getExchange()

            // Keys outside b1 to b7, b10 and b11 are ignored and their areas keep the previous
            // text.
            for ((key, value) in pools) {
                when (key) {
                    "b1" -> (findCachedView(R.id.b1_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()!!.times(exchange).moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b2" -> (findCachedView(R.id.b2_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b3" -> (findCachedView(R.id.b3_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b4" -> (findCachedView(R.id.b4_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b5" -> (findCachedView(R.id.b5_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b6" -> (findCachedView(R.id.b6_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b7" -> (findCachedView(R.id.b7_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b10" -> (findCachedView(R.id.b10_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                    "b11" -> (findCachedView(R.id.b11_PoolInfo) as XbbTextView).text =
                        "${value.getAmount()?.times(exchange)?.moneyToShortStringWithChar(true)} / ${value.getPlayerCount()}"
                }
            }
        }
    }

    /**
     * Loops 1 to 11, but only names that resolve to a child ImageButton are bound; getIdentifier
     * gives 0 for an unknown name and findViewById then returns null, so missing slots are
     * skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindButtonClicks() {
        for (i in 1..11) {
            val viewId: Int = resources.getIdentifier("b$i", "id", context.packageName)
            val imageButton = findViewById<ImageButton>(viewId)
            if (imageButton != null) {
                // Registers each area's bet model under its name, replacing any entry from a
                // previous attach.
                viewModel.bets["b$i"] = BetClassBaccarat(imageButton, "b$i")
                imageButton.setOnClickListener {
                    // Clicks outside an open round are ignored; an open round adds the bet and
                    // then asks the ViewModel to refresh it.
                    viewModel.bettingState.getValue()!!.let { isBettingEnabled ->
                        if (isBettingEnabled) {
                            viewModel.addBet("b$i")
                            viewModel.refreshBet("b$i")
                        }
                    }
                }
            }
        }

        (findCachedView(R.id.cancel) as Button).setOnClickListener {
            // Cancel only drops temporary chips and tmp money; confirmed chips are left.
            viewModel.track(Tracker.instance.from(context), TrackEvent.Cancel)
            clearTmpChips()
        }

        (findCachedView(R.id.yes) as Button).setOnClickListener {
            // Yes only locks betting locally through lockBetting.
            viewModel.track(Tracker.instance.from(context), TrackEvent.GeneralClick)
            lockBetting()
        }

    }

    /**
     * Removes only the area listeners; yes and cancel keep theirs.
     */
    private fun unbindButtonClicks() {
        for (i in 1..11) {
            val viewId: Int = resources.getIdentifier("b$i", "id", context.packageName)
            val imageButton = findViewById<ImageButton>(viewId)
            imageButton?.setOnClickListener(null)
        }
    }

    /**
     * Sizes yes and cancel once to half of b1's width in both dimensions; for example, b1 200 px
     * wide gives 100 by 100 px buttons. Chips get b1_text's text size, say 36 px, as both width
     * and height.
     */
    private fun measureButtons() {
        // If b1 has no width yet, halfButtonWidth stays 0 and the next layout tries again.
        if (halfButtonWidth == 0) {
            val buttonWidth = (findCachedView(R.id.b1) as ImageButton).width
            halfButtonWidth = buttonWidth / 2
            halfButtonHeight = (buttonWidth / 2)
            chipWidth = (findCachedView(R.id.b1_text) as XbbTextView).textSize.toInt()
            chipHeight = (findCachedView(R.id.b1_text) as XbbTextView).textSize.toInt()

            // Cloning this layout keeps all other constraints while only the two buttons' sizes
            // change.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.constrainWidth((findCachedView(R.id.cancel) as Button).id, halfButtonWidth)
            constraintSet.constrainHeight((findCachedView(R.id.cancel) as Button).id, halfButtonHeight)
            constraintSet.constrainWidth((findCachedView(R.id.yes) as Button).id, halfButtonWidth)
            constraintSet.constrainHeight((findCachedView(R.id.yes) as Button).id, halfButtonHeight)
            constraintSet.applyTo(this)
        }
    }

    /**
     * Toggles clickability for b1 to b11 where such a child exists.
     */
    private fun setCustomClickable(value: Boolean) {
        for (i in 1..11) {
            val viewId: Int = resources.getIdentifier("b$i", "id", context.packageName)
            val imageButton = findViewById<ImageButton>(viewId)
            imageButton?.isClickable = value
        }
    }

    /**
     * Zeroes confirmed money on every registered bet, removes confirmed chips, hides yes and
     * cancel, and restarts chip ids at 1.
     */
    private fun clearConfirmedChips() {
        viewModel.bets.forEach {
            it.value.setBetMoney(0)
        }
        confirmedChips.forEach {
            removeView(it)
        }
        confirmedChips.clear()
        (findCachedView(R.id.cancel) as Button).visibility = View.INVISIBLE
        (findCachedView(R.id.yes) as Button).visibility = View.INVISIBLE
        chipIdCounter = 1
    }

    /**
     * Zeroes tmp money on every bet and removes pending chips; chip ids keep counting.
     */
    private fun clearTmpChips() {
        viewModel.bets.forEach {
            it.value.setTmpMoney(0)
        }
        tmpChips.forEach {
            removeView(it)
        }
        tmpChips.clear()
        (findCachedView(R.id.cancel) as Button).visibility = View.INVISIBLE
        (findCachedView(R.id.yes) as Button).visibility = View.INVISIBLE
    }

    /**
     * Only b10 and b11 are affected, showing or hiding them together with their odds, light and
     * label.
     */
    private fun setExtraBetsVisible(visible: Boolean) {
        if (visible) {
            (findCachedView(R.id.b10) as ImageButton).visibility = View.VISIBLE
            (findCachedView(R.id.b10_PoolInfo) as XbbTextView).visibility = View.VISIBLE
            (findCachedView(R.id.b10_Odds) as XbbTextView).visibility = View.VISIBLE
            (findCachedView(R.id.b10_light) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.b10_text) as XbbTextView).visibility = View.VISIBLE

            (findCachedView(R.id.b11) as ImageButton).visibility = View.VISIBLE
            (findCachedView(R.id.b11_Odds) as XbbTextView).visibility = View.VISIBLE
            (findCachedView(R.id.b11_light) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.b11_text) as XbbTextView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.b10) as ImageButton).visibility = View.INVISIBLE
            (findCachedView(R.id.b10_PoolInfo) as XbbTextView).visibility = View.INVISIBLE
            (findCachedView(R.id.b10_Odds) as XbbTextView).visibility = View.INVISIBLE
            (findCachedView(R.id.b10_light) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.b10_text) as XbbTextView).visibility = View.INVISIBLE

            (findCachedView(R.id.b11) as ImageButton).visibility = View.GONE
            (findCachedView(R.id.b11_Odds) as XbbTextView).visibility = View.INVISIBLE
            (findCachedView(R.id.b11_light) as ImageView).visibility = View.INVISIBLE
            (findCachedView(R.id.b11_text) as XbbTextView).visibility = View.INVISIBLE
        }

    }

    /**
     * Stops any blink on each existing light and leaves it fully transparent.
     */
    private fun resetLights() {
        for (i in 1..11) {
            val viewId: Int = resources.getIdentifier("b${i}_light", "id", context.packageName)
            val imageButton = findViewById<ImageView>(viewId)
            if (imageButton != null) {
                imageButton.clearAnimation()
                imageButton.alpha = 1F
                imageButton.alpha = 0F
            }
        }
    }

    /**
     * Removes the first pending chip tagged with this bet's name; the break right after removal
     * stops the loop before the list's iterator is used again.
     */
    private fun removeTmpChip(betClass: BetClassBaccarat) {
        for (chip in tmpChips) {
            if (chip.tag == betClass.getName()) {
                tmpChips.remove(chip)
                removeView(chip)
                break
            }
        }
    }

    /**
     * For each JSON key naming a registered bet, adds its value to sum and moves that bet's
     * pending chip, if any, to confirmedChips. Then subtracts sum from the table scale. Example:
     * {"b1":100,"b5":50} with a scale of 1000 gives sum 150 and a new scale of 850; keys naming no
     * bet add nothing.
     */
    private fun setConfirmChipOnTable(betDetail:JSONObject){
        val scaleIterator = betDetail.keys()
        var sum = 0
        while (scaleIterator.hasNext()) {
            val key = scaleIterator.next()
            for (bet in viewModel.bets.values) {
                if (bet.getName() == key) {
                    // Values are read through toString, so numbers and numeric strings both parse;
                    // anything else throws NumberFormatException.
                    sum += betDetail.get(key).toString().toInt()
                    for (chip in tmpChips) {
                        if (chip.tag == bet.getName()) {
                            chip.setConfirmChipOnTable(bet)
                            tmpChips.remove(chip)
                            confirmedChips.add(chip)
                            // Breaking right after the remove keeps the for loop from advancing
                            // the modified list.
                            break
                        }
                    }
                    break
                }
            }
        }
        // with nothing left pending, yes and cancel go
        if (tmpChips.isEmpty()) clearTmpChips()

        // The !! means the scale must already hold a value.
        AppSettings.holder.getTableStats().setScale(AppSettings.holder.getTableStats().observeScale().getValue()!! - sum)


    }

    /**
     * For every bet with tmp money above zero and a label view, replaces its pending chip with a
     * new one pinned to the bottom of that label.
     */
    private fun setTmpChipOnTable(betList: Map<String, BetClassBaccarat>) {
        viewModel.track(Tracker.instance.from(context), TrackEvent.PlaceChip)

        for (bet in betList.values) {
            val viewId: Int = resources.getIdentifier(bet.getName() + "_text", "id", context.packageName)
            val textView = findViewById<TextView>(viewId)
            if (textView != null && bet.getTmpMoney() > 0) {
                // Keeps one pending chip per bet: the old chip for this bet goes before the new
                // one is added.
                removeTmpChip(bet)

                val chipView =
                    View.inflate(context, R.layout.chip_baccarat, null) as ChipViewBaccarat

                chipView.tag = bet.getName()

                // The chip must be a child before the ConstraintSet is applied, or the constraints
                // have nothing to act on.
                this.addView(chipView)

                tmpChips.add(chipView)

                chipView.setTmpChipOnTable(bet)
                // The id must be set before clone and connect below, since ConstraintSet keys
                // constraints by view id.
                chipView.id = chipIdCounter++

                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                // Start, end and bottom matched to the label center the chip over it and align
                // their bottoms, at chipWidth by chipHeight.
                constraintSet.connect(chipView.id, ConstraintSet.START, textView.id, ConstraintSet.START)
                constraintSet.connect(chipView.id, ConstraintSet.END, textView.id, ConstraintSet.END)
                constraintSet.connect(chipView.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.BOTTOM)
                constraintSet.constrainWidth(chipView.id, chipWidth)
                constraintSet.constrainHeight(chipView.id, chipHeight)
                constraintSet.applyTo(this)

                // Only the most recently betted area moves yes and cancel next to its label, using
                // this view's width.
                if (bet.getName() == viewModel.getLastBetKey()) {
                    viewModel.positionButtons(
                        findCachedView(R.id.yes) as Button,
                        findCachedView(R.id.cancel) as Button, textView, width
                    )
                }
            }
        }
    }

    /**
     * Inflates one chip per entry with a value above zero; restoreBetChips consumes them from the
     * front, so the count has to cover every matched bet with money.
     */
    private fun createChipViews(betRestore: Map<String, Long>):ArrayList<ChipViewBaccarat>{
        val chipViews = ArrayList<ChipViewBaccarat>()
        betRestore.forEach { restore ->
            if (restore.value > 0) {
                val chipView =
                    View.inflate(context, R.layout.chip_baccarat, null) as ChipViewBaccarat
                chipViews.add(chipView)
            }
        }
        return chipViews
    }

    /**
     * Replaces all confirmed chips with ones built from the restored amounts per bet name; tmp
     * money is zeroed for each matched bet.
     */
    private fun restoreBetChips(betRestore: Map<String, Long>,chipViews:ArrayList<ChipViewBaccarat>){

        // Removing old confirmed chips first also resets chipIdCounter, so restored chips are
        // numbered from 1.
        clearConfirmedChips()

        betRestore.forEach { restore ->
            for (bet in viewModel.bets.values) {
                if (bet.getName() == restore.key) {

                    bet.setBetMoney(restore.value)
                    bet.setTmpMoney(0)

                    if (bet.getBetMoney() > 0) {

                        // Takes the next pre-inflated chip; chips left over by unmatched keys are
                        // never added.
                        val chipView = chipViews.get(0)

                        chipViews.removeAt(0)

                        chipView.tag = bet.getName()

                        this.addView(chipView)

                        confirmedChips.add(chipView)

                        chipView.setConfirmChipOnTable(bet)

                        chipView.id = chipIdCounter++

                        val viewId: Int = resources.getIdentifier(chipView.tag.toString() + "_text", "id", context.packageName)
                        // Each restored chip is constrained like a pending chip, over its bet's
                        // label.
                        val textView: TextView = findViewById(viewId)

                        val constraintSet = ConstraintSet()
                        constraintSet.clone(this)
                        constraintSet.connect(chipView.id, ConstraintSet.START, textView.id, ConstraintSet.START)
                        constraintSet.connect(chipView.id, ConstraintSet.END, textView.id, ConstraintSet.END)
                        constraintSet.connect(chipView.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.BOTTOM)
                        constraintSet.constrainWidth(chipView.id, chipWidth)
                        constraintSet.constrainHeight(chipView.id, chipHeight)
                        constraintSet.applyTo(this)
                    }
                }
            }
        }
    }

    /**
     * Fades the view's animation alpha between 0 and 0.6 in 500 ms steps, reversing forever, so
     * one full fade in and out takes 1000 ms. The view's alpha is set to 1 first because
     * resetLights leaves it at 0, and the animation's alpha is combined with it.
     */
    private fun startBlinking(view: ImageView?) {
        val alphaAnimation = AlphaAnimation(0.0f, 0.6f)
        alphaAnimation.duration = 500
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatMode = Animation.REVERSE
        view?.alpha = 1F
        view?.startAnimation(alphaAnimation)
    }

    /**
     * Sends the yes press at most once per 2000 ms; within that window further presses do nothing.
     */
    private fun lockBetting() {
        if (!blockMultipleClicks) {
            blockMultipleClicks = true
            // Handler() binds to the calling thread's looper, here the main thread where the click
            // runs, so the flag is reset on that thread.
            Handler().postDelayed(
                { blockMultipleClicks = false }, 2000
            )

            // Only a round still open is closed; yes and cancel are then greyed out through
            // ViewUtils.
            if (viewModel.isBettingEnabled() == true) {
                viewModel.setBettingEnabled(false)
                ViewUtils.setActive(findCachedView(R.id.yes) as Button, false)
                ViewUtils.setActive(findCachedView(R.id.cancel) as Button, false)
            }
        }
    }

    // Looks up a child view once and keeps it, a missing view included, for later calls.
    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
