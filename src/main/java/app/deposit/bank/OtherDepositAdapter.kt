/*
 * Shows other deposit options as titled rows; tapping one passes its url to
 * MainViewModel.handleAction. updateDeposits swaps in a new list and redraws every row. Each
 * holder is inflated unattached because RecyclerView attaches rows itself.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemOtherDepositBinding
import bbin.mobile.data.api.deposit.OtherDeposit
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.deposit.PayBankViewModel

class OtherDepositAdapter(
    private val payBankViewModel: PayBankViewModel,
    private val mainViewModel: MainViewModel
) : RecyclerView.Adapter<OtherDepositAdapter.OtherDepositViewHolder>() {

    /**
     * Empty until updateDeposits runs, so the list starts with no rows.
     */
    private var deposits: List<OtherDeposit> = listOf()

    class OtherDepositViewHolder(private val binding: ItemOtherDepositBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            otherDeposit: OtherDeposit,
            viewModel: PayBankViewModel,
            mainViewModel: MainViewModel) {
            binding.tvTitle.text = otherDeposit.title
            // A new listener per bind, so a recycled row opens the deposit it currently shows
            // rather than the one it held before.
            binding.layoutOtherDeposit.setOnClickListener(
            OtherDepositClickListener(
                mainViewModel,
                otherDeposit
            )
            )
        }

        private class OtherDepositClickListener(
            private val mainViewModel: MainViewModel,
            private val deposit: OtherDeposit
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // The url goes in as the second argument with the flag set to true; how it is
                // opened is up to handleAction.
                mainViewModel.handleAction(
                    "",deposit.url, true, ""
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): OtherDepositViewHolder {
                val binding = ItemOtherDepositBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return OtherDepositViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holderOtherDeposit: OtherDepositViewHolder, position: Int) {
        // Reads deposits at bind time, so a list swapped in by updateDeposits takes effect on the
        // next bind of each row.
        holderOtherDeposit.bind(deposits[position], payBankViewModel, mainViewModel)
    }

    override fun getItemCount() = deposits.size

    /**
     * Takes the list reference as given and refreshes all rows.
     */
    fun updateDeposits(otherDepositList: List<OtherDeposit>) {
        deposits = otherDepositList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherDepositViewHolder {
        return OtherDepositViewHolder.create(parent)
    }

}
