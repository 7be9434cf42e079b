/*
 * Clicking copies the in-bank value to the clipboard through the fragment, labelled with the text
 * of the in-bank title view.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class InBankValueClickListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    enableInBankValueClick: Boolean?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // A null value is copied as an empty string.
        val copyingText = binding.tvInBankValue.text ?: ""
        val textLabel = binding.tvInBankTitle.text.toString()
        fragment.copyToClipboard(copyingText, textLabel)
    }
}
