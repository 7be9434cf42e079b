/*
 * Shows a gesture hint overlay. It starts hidden and reads the stored "show hint" preference once.
 * On the first current-table emission from the shared hall state, it shows itself only if that
 * preference is on and the table does not suppress hints. Tapping the button text hides it. The
 * checkbox writes the opposite of its checked state to the same key, so ticking it turns the hint
 * off for views created later.
 */
package bbin.mobile.xbb.application.mvvm.views.gestureHint

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ui.mvvm.common.BaseViewModel
import app.di.ui.mobile.core.state.HallUiState as UIState_game
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.views.table.GestureHintViewModel
import app.table.AppSettings
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GestureHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<BaseViewModel> {

	override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel: BaseViewModel = GestureHintViewModel()
    private val prefs = context.getSharedPreferences("System", Context.MODE_PRIVATE)
    /**
     * Defaults to true when the key was never written, and is read only here, so checkbox taps do
     * not change it.
     */
    private var showHint = prefs.getBoolean(AppSettings.instance().gestureHint().key(), true)

    init {
        this.visibility = INVISIBLE

		// take(1) lets only the first table decide visibility; later table changes leave the view
		// as it is.
		UIState_game.instance.currentTable.take(1L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
			onNext = {
                if(showHint && !it.isHintSuppressed()) visibility = VISIBLE
                else visibility = INVISIBLE
			}
		).addTo(bag)
	}
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.findViewById<TextView>(R.id.buttonText).setOnClickListener{
            this.visibility = INVISIBLE
        }

        this.findViewById<CheckBox>(R.id.checkSetting).setOnClickListener{
            val isChecked = findViewById<CheckBox>(R.id.checkSetting).isChecked
            val editor = prefs.edit()
            editor.putBoolean(AppSettings.instance().gestureHint().key(), !isChecked).apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
	}
}
