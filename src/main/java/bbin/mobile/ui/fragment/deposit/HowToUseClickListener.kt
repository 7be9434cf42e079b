/*
 * Swaps panels on click: hides the fast-pay panel clPayFast and shows the how-to-use panel
 * clHowUse, touching nothing else.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import android.view.View.OnClickListener
import app.databinding2.PayExtremelyFastBinding

class HowToUseClickListener(
    private val binding: PayExtremelyFastBinding
): OnClickListener {
    override fun onClick(v: View?) {
        binding.clPayFast.visibility = View.GONE
        binding.clHowUse.visibility = View.VISIBLE
    }
}
