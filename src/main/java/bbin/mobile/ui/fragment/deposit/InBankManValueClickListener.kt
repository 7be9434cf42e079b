/*
 * A click copies the in-bank man value to the clipboard through the fragment, labelled with the
 * text of the in-bank man title view.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import app.databinding2.PayCompanyBinding

class InBankManValueClickListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment,
    enableInBankManValueClick: Boolean?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Null text is replaced by an empty string before copying.
        val copyingText = binding.tvInBankManValue.text ?: ""
        val textLabel = binding.tvInBankMan.text.toString()
        fragment.copyToClipboard(copyingText, textLabel)
    }
}
