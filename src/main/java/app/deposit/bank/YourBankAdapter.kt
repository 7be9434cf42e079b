/*
 * Lists the user's banks, each with a logo, a name, and a check mark on the bank whose id equals
 * the selected id. updateBanks swaps in the list and the selected id and redraws every row. A row
 * tap, handled by BankClickListener, only reports the bank id to the BankViewModel and leaves the
 * mark alone, so the mark moves after updateBanks is called again with that id.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemYourBankBinding
import app.viewmodel.deposit.BankViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Bank
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.game6.`in`.r1.R

class YourBankAdapter(private val yourBankViewModel: BankViewModel) :
    RecyclerView.Adapter<YourBankAdapter.YourBankHolder>() {

    private var banks = listOf<Bank>()
    /**
     * While this is -1, a row is checked only if its Bank id is also -1.
     */
    private var selectedBankId: Int = -1

    override fun getItemCount(): Int = banks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YourBankHolder =
        YourBankHolder.create(parent)

    override fun onBindViewHolder(holder: YourBankHolder, position: Int) {
        holder.bind(banks[position], yourBankViewModel, selectedBankId)
    }

    fun updateBanks(bankList: List<Bank>, bankId: Int) {
        this.banks = bankList
        selectedBankId = bankId
        notifyDataSetChanged()
    }

    class YourBankHolder(private val binding: ItemYourBankBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener holds the Bank given at bind time. A fresh one is set on every bind, so a
         * recycled row reports its current bank rather than an earlier one.
         */
        class BankClickListener(
            private val bankViewModel: BankViewModel,
            private val bank: Bank
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                bankViewModel.postSelectedIndex(bank.id)
            }
        }

        fun bind(
            bankEntity: Bank,
            yourBankViewModel: BankViewModel,
            selectedId: Int
        ) {
            binding.run {
                binding.ivBank.run {
                    // Loading into the same ImageView replaces any request left from the row's
                    // previous item. The placeholder shows until the image arrives.
                    Glide.with(context).load(bankEntity.img)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.ic_bank_default2)
                        .into(this)
                }
                // name is a binding variable, so the layout takes the bank name from it rather
                // than from a TextView set here.
                name = bankEntity.name
                // The match is by id, not position, so the checked bank stays the same if the list
                // order changes.
                ibSelect.isChecked = bankEntity.id == selectedId
                root.setOnClickListener(BankClickListener(yourBankViewModel, bankEntity))
            }
        }

        companion object {
            fun create(parent: ViewGroup): YourBankHolder = YourBankHolder(
                ItemYourBankBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
