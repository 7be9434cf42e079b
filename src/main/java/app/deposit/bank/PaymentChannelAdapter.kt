/*
 * Shows payment channels as a single-choice set of buttons and diffs each new list in the
 * background through AsyncListDiffer. Binding tags each button with its channel and gives it one
 * shared SafeClickListener. That listener moves the selected state from the previously selected
 * view to the tapped one, records its index, and forwards the click to itemClickListener.
 * selectedPosition decides which bound row shows as selected.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBankChannelBinding
import app.navigation2.SafeClickListener
import app.register.form.ItemClickListener
import bbin.mobile.data.api.deposit.PaymentChannel

class PaymentChannelAdapter : RecyclerView.Adapter<PaymentChannelAdapter.PaymentChannelViewHolder>() {

    /**
     * Index in differ.currentList of the selected channel. It starts at 0, so the first channel is
     * selected by default.
     */
    private var selectedPosition = 0

    private var selectedView: View? = null

    private val clickListener: SafeClickListener = SafeClickListener(300) { view ->
        selectedView?.apply {
            isSelected = false
        }
        // Finds the tapped channel by identity with the tag set during binding, giving that same
        // object's index in the current list. The result is -1 if the list was replaced since the
        // row was bound.
        selectedPosition = differ.currentList.indexOfFirst { it === view.tag }
        view.apply {
            isSelected = true
        }
        selectedView = view

        itemClickListener?.onItemClick(view)
    }

    private val diffCallback = PaymentChannelDiffCallback()

    /**
     * Holds the displayed list. getItemCount and binding read currentList, which changes only once
     * a submitted list's background diff has finished.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaymentChannelViewHolder.factory.create(parent, itemClickListener)

    override fun onBindViewHolder(holder: PaymentChannelViewHolder, position: Int) {
        val channel = differ.currentList[position]

        holder.bindChannel(channel)

        holder.binding.btnChannel.apply {

            tag = differ.currentList[position]

            setOnClickListener(clickListener)
        }
        holder.binding.btnChannel.apply {
            isSelected = position == selectedPosition
        }
        if (position == selectedPosition) {
            // Records the selected row so the next click can clear its selected state.
            selectedView = holder.itemView
        }

    }

    var itemClickListener: ItemClickListener? = null

    fun submitChannels(channelList: List<PaymentChannel>) {
        // A new list restarts selection at the first channel and drops the old view, whose row may
        // no longer show the same channel.
        selectedPosition = 0
        selectedView = null
        differ.submitList(channelList)
    }

    class PaymentChannelViewHolder(
        val binding: ItemBankChannelBinding,
        itemClickListener: ItemClickListener?,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindChannel(channel: PaymentChannel) {
            binding.btn.text = channel.name
        }

        companion object {
            val factory = ViewHolderFactory()
        }

        class ViewHolderFactory {
            fun create(
                parent: ViewGroup,
                itemClickListener: ItemClickListener?,
            ): PaymentChannelViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemBankChannelBinding.inflate(inflater, parent, false)
                return PaymentChannelViewHolder(binding, itemClickListener)
            }
        }
    }

}
