/*
 * Validates the username when its field loses focus, stores the result in usernamePassed, and
 * copies a valid name into tvBankUsername; gaining focus or an empty field shows the undone icon.
 */
package bbin.mobile.ui.fragment.deposit

import android.view.View
import android.view.View.OnFocusChangeListener
import com.game6.`in`.r1.R
import app.databinding2.PayExtremelyFastBinding
import app.model.FieldValidators

class UsernameFocusChangeListener(
    private val binding: PayExtremelyFastBinding,
    private val fragment: PayExtremelyFastFragment
): OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
        if(!hasFocus) {
            if(!binding.etDepositUsername.text.isNullOrEmpty()) {
                // The done icon is set for any non-empty field before validation, so an invalid
                // name also shows it.
                binding.statusIcon.setImageResource(R.drawable.ic_done)

                if (FieldValidators.isInvalid(fragment.viewModel.username.toString())) {
                    fragment.viewModel.usernamePassed = false
                } else {
                    fragment.viewModel.usernamePassed = true
                    binding.tvBankUsername.text = fragment.viewModel.username
                }
                // Returning skips the undone icon below.
                return
            }
        }

        binding.statusIcon.setImageResource(R.drawable.ic_undone)
    }
}
