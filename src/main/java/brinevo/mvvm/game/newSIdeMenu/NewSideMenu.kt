/*
 * Shows the in-game chip controls: a button that opens the chip selector and a toggle that expands
 * or collapses the chip menu. On attach it sets click handlers and subscribes to the table type,
 * the selected chip and the shared stretch-menu flag on GameSession, updating views on the main
 * thread. The toggle only writes the flag; the flag's subscription then redraws both views.
 */
package brinevo.mvvm.game.newSIdeMenu

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import app.game3.GameType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.game.BettingConfig.GameSession
import app.di.ui.mobile.core.state.HallUiState
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.AppSettings
import vm.game.side.menu.SideMenuViewModel

class NewSideMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),ViewComponent<SideMenuViewModel> {
    /**
     * One shared instance serves every menu; a click only ever pushes true, never false.
     */
    class ChipClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            GameSession.instance().chipSelectorOpen().onNext(true)
        }
        companion object {
            val instance = ChipClickListener()
        }
    }
    private val preferences: SharedPreferences = context.getSharedPreferences("System", Context.MODE_PRIVATE)
    override val bag: CompositeDisposable =   BagFactory.create()
    override val viewModel: SideMenuViewModel = SideMenuViewModel(context)

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    private val selectChipIV: OutlineTextView
        get() = findViewById(R.id.selectChipIV)
    private val stretchChipIV: ImageView
        get() = findViewById(R.id.stretchChipIV)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        selectChipIV.setOnClickListener(ChipClickListener.instance)
        stretchChipIV.setOnClickListener {
            // The stream must already hold a value or this throws; the click flips it, e.g. false
            // becomes true, and the flag's handler then hides the chip button.
            val stretchChip=GameSession.instance().stretchMenuOpen().value!!
            GameSession.instance().stretchMenuOpen().onNext(!stretchChip)
            // The stretch state is stored per user
            preferences.edit().putBoolean("isStretchChip_${AppSettings.instance().user().id()}", !stretchChip).apply()
        }
        // Nothing here makes the toggle visible again, so once a non-Baccarat type arrives it
        // stays hidden for this view.
        viewModel.tableType.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = { tv: GameType ->
            if (tv != GameType.Baccarat) {
                stretchChipIV.visibility = View.GONE
            }
        }).addTo(bag)
        // When chipFor returns null the button keeps its previous background and text.
        HallUiState.instance().selectedChip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            val chip = viewModel.chipFor(it)
            if (chip != null) {
                selectChipIV.setBackgroundResource(chip.imgFlat)
                selectChipIV.text = chip.textStr
            }
        }).addTo(bag)
        // Open (true) hides the chip button and shows the close icon; closed restores the button
        // and the open icon.
        GameSession.instance().stretchMenuOpen().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            if (it) {
                selectChipIV.visibility = GONE
                stretchChipIV.setImageResource(R.drawable.btn_chip_game_close_seletor)
            } else {
                selectChipIV.visibility = VISIBLE
                stretchChipIV.setImageResource(R.drawable.btn_chip_game_open_seletor)
            }
        }).addTo(bag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the subscriptions but leaves the bag usable; the view model's own bag is
        // cleared only here, not on detach.
        bag.clear()
        viewModel.bag.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here lets a later attach subscribe again without doubling the handlers.
        bag.clear()
    }

}
