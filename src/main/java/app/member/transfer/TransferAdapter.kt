/*
 * Shows TransferItem rows from a plain list that the caller replaces all at once through
 * setTransferList, which then redraws every row. Each row is bound through data binding with its
 * item and TransViewModel. A click reports the item and the holder's current adapter position to
 * selectTransferItem, unless the holder has no position.
 */
package app.member.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutTransferItemBinding
import bbin.mobile.data.model.TransferItem
import bbin.mobile.viewmodel.member.trans.TransViewModel

class TransferAdapter(private val viewModel: TransViewModel) : RecyclerView.Adapter<TransferAdapter.TransferViewHolder>() {

    private var transferList: List<TransferItem> = mutableListOf()

    fun setTransferList(transferList: List<TransferItem>) {
        // The given list reference is stored as is. No diff is computed, so notifyDataSetChanged
        // rebinds all rows even when few items changed.
        this.transferList = transferList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transferList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferViewHolder {
        return TransferViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TransferViewHolder, position: Int) {
        holder.bind(transferList[position], viewModel)
    }

    class TransferViewHolder(private var binding: LayoutTransferItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransferItem, viewModel: TransViewModel) {
            binding.item = item
            binding.viewModel = viewModel
            // Applies the item and view model right away, so the row shows its data in this layout
            // pass and not one frame later, before it is measured.
            binding.executePendingBindings()
            binding.itemLayout.setOnClickListener {
                // -1 means the holder has no adapter position, for example during removal, so the
                // click is ignored.
                if (adapterPosition != -1) {
                    viewModel.selectTransferItem(item, adapterPosition)
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): TransferViewHolder {
                val binding = LayoutTransferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TransferViewHolder(binding)
            }
        }
    }
}
