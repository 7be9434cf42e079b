/*
 * Drives a roulette animation hosted in a WebView. onFinishInflate enables JavaScript, installs a
 * client and loads a bundled HTML page; the client's isReady subject turns true when the page
 * finishes loading. Each attach combines RouletteViewModel's spin and ball-result streams with
 * that readiness, debounced by 500 ms, and calls page JavaScript to spin or to show the ball.
 * onFinishInflate must run before attach, because the attach code reads webViewClient.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_roulette

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import xbb.core.game.ui.common.viewmodel.roulette.RouletteViewModel
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.rd7.xbb_game.R
import java.util.concurrent.TimeUnit

class BCRoulettePokerSpineView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	LinearLayout(context, attrs, defStyleAttr), ViewComponent<RouletteViewModel> {

	override val bag: CompositeDisposable = BagFactory.create()
	override val viewModel: RouletteViewModel = RouletteViewModel()

	/**
	 * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var webViewClient: BCRouletteSpineWVClient


	/**
	 * On the spin path, spinWithoutBall runs only while spinReady and the debounced readiness are
	 * both true. On the ball path, only readiness is checked, and repeated identical pairs are
	 * dropped. The inner pair's first value becomes the showBall argument. When the second value
	 * is true, showBall gets no extra argument; otherwise true is passed.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// Skips all stream wiring in the layout editor preview.
		if (isInEditMode) return

		// Drops subscriptions from an earlier attach, so a reattach doesn't run each JavaScript
		// call twice.
		bag.clear()

		// handle spin
		Observables.combineLatest(
			viewModel.spinReady(),
			webViewClient.isReady.debounce(500, TimeUnit.MILLISECONDS)
		)
			.filter { it.first && it.second }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				findViewById<WebView>(
					R.id.wv
				).evaluateJavascript(
					"javascript:window.xbb_global.blockchain_roulette.spinWithoutBall()",
					{ }
				)
			})
			.addTo(bag)

		// handle ball result
		Observables.combineLatest(
			viewModel.ballResult(),
			webViewClient.isReady.debounce(500, TimeUnit.MILLISECONDS)
		)
			.filter { it.second }
			.distinctUntilChanged()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(onNext = {
				val wsRid = it.first.first
				var jsCmd = "javascript:window.xbb_global.blockchain_roulette.showBall($wsRid, true)"
				if (it.first.second) jsCmd = "javascript:window.xbb_global.blockchain_roulette.showBall($wsRid)"

				// execute jsCmd
				findViewById<WebView>(R.id.wv).evaluateJavascript(jsCmd, { })

			})
			.addTo(bag)

	}

	/**
	 * Also clears the view model's own subscriptions, which detaching leaves in place.
	 */
	override fun onDestroy() {
		super.onDestroy()
		bag.clear()
		viewModel.bag.clear()
	}

	/**
	 * Stops the page calls while off screen; onAttachedToWindow rebuilds them.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		bag.clear()
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onFinishInflate() {
		super.onFinishInflate()

		// These settings must be applied before loadUrl below, so the local page can run its
		// scripts.
		findViewById<WebView>(R.id.wv).settings.apply {
			javaScriptEnabled = true
			javaScriptCanOpenWindowsAutomatically = true
			allowUniversalAccessFromFileURLs = true
		}
		webViewClient = BCRouletteSpineWVClient()
		findViewById<WebView>(R.id.wv).webViewClient = webViewClient
		// The gameType query value is read by the bundled page.
		findViewById<WebView>(R.id.wv).loadUrl("file:///android_asset/cocos_creator/index.html?gameType=3323")
	}

	inner class BCRouletteSpineWVClient : WebViewClient() {

		/**
		 * Starts false, so the combined streams see not-ready until the page loads.
		 */
		val isReady: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

		override fun onPageFinished(view: WebView?, url: String?) {
			super.onPageFinished(view, url)

			// Makes the page background transparent, so views behind it show through.
			view?.setBackgroundColor(Color.TRANSPARENT)

			isReady.onNext(true)
		}
	}
}
