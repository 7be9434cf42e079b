/*
 * Gaining focus copies the second preset amount into the deposit amount field and highlights image
 * 2; losing focus passes 0 instead.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class Amount2FocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    handleAmountFocusChange: Boolean?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Commas are stripped, so "1,000" becomes "1000" before it reaches the amount field.
            binding.etDepositAmount.setText(binding.tvAmount2.text.toString().replace(",", ""))
            fragment.highlightImagesStatic(2)
        } else {
            fragment.highlightImagesStatic(0)
        }
    }
}
