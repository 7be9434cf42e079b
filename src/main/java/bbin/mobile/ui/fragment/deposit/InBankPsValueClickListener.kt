/*
 * A click copies the in-bank PS value to the clipboard through the fragment, using the in-bank PS
 * title's text as the label.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class InBankPsValueClickListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    enableInBankPSValueClick: Boolean?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Null text falls back to an empty string, so the copy always gets a value.
        val copyingText = binding.tvInBankPSValue.text ?: ""
        val textLabel = binding.tvInBankPS.text.toString()
        fragment.copyToClipboard(copyingText, textLabel)
    }
}
