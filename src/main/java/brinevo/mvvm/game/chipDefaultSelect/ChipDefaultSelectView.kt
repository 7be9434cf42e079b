/*
 * A confirmation panel offering two mutually exclusive choices, one row that ticks closeCheckBox
 * and one that ticks extendCheckBox. Each row tap flips its own box, clears the other and
 * refreshes the confirm button. Confirming publishes the choice to HallUiState and GameSession
 * streams and stores it in the "System" preferences for the current user.
 */
package brinevo.mvvm.game.chipDefaultSelect

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.BettingConfig.GameSession
import app.di.ui.mobile.core.state.HallUiState
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.AppSettings
import com.rd7.xbb_game.R
import viewmodel.game.chip.select.ChipDefaultSelectViewModel

class ChipDefaultSelectView @JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defStyleAttr:Int =0): ConstraintLayout(context, attrs,defStyleAttr),ViewComponent<ChipDefaultSelectViewModel> {
    override val viewModel:ChipDefaultSelectViewModel = ChipDefaultSelectViewModel(context)
    private val prefs: SharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE)
    override val bag: CompositeDisposable = BagFactory.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<LinearLayout>(R.id.settingClose).setOnClickListener {
            findViewById<CheckBox>(R.id.closeCheckBox).isChecked = !findViewById<CheckBox>(R.id.closeCheckBox).isChecked
            findViewById<CheckBox>(R.id.extendCheckBox).isChecked = false
            // The other box was just cleared, so this reduces to "exactly one box ticked", i.e.
            // the new state of the tapped box: tapping settingClose once gives close=true,
            // extend=false and enables; tapping it again gives false and disables.
            findViewById<Button>(R.id.btn_yes).isEnabled = !(findViewById<CheckBox>(R.id.closeCheckBox).isChecked && findViewById<CheckBox>(R.id.extendCheckBox).isChecked) && (findViewById<CheckBox>(R.id.closeCheckBox).isChecked || findViewById<CheckBox>(R.id.extendCheckBox).isChecked)
            // White text marks the enabled button and grey the disabled one, so both row handlers
            // must rerun this after changing isEnabled.
            findViewById<Button>(R.id.btn_yes).setTextColor(Color.parseColor(if (findViewById<Button>(R.id.btn_yes).isEnabled) "#FFFFFF" else "#969696"))
        }

        findViewById<LinearLayout>(R.id.settingExtend).setOnClickListener {
            findViewById<CheckBox>(R.id.extendCheckBox).isChecked = !findViewById<CheckBox>(R.id.extendCheckBox).isChecked
            findViewById<CheckBox>(R.id.closeCheckBox).isChecked = false
            findViewById<Button>(R.id.btn_yes).isEnabled = !(findViewById<CheckBox>(R.id.closeCheckBox).isChecked && findViewById<CheckBox>(R.id.extendCheckBox).isChecked) && (findViewById<CheckBox>(R.id.closeCheckBox).isChecked || findViewById<CheckBox>(R.id.extendCheckBox).isChecked)
            findViewById<Button>(R.id.btn_yes).setTextColor(Color.parseColor(if (findViewById<Button>(R.id.btn_yes).isEnabled) "#FFFFFF" else "#969696"))
        }
        findViewById<Button>(R.id.btn_yes).setOnClickListener {
            // Signals completion first, then the stretch choice, then persists it, then switches
            // the display mode.
            HallUiState.getInstance().chipSelectDone().onNext(true)
            GameSession.getInstance().stretchChip().onNext(findViewById<CheckBox>(R.id.extendCheckBox).isChecked)
            // Keys carry the user id suffix, so each user keeps a separate value; apply() writes
            // asynchronously.
            prefs.edit().putBoolean("isStretchChip_"+AppSettings.getInstance().user().id(), findViewById<CheckBox>(R.id.extendCheckBox).isChecked).apply()
            // Stores false under this user's isOpenDialog_ key once a choice is confirmed.
            prefs.edit().putBoolean("isOpenDialog_"+AppSettings.getInstance().user().id(), false).apply()
            // The emitted mode is 3 when extendCheckBox is ticked and 4 otherwise.
            if(findViewById<CheckBox>(R.id.extendCheckBox).isChecked) GameSession.getInstance().chipDisplayMode().onNext(3)
            else GameSession.getInstance().chipDisplayMode().onNext(4)
        }
        updateLabels()
    }
    fun updateLabels() {
        // Only "zh_cn" swaps in these strings; every other language keeps the layout's text.
        if (AppSettings.getInstance().language() == "zh_cn") {
            findViewById<TextView>(R.id.checkBox1TextView).text = context.getString(R.string.common_collapse)
            findViewById<TextView>(R.id.checkBox2TextView).text = context.getString(R.string.common_expand)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Both the view's and the view model's disposable bags are cleared here.
        bag.clear()
        viewModel.bag.clear()
    }
}
