/*
 * Checks the deposit amount when its field loses focus. It validates the view model's money, sets
 * the status icon and moneyPassed, copies the formatted amount into tvMoney, and opens a
 * MessageDialog when the amount falls outside payFastResult's deposit_min to deposit_max range.
 * Confirming that dialog clamps money to the limit that was crossed and writes it back into
 * etMoney and tvMoney. Gaining focus or leaving the field empty only resets the icon to the undone
 * state.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import android.view.View.OnFocusChangeListener
import com.game6.`in`.r1.R
import app.databinding2.PayExtremelyFastBinding
import app.dialog2.MessageDialog
import app.model.FieldValidators
import shared.common.util.text.formatAmount
import shared.common.util.text.normalizeAmount

class MoneyFocusChangeListener(
    private val binding: PayExtremelyFastBinding,
    private val fragment: PayExtremelyFastFragment
): OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val isEmpty = binding.etMoney.text.isNullOrEmpty()
            if (!isEmpty) {

                // Validation runs on the view model's money, not on the field's text.
                if (FieldValidators.isInvalid(fragment.viewModel.money.toString())) {
                    binding.moneyStatusIcon.setImageResource(R.drawable.ic_error_a)
                    fragment.viewModel.moneyPassed = false
                } else {
                    binding.moneyStatusIcon.setImageResource(R.drawable.ic_done)
                    // The amount is marked passed here; an out-of-range amount is unmarked below
                    // and only marked passed again when its range dialog is confirmed.
                    fragment.viewModel.moneyPassed = true
                    binding.tvMoney.text = fragment.viewModel.money?.formatAmount("###,###,##0")

                    // Amounts outside the allowed range are reported and, on confirmation, clamped to the limit
                    if (fragment.viewModel.money!!.toDouble() < fragment.viewModel.payFastResult.value?.deposit_min!!) {
                        fragment.viewModel.moneyPassed = false
                        val dialog = MessageDialog(fragment.requireActivity())
                        dialog.setTitle(fragment.getString(R.string.SystemMsg))
                        dialog.setMessage(
                            String.format(
                                fragment.getString(R.string.pay_fast_money_min),
                                fragment.viewModel.payFastResult.value?.deposit_min.toString().formatAmount("###,###,##0").normalizeAmount()
                            )
                        )
                        // Confirming replaces money with deposit_min in the two-decimal pattern,
                        // marks it passed, and pushes it into both the input and the mirrored
                        // text.
                        dialog.setConfirmAction {
                            fragment.viewModel.money =
                                fragment.viewModel.payFastResult.value?.deposit_min.toString().formatAmount("##0.00").normalizeAmount()
                            fragment.viewModel.moneyPassed = true
                            binding.etMoney.setText(fragment.viewModel.money)
                            binding.tvMoney.text = fragment.viewModel.money.toString().formatAmount().normalizeAmount()
                        }
                        dialog.show()
                    } else if (fragment.viewModel.money!!.toDouble() > fragment.viewModel.payFastResult.value?.deposit_max!!.toDouble()) {
                        fragment.viewModel.moneyPassed = false
                        val dialog = MessageDialog(fragment.requireActivity())
                        dialog.setTitle(fragment.getString(R.string.SystemMsg))
                        dialog.setMessage(
                            String.format(
                                fragment.getString(R.string.pay_fast_money_max),
                                fragment.viewModel.payFastResult.value?.deposit_max.toString().formatAmount("###,###,##0").normalizeAmount()
                            )
                        )
                        // This is the same clamp as the minimum branch, using deposit_max instead.
                        dialog.setConfirmAction {
                            fragment.viewModel.money =
                                fragment.viewModel.payFastResult.value?.deposit_max.toString().formatAmount("##0.00").normalizeAmount()
                            fragment.viewModel.moneyPassed = true
                            binding.etMoney.setText(fragment.viewModel.money)
                            binding.tvMoney.text = fragment.viewModel.money.toString().formatAmount().normalizeAmount()
                        }
                        dialog.show()
                    }
                }
                // Returning here keeps the undone icon at the end from overwriting the done or
                // error icon just set.
                return
            }
        }

        // Reached on focus gain or with an empty field; moneyPassed is left as it was.
        binding.moneyStatusIcon.setImageResource(R.drawable.ic_undone)
    }
}
