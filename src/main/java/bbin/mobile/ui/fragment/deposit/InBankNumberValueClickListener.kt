/*
 * Clicking the in-bank number value copies its text to the clipboard through the fragment,
 * labelled with the in-bank number title's text.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class InBankNumberValueClickListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    enableInBankNumberValueClick: Boolean?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // If the value view's text is null, an empty string is copied.
        val copyingText = binding.tvInBankNumberValue.text ?: ""
        val textLabel = binding.tvInBankNumber.text.toString()
        fragment.copyToClipboard(copyingText, textLabel)
    }
}
