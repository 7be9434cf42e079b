/*
 * Focus on the fourth preset amount fills the deposit amount and highlights image 4, as the other
 * preset listeners do; blur highlights 0.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class Amount4FocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    handleAmountFocusChange: Boolean?
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Commas go first, because the deposit amount watcher's pattern allows only digits and
            // one dot.
            binding.etDepositAmount.setText(binding.tvAmount4.text.toString().replace(",", ""))
            fragment.highlightImagesStatic(4)
        } else {
            fragment.highlightImagesStatic(0)
        }
    }
}
