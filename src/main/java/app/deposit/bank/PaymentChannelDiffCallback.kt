/*
 * Treats two channels as the same item when their ids match, and as unchanged only when they are
 * equal, so an edited channel with the same id is rebound in place.
 */
package app.deposit.bank

import androidx.recyclerview.widget.DiffUtil
import bbin.mobile.data.api.deposit.PaymentChannel

class PaymentChannelDiffCallback : DiffUtil.ItemCallback<PaymentChannel>() {

    override fun areContentsTheSame(
        oldItem: PaymentChannel,
        newItem: PaymentChannel,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: PaymentChannel,
        newItem: PaymentChannel,
    ): Boolean {
        return oldItem.id == newItem.id
    }

}
