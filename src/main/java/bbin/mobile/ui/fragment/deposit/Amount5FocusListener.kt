/*
 * For the fifth preset amount, gaining focus sets the deposit amount from its text and highlights
 * 5; losing focus highlights 0.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class Amount5FocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    handleAmountFocusChange: Boolean?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // "10,000" is entered as "10000"; the deposit amount watcher would revert text that
            // holds a comma.
            binding.etDepositAmount.setText(binding.tvAmount5.text.toString().replace(",", ""))
            fragment.highlightImagesStatic(5)
        } else {
            fragment.highlightImagesStatic(0)
        }
    }
}
