/*
 * Lists valid bet items through data binding: each row's layout receives its item and the shared
 * view model and draws itself from them. setItems stores the list and redraws every row, and rows
 * are inflated through the holder's shared factory.
 */
package app.ui.recommend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MiviRaItemBinding
import app.mivira.MiviRaViewModel
import bbin.mobile.data.model.VaildBetItem

class MiviRaAdapter(private val viewModel: MiviRaViewModel) :
    RecyclerView.Adapter<MiviRaAdapter.MiviRaViewHolder>() {
    private var betItems: List<VaildBetItem> = ArrayList()

    fun setItems(vaildBetList: List<VaildBetItem>) {
        // Stores the caller's list rather than a copy, so changing what is shown takes another
        // setItems call.
        this.betItems = vaildBetList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = betItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiviRaViewHolder {
        return MiviRaViewHolder.factory.create(parent)
    }

    override fun onBindViewHolder(holder: MiviRaViewHolder, position: Int) {
        holder.bind(betItems[position], viewModel)
    }

    class MiviRaViewHolder(val binding: MiviRaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VaildBetItem, viewModel: MiviRaViewModel) {
            binding.item = item
            binding.viewModel = viewModel
            // Applies the new item and view model at once, so a recycled row shows its new item
            // when it is laid out rather than a frame later.
            binding.executePendingBindings()
        }

        companion object {
            val factory = MiviRaViewHolderFactory()

        }

        class MiviRaViewHolderFactory {
            fun create(
                parent: ViewGroup,
            ): MiviRaViewHolder {
                return MiviRaViewHolder(
                    MiviRaItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }

}
