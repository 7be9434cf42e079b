/*
 * Builds the quick-amount buttons for a payment channel once the container has been laid out, then
 * detaches itself. On each global layout pass it waits until the container has a width. It then
 * sizes one RadioButton per channel amount so the buttons share the fast-money grid's width, and
 * adds them to that grid. Each click copies the button's amount into the money field and passes
 * the field's text to the fragment's applyAmountEditable.
 */
package app.deposit.bank

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.GridLayout
import android.widget.RadioButton
import bbin.mobile.data.api.deposit.PaymentChannel
import com.game6.`in`.r1.R
import timber.log.Timber

class FastMoneyLayoutListener(
    private val parentGroup: ViewGroup,
    private val container: ViewGroup,
    private val observer: ViewTreeObserver,
    private val fragment: PayBankFragment,
    private val channel: PaymentChannel,
    private val buttonHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Layout passes before measurement report zero width. Skipping them avoids building
        // zero-wide buttons, and the listener stays attached until a pass that has a width.
        if (container.measuredWidth > 0) {
            // Reserves 10 px per column for the 5 px margins on each side. For example, 3 columns
            // in a 330 px grid leave 300 px, so each button is 100 px wide.
            val totalMargin = fragment.binding.glFastMoney.columnCount * 10
            val totalWidth = fragment.binding.glFastMoney.measuredWidth - totalMargin
            val buttonWidth = totalWidth / fragment.binding.glFastMoney.columnCount
            channel.amount.forEachIndexed { index, amount ->
                val btn = RadioButton(fragment.context)
                btn.buttonDrawable = null
                btn.width = buttonWidth
                btn.height = buttonHeight
                btn.gravity = Gravity.CENTER
                btn.layoutParams = GridLayout.LayoutParams().apply {
                    setMargins(5, 5, 5, 5)
                    // Amounts fill three columns in order, so index 4 lands in column 1.
                    columnSpec = GridLayout.spec(index % 3)
                }
                btn.setBackgroundResource(R.drawable.bg_deposit_fast_money)
                btn.setTextColor(Color.parseColor("#4DAFFC"))
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Shows only the part before the first dot, so "100.00" becomes "100".
                btn.text = amount.split(".")[0]
                btn.setOnClickListener {
                    fragment.binding.etMoney.setText((it as RadioButton).text.toString())
                    fragment.applyAmountEditable(fragment.binding.etMoney.text.toString())
                }

                fragment.binding.glFastMoney.addView(btn)
            }

            // Removing the listener keeps the buttons from being added again on later passes. A
            // dead observer can't be used, so the parent's current tree observer is tried instead.
            // Any failure there is only logged.
            try {
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    parentGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
