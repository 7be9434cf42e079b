/*
 * Lists the bets of one audit record inside that record's card. submitList replaces the items and
 * redraws all rows, and onBindViewHolder passes each bet along with whether it is the final row.
 * Each row shows the game name with a trailing colon and the bet amount as given.
 */
package app.audit.dispensing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BetRecordBindingBase
import bbin.mobile.data.api.deposit.AuditDepositResponse

internal class BetListAdapter :
    RecyclerView.Adapter<BetListAdapter.BetViewHolder>() {
    private val items = mutableListOf<AuditDepositResponse.Bet>()
    override fun onBindViewHolder(holder: BetViewHolder, position: Int) {
        // The last-row flag is position == size - 1. For example, with three bets only position 2
        // gets true, and an empty list binds nothing.
        holder.bind(items[position], position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size
    fun submitList(data: List<AuditDepositResponse.Bet>) {
        items.apply {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BetViewHolder.FACTORY.create(parent)
    class BetViewHolder(val binding: BetRecordBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AuditDepositResponse.Bet, isLastItem: Boolean) {
            binding.tvBetGameName.text = item.game_name + ":"
            binding.tvBetAmount.text = item.bet_amount
            // Only the last row hides viewBet; other rows show it.
            if (isLastItem) {
                binding.viewBet.visibility = View.GONE
            } else {
                binding.viewBet.visibility = View.VISIBLE
            }
        }
        // Inflates without attaching to the parent, since RecyclerView adds the row itself.
        class Factory {
            fun create(parent: ViewGroup): BetViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BetRecordBindingBase.inflate(inflater, parent, false)
                return BetViewHolder(binding)
            }
        }
        companion object {
            val FACTORY = Factory()
        }
    }
}
