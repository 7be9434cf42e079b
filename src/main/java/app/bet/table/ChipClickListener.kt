/*
 * Toggles one chip's selection on tap, redraws its opacity and ok icon to match, then signals the
 * game session's resultSubject.
 */
package app.bet.table

import android.view.View
import app.game.BettingConfig
import app.util.ViewUtils
import bbin.mobile.xbb.application.mvvm.views.setting.ChipData as SubTabItem
import bbin.mobile.xbb.application.mvvm.views.setting.ChipViewHolder as ChipHolder

/**
 * Click listener for chip.
 */
class ChipClickListener(private val item: SubTabItem, private val holder: ChipHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        item.setSelected(!item.isSelected)
        // A selected chip is drawn at full opacity and an unselected chip at 0.5.
        holder.chipBtn.alpha = if (item.isSelected) 1.0f else 0.5f
        ViewUtils.setVisible(holder.okImg, item.isSelected)

        BettingConfig.GameSession.instance.resultSubject.onNext(true)
    }
}
