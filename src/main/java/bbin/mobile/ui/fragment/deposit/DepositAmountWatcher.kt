/*
 * Filters the deposit amount as it is typed. beforeTextChanged snapshots the old text.
 * afterTextChanged then either restores that snapshot on invalid input or pushes the new value to
 * the fragment's amount, bonus, in-bank preview and validation. The fragment holds all shared
 * state; this class keeps only the snapshot.
 */
package bbin.mobile.ui.fragment.deposit

import android.text.Editable
import android.widget.TextView
import app.databinding2.PayCompanyBinding
import app.model.ChoiceState
import app.model.NumberFormatter
import app.navigation2.text.TextWatcherAdapter
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.viewmodel.deposit.PayCompanyViewModel

/**
 * Validates the deposit amount while typing, restoring the previous text on
 * invalid input, and keeps the in-bank amount and choice in sync.
 */
class DepositAmountWatcher(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : TextWatcherAdapter() {
    /**
     * Snapshot of the field before the current edit, used to undo a rejected change.
     */
    private var previousText: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {
        val input = s?.toString() ?: ""
        if (input.isNotEmpty()) {
            fragment.setCheckedFlag(true)
            // Accepts a nonzero leading digit, then more digits, an optional dot and up to two
            // decimals. "12.5" and "12." pass; "0.5", "12.345" and "1,000" fail.
            if (!input.matches(Regex("^[1-9][0-9]*(\\.)?([0-9]{1,2})?$"))) {
                // This setText re-runs the watcher. The rejected text becomes the new snapshot,
                // and the restored text passes the pattern and flows through the rest of this
                // method.
                binding.etDepositAmount.setText(previousText)
                binding.etDepositAmount.setSelection(binding.etDepositAmount.text?.length ?: 0)
                // Returning here skips every update for the rejected text.
                return
            }
        }
        // Empty input skips the pattern check and reaches here, so the selected amount is set to
        // "".
        fragment.setSelectedAmount(input)

        fragment.updateBonusStatic(input.toDoubleOrZero())

        val formattedInBankAmount = NumberFormatter.formatAmount(
            NumberFormatter.formatNumber(input.toDoubleOrZero().toString())
        )
        val inBankAmountView: TextView = binding.tvInBankAmountValue
        // A "0" result shows an empty preview instead of "0".
        inBankAmountView.text = if(formattedInBankAmount != "0") formattedInBankAmount else ""

        fragment.runValidateAmount()

        // The in-bank choice is marked invalid and refreshed only when a month is chosen and the
        // amount fails the view model's remit check.
        if (fragment.getMonthStatic() != ChoiceState.NotChosen.value &&
            !(fragment.getDepositViewModel() as PayCompanyViewModel).isRemitAmountValid(
                fragment.getMonthStatic(),
                input.toDoubleOrZero()
            )
        ) {
            fragment.setInBankChoice(ChoiceState.InvalidChoice.value)
            fragment.runUpdateInBank()
        }
    }
}
