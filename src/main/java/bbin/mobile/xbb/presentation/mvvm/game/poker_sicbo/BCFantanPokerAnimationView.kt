/*
 * Animates a fantan round's 68 piece images, driven by streams from FantanPokerViewModel. Each
 * `initPiece` emission first scatters the pieces, hidden, into `randomRange`. It then switches to
 * `pieceStates`, drops repeated values and keeps only pairs whose flag is true. For each kept pair
 * it plays the clock animation and flies the pieces back to their layout positions. Other streams
 * write the end-count label and dim the piece area. All subscriptions live in `bag`, and
 * `positions` is filled by `resetPieces`, so a reset must run before `showPieces` reads it.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.core.ui.game.fantan.poker.FantanPokerViewModel
import com.rd7.xbb_game.R
import androidx.core.view.isVisible
import extensions.playClockAnimation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_bc_fantan_poker_animation.view.*
import analytics.tracking.TrackEvent
import core.audio.Tracker

class BCFantanPokerAnimationView : ConstraintLayout, ViewComponent<FantanPokerViewModel> {

    /**
     * Holds every subscription made in onAttachedToWindow, so clearing it on re-attach, detach or
     * destroy ends them all.
     */
    override val bag = BagFactory.create()
    override val viewModel = FantanPokerViewModel()

    /**
     * Layout coordinates of one piece, captured before its first scatter.
     */
    data class Position(val x: Float = 0f, val y: Float = 0f)

    /**
     * Indexed by piece number 0 to 67; showPieces uses these as animation targets.
     */
    private val positions = arrayListOf<Position>()


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clearing before subscribing keeps a second attach from doubling every subscription.
        bag.clear()

        viewModel.showPieceEnd
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // The label is cleared on every emission and refilled only when EndCountFilter
                // passes, so a piece without endCount leaves it empty.
                textEnd.text = ""
            })
            .filter(EndCountFilter)
            .subscribeBy(onNext = {
                textEnd.text = "${it.endCount} ${context.getString(R.string.fantan_bet_area_fan)}"
            }).addTo(bag)

        viewModel.initPiece
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // Runs before switchMap, so the pieces are scattered and their positions captured
                // before any state for the new round arrives.
                resetPieces()
            })
            .switchMap { viewModel.pieceStates() }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ShowPieceFilter)
            .subscribeBy(onNext = { (gamePiece, _) ->
                iv_piece_clock.playClockAnimation {
                    // The tracking call is passed as the block to playClockAnimation rather than
                    // run here directly.
                    viewModel.track(Tracker.getInstance(context), TrackEvent.FantanBetOpen)
                }
                showPieces(gamePiece.pieceCount ?: 0)
            })
            .addTo(bag)

        viewModel.transparentPiece
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                piece_animation_view.alpha = if (it) {
                    // A true value dims the whole piece area to half opacity; false restores full
                    // opacity.
                    0.5F
                } else {
                    1F
                }
            })
            .addTo(bag)

    }

    override fun onDestroy() {
        super.onDestroy()
        bag.clear()
        // Only destroy clears the view model's own bag; detaching clears just this view's
        // subscriptions.
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running clock animation on a view that is leaving the window.
        iv_piece_clock.animate().cancel()
        bag.clear()
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    // Shows the first `count` pieces and moves every piece back to its stored position, four pieces per delay step.
    private fun showPieces(count: Int) {
        // Piece views are found by the resource names "piece0" to "piece67".
        for (piece in 0 until 68) {
            this.findViewById<ImageView>(
                context.resources.getIdentifier(
                    "piece${piece}",
                    "id",
                    context.packageName
                )
            ).run {
                // With count 10, pieces 0 to 9 are shown, but all 68 are animated.
                this.isVisible = piece < count
                animate()
                    .x(positions[piece].x)
                    .y(positions[piece].y)
                    .setDuration(480)
                    .setStartDelay(160 * (piece / 4 + 1).toLong())
            }
        }
    }

    // Stores the original piece positions once, then hides every piece and moves it to a random spot inside randomRange.
    private fun resetPieces() {
        // Captures the positions only once, before any scatter has moved the pieces, so they stay
        // the layout positions.
        if (positions.isEmpty()) {
            for (i in 0 until 68) {
                val p = this.findViewById<ImageView>(
                    context.resources.getIdentifier(
                        "piece${i}",
                        "id",
                        context.packageName
                    )
                )
                positions.add(Position(p.x, p.y))
            }

        }
        repeat(positions.size) { c ->
            findViewById<ImageView>(
                context.resources.getIdentifier(
                    "piece${c}",
                    "id",
                    context.packageName
                )
            ).run {
                isVisible = false
                // Offsets are whole numbers in [0, width) and [0, height) of randomRange.
                val offsetX = Math.floor(Math.random() * this@BCFantanPokerAnimationView.randomRange.width)
                val offsetY = Math.floor(Math.random() * this@BCFantanPokerAnimationView.randomRange.height)
                // This simplifies to x = range.x + range.width − parent.x − offsetX. For example,
                // a range at 100 with width 200, a parent at 20 and an offset of 50 gives 230.
                x = x.minus(
                    x
                        .plus(this.parent.run {
                            (this as ViewGroup).x
                        })
                        .minus(
                            this@BCFantanPokerAnimationView.randomRange.x
                                .plus(this@BCFantanPokerAnimationView.randomRange.width)
                        )
                        .plus(offsetX)
                        .toFloat()
                )
                // Same arithmetic for y: range.y + range.height − parent.y − offsetY.
                y = y.minus(
                    y
                        .plus(this.parent.run {
                            (this as ViewGroup).y
                        })
                        .minus(
                            this@BCFantanPokerAnimationView.randomRange.y
                                .plus(this@BCFantanPokerAnimationView.randomRange.height)
                        )
                        .plus(offsetY)
                        .toFloat()
                )
            }
        }
        textEnd.text = ""
    }


}
