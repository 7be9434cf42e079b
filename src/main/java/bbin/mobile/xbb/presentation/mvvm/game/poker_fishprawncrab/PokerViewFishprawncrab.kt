/*
 * Binds a FishprawncrabViewModel's visibility stream and three dice image streams to this layout.
 * Each stream is subscribed once in init on an io thread and observed on the main thread. Its
 * disposable is kept in bag. A dice value is a drawable resource id, and 0 clears that slot.
 * onDestroy disposes both this view's subscriptions and the view model's, while detaching only
 * hides the view.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.presentation.game.poker.viewmodel.fishprawncrab.FishprawncrabViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.rd7.xbb_game.R

class PokerViewFishprawncrab @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<FishprawncrabViewModel> {
	/**
	 * Holds the init subscriptions; it is cleared only in onDestroy, so they stay active across
	 * detach and reattach.
	 */
	override val bag: CompositeDisposable = BagFactory.create()
	/**
	 * Each view instance builds its own view model from the view's context.
	 */
	override val viewModel: FishprawncrabViewModel = FishprawncrabViewModel(context)


	init {
		// Uses INVISIBLE rather than GONE, so the layout keeps its space while hidden.
		viewModel.visible
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				visibility = if (it) View.VISIBLE else View.INVISIBLE

			})
			.addTo(bag)

		viewModel.firstDiceImage
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				if (0 != it) {
					// A non-zero value is used directly as a drawable resource id for the left
					// dice.
					findViewById<ImageView>(R.id.diceLeftMsg).setImageResource(it)
				} else {
					// Zero means no dice to show, so the image is emptied.
					findViewById<ImageView>(R.id.diceLeftMsg).setImageDrawable(null)
				}
			})
			.addTo(bag)
		viewModel.secondDiceImage
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				if (0 != it) {
					findViewById<ImageView>(R.id.diceMiddleMsg).setImageResource(it)
				} else {
					findViewById<ImageView>(R.id.diceMiddleMsg).setImageDrawable(null)
				}
			})
			.addTo(bag)
		viewModel.thirdDiceImage
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				if (0 != it) {
					findViewById<ImageView>(R.id.diceRightMsg).setImageResource(it)
				} else {
					findViewById<ImageView>(R.id.diceRightMsg).setImageDrawable(null)
				}
			})
			.addTo(bag)

	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears this view's subscriptions before the view model's own, so no dice update reaches
		// the view after teardown starts.
		bag.clear()
		viewModel.bag.clear()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// After a reattach the view stays hidden until visible emits again, because the init
		// subscriptions are not redone.
		visibility = View.INVISIBLE
	}
}
