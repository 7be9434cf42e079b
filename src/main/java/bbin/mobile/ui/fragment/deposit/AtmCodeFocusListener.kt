/*
 * Drives the ATM code field's focus state. Gaining focus marks the field focused on the fragment
 * and tints it orange. Losing focus tints it white and reports its text to the fragment.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class AtmCodeFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only true is passed here; this listener does not clear the flag on blur.
            fragment.setAtmCodeFocus(true)
            binding.etATMCode.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etATMCode.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // The whole current text is handed over on every blur, even when nothing was edited.
            fragment.setAtmCodeInput(binding.etATMCode.text.toString())
        }
    }
}
