/*
 * Shows a wifi-style icon that follows the signal quality stream of its own
 * InternetQualityViewModel. The stream is subscribed when the view is attached and the
 * subscription is dropped on detach, so updates arrive only while the view is attached. Each new
 * value swaps the drawable on the child ImageView with id wifi.
 */
package bbin.mobile.xbb.application.mvvm.views.InternetQuality

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.core.mvvm.base.viewmodel.network.InternetQualityViewModel
import app.di.core.mvvm.base.viewmodel.network.InternetQualityViewModel.SignalQuality
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class InternetQualityView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    val viewModel = InternetQualityViewModel()
    val bag: CompositeDisposable = BagFactory.create()

    // Subscribed on attach, after inflation, so the wifi ImageView can be found.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The upstream work runs on the io scheduler and each value is delivered on the main
        // thread, which the ImageView update below needs.
        val internetQuality = viewModel.internetQuality
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        internetQuality.subscribeBy(onNext = {
            val resName = when (it) {
                // Each quality maps to a drawable looked up by name at runtime through
                // getIdentifier, not by a generated R id.
                SignalQuality.Good -> "btn_web_01"
                SignalQuality.NotWell -> "btn_web_02"
                SignalQuality.Bad -> "btn_web_03"
            }

            findViewById<ImageView>(R.id.wifi).setImageResource(resources.getIdentifier(resName, "drawable", context.packageName))
        }).addTo(bag)
    }

    override fun onDetachedFromWindow() {
        // clear disposes the subscription but leaves the bag usable, so the next attach can
        // subscribe again.
        bag.clear()
        super.onDetachedFromWindow()
    }
}
