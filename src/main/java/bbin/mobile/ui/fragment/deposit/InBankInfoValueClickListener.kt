/*
 * Clicking copies the in-bank info value to the clipboard through the fragment, using the in-bank
 * info label's text as the clip label.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class InBankInfoValueClickListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    enableInBankInfoValueClick: Boolean?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // A null value becomes an empty string, so the copy always receives text.
        val copyingText = binding.tvInBankInfoValue.text ?: ""
        val textLabel = binding.tvInBankInfo.text.toString()
        fragment.copyToClipboard(copyingText, textLabel)
    }
}
