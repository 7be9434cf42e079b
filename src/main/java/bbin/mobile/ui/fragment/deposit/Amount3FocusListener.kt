/*
 * Focus on the third preset amount fills the deposit amount field from it and highlights image 3;
 * blur calls the highlight with 0.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class Amount3FocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    handleAmountFocusChange: Boolean?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Removing commas turns "5,000" into "5000"; the deposit amount watcher's pattern
            // accepts no commas.
            binding.etDepositAmount.setText(binding.tvAmount3.text.toString().replace(",", ""))
            fragment.highlightImagesStatic(3)
        } else {
            fragment.highlightImagesStatic(0)
        }
    }
}
