/*
 * Handles focus on the transfer code field. Gaining focus flags it focused and tints it orange;
 * losing focus tints it white and hands its text to setTransferCodeInput.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class TransferCodeFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only true is ever passed; this listener leaves the flag set after focus leaves.
            fragment.setTransferCodeFocus(true)
            binding.etTransferCode.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etTransferCode.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // The whole transfer code is sent on each blur, even when it is empty.
            fragment.setTransferCodeInput(binding.etTransferCode.text.toString())
        }
    }
}
