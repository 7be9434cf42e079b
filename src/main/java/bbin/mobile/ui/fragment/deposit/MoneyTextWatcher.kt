/*
 * Rewrites etMoney whenever one of the typing rules changes the text, so the field holds the
 * corrected amount.
 */
package bbin.mobile.ui.fragment.deposit

import app.databinding2.PayExtremelyFastBinding
import app.navigation2.text.TextWatcherAdapter

class MoneyTextWatcher(
    private val binding: PayExtremelyFastBinding,
): TextWatcherAdapter() {
    // Drops a leading zero, prefixes a bare decimal point with zero and keeps at most two decimals
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var number = s.toString()
        // For example, "05" becomes "5", while "0.5" and a lone "0" are kept.
        if (number.startsWith("0") && number.length >= 2 && !number.startsWith("0.")) {
            number = number.substring(1, number.length)
            binding.etMoney.setText(number)
        }
        if (number.startsWith(".")) {
            number = "0$s"
            binding.etMoney.setText(number)
        }

        if (number.contains(".")) {
            // The cut index is two places past the point: "12.345" has its point at 2, so it is
            // cut at 5, giving "12.34".
            val newline = number.indexOf(".") + 3
            if (newline < number.length) {
                number = number.substring(0, newline)
                binding.etMoney.setText(number)
            }
        }
        // Moves the cursor back to the end, since setText on an EditText resets the selection.
        binding.etMoney.setSelection(binding.etMoney.text.length)
    }
}
