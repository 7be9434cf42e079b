/*
 * Lists bet amounts as rows that show a category name and an amount. setItems stores the given
 * list and redraws all rows. Each bind copies the name and amount into the row's text views, and
 * rows are inflated through the holder's shared factory.
 */
package app.ui.recommend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BetAmountItemBinding
import app.mivira.MiviRaViewModel
import bbin.mobile.data.api.member.record.BetAmountResponse

class BetAmountAdapter(private val viewModel: MiviRaViewModel) :
    RecyclerView.Adapter<BetAmountAdapter.BetAmountViewHolder>() {
    private var betAmounts: List<BetAmountResponse.amountData> = ArrayList()

    fun setItems(vaildBetAmountList: List<BetAmountResponse.amountData>) {
        // Keeps the caller's list itself rather than a copy. The list should not be changed
        // afterward without calling setItems again, or the shown rows and the item count can drift
        // apart.
        this.betAmounts = vaildBetAmountList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = betAmounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetAmountViewHolder {
        return BetAmountViewHolder.factory.create(parent)
    }

    override fun onBindViewHolder(holder: BetAmountViewHolder, position: Int) {
        holder.bind(betAmounts[position], viewModel)
    }

    class BetAmountViewHolder(val binding: BetAmountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(itemData: BetAmountResponse.amountData, viewModel: MiviRaViewModel) {
            binding.tvCategory.text = itemData.name
            // The amount is shown exactly as given, with no formatting here.
            binding.tvAmount.text = itemData.amount
        }

        companion object {
            val factory = BetAmountViewHolderFactory()

        }

        class BetAmountViewHolderFactory {
            fun create(
                parent: ViewGroup,
            ): BetAmountViewHolder {
                return BetAmountViewHolder(
                    BetAmountItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }

}
