package bbin.mobile.ui.fragment.deposit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import bbin.mobile.data.api.deposit.PayBank

/** The banks of a deposit method, one button each; tapping one selects it and tells the listener its id. */
class BankExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface BankSelectedListener {
        fun onSelected(bankId: String)
    }

    private var listener: BankSelectedListener? = null
    private var banks: List<PayBank> = emptyList()

    fun setBankSelectedListener(listener: BankSelectedListener) {
        this.listener = listener
    }

    fun hasData(): Boolean = banks.isNotEmpty()

    /** Shows [list] with its first bank selected. */
    fun setData(list: List<PayBank>) {
        removeAllViews()
        banks = list
        list.forEachIndexed { index, bank ->
            addView(RadioButton(context).apply {
                text = bank.name
                tag = bank.id
                isChecked = index == 0
                setOnClickListener { select(bank.id) }
            })
        }
    }

    private fun select(bankId: String) {
        for (i in 0 until childCount) {
            (getChildAt(i) as RadioButton).isChecked = getChildAt(i).tag == bankId
        }
        listener?.onSelected(bankId)
    }

    /** Drops the banks shown, so the next setData fills the view again. */
    fun reset() {
        removeAllViews()
        banks = emptyList()
    }
}
