package app.bet.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.di.core.ui.base.TableManager
import com.rd7.xbb_game.R

/**
 * The amount dialog of a custom chip ([key] "custom1" or "custom2"): OK tells the chip settings the
 * amount typed, Off switches the chip off (amount -1), through TableManager.chipSelections. [amount] is
 * the chip's amount so far (0 when none), [hint] the text shown while no amount is set.
 */
class ChipDialog() : DialogFragment() {

    /** Kept as arguments, so the dialog that the screen restores after it is recreated has them too. */
    constructor(key: String, amount: Long, hint: String?) : this() {
        arguments = bundleOf("key" to key, "amount" to amount, "hint" to hint)
    }

    private val key get() = requireArguments().getString("key")!!
    private val amount get() = requireArguments().getLong("amount")
    private val hint get() = requireArguments().getString("hint")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_chip_amount, container, false)
        val input = view.findViewById<EditText>(R.id.chipAmountInput)
        if (amount > 0) input.setText(amount.toString()) else input.hint = hint
        view.findViewById<Button>(R.id.chipAmountOk).setOnClickListener {
            val value = input.text.toString().toLongOrNull() ?: 0L
            if (value > 0) {
                TableManager.instance.chipSelections().onNext(Pair(key, value))
                dismiss()
            }
        }
        view.findViewById<Button>(R.id.chipAmountOff).setOnClickListener {
            TableManager.instance.chipSelections().onNext(Pair(key, -1L))
            dismiss()
        }
        return view
    }
}
