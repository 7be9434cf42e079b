/*
 * Chooses on click whether the abandon panel or the fast-pay panel is shown, using the view
 * model's payFastResult and money, and hides the confirm-info panel on every click.
 */
package bbin.mobile.ui.fragment.deposit

import android.graphics.Color
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import com.game6.`in`.r1.R
import app.databinding2.PayExtremelyFastBinding

class DiscountToggleClickListener(
    private val binding: PayExtremelyFastBinding,
    private val fragment: PayExtremelyFastFragment
): OnClickListener {
    override fun onClick(v: View?) {
        when {
        // When discount_give_up is "Y", the abandon panel appears over a dimmed overlay only if
        // money reaches discount_amount, with null money counted as 0.0; for example, money "500"
        // against discount_amount "300" shows it.
        fragment.viewModel.payFastResult.value?.discount_give_up=="Y" -> {
            if ((fragment.viewModel.money?.toDouble() ?: 0.0) >= fragment.viewModel.payFastResult.value?.discount_amount!!.toDouble()) {
                binding.clPayFast.visibility = View.GONE
                binding.bgOverlay.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.black28))
                binding.clAbandon.visibility = View.VISIBLE
            } else {
                binding.clPayFast.visibility = View.VISIBLE
                binding.bgOverlay.setBackgroundColor(Color.TRANSPARENT)
                binding.clAbandon.visibility = View.GONE
            }
        }
        // Elvis binds tighter than ==, so a null discount_give_up compares as "" and matches
        // neither branch, leaving all panel visibility unchanged.
        fragment.viewModel.payFastResult.value?.discount_give_up ?: "" == "N" -> {
            binding.clPayFast.visibility = View.VISIBLE
            binding.bgOverlay.setBackgroundColor(Color.TRANSPARENT)
            binding.clAbandon.visibility = View.GONE
            }
        }

        binding.clConfirmPayFastInfo.visibility = View.GONE
    }
}
