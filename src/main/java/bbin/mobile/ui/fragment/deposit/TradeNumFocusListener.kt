/*
 * Focus on the trade number field flags it focused and tints it orange; blur restores white and
 * clears the trade number error rather than passing the text on.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class TradeNumFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The flag is only set to true here; blur does not reset it in this listener.
            fragment.setTradeNumFocus(true)
            binding.etTradeNum.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etTradeNum.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // The error is cleared on every blur, whatever the field holds.
            fragment.clearTradeNumErrorStatic()
        }
    }
}
