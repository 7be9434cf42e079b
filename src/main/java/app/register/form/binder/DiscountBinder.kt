package app.register.form.binder

import android.widget.TextView
import app.model.ResourceUtils
import bbin.mobile.data.api.deposit.Abandon
import com.game6.`in`.r1.R

/** Writes a first-pay offer's rule (deposit at least the limit, get the percent, at most the max) into a text view. */
object DiscountBinder {
    fun bind(abandon: Abandon, view: TextView) {
        view.text = ResourceUtils.format(
            R.string.deposit_discount_rule, abandon.limit.orEmpty(), abandon.percent.orEmpty(), abandon.max.orEmpty()
        )
    }
}
