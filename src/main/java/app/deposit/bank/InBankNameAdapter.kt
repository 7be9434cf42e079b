/*
 * Lists bank names and highlights the row whose name equals selectedBank. A tap only posts that
 * name to RemitViewModel. The highlight moves when the owner calls updateBanks, which replaces
 * names and selection together and redraws every row.
 */
package app.deposit.bank

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemInBankNameBinding
import app.model.ResourceUtils
import app.viewmodel.deposit.RemitViewModel
import com.game6.`in`.r1.R

class InBankNameAdapter(
    private val inBankViewModel: RemitViewModel
) : RecyclerView.Adapter<InBankNameAdapter.InBankNameViewHolder>() {

    private var bankNames: List<String> = listOf()
    /**
     * Matched by plain string equality in bind, so every row with the same name as the selection
     * is highlighted.
     */
    private var selectedBank: String = ""

    class InBankNameViewHolder(private val binding: ItemInBankNameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            bankName: String,
            inBankViewModel: RemitViewModel,
            selectedBank: String
        ) {
            binding.setBankName(bankName)
            // Both branches set text color and tint, so a recycled row never keeps an earlier
            // highlight.
            if (bankName == selectedBank) {
                // The ?. calls skip styling when the binding lacks these views, which data binding
                // allows when a view exists in only some layout variants.
                binding.tvBankName?.setTextColor(ResourceUtils.getColor(R.color.white))
                binding.layoutBankName?.backgroundTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.blue_theme))
            } else {
                binding.tvBankName?.setTextColor(ResourceUtils.getColor(R.color.text_color))
                binding.layoutBankName?.backgroundTintList =
                    ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            }
            // A fresh listener per bind keeps the posted name in step with the bank a recycled row
            // now shows.
            binding.layoutBankName?.setOnClickListener(
                InBankClickListener(
                    inBankViewModel,
                    bankName
                )
            )
        }

        private class InBankClickListener(
            private val inBankViewModel: RemitViewModel,
            private val bankName: String
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing in this adapter changes on tap; the row stays as drawn until updateBanks
                // runs.
                inBankViewModel.postBankName(
                    bankName
                )
            }
        }

        companion object {
            fun create(parent: ViewGroup): InBankNameViewHolder {
                val binding = ItemInBankNameBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return InBankNameViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: InBankNameViewHolder, position: Int) {
        holder.bind(
            bankNames[position],
            inBankViewModel,
            selectedBank)
    }

    override fun getItemCount() = bankNames.size

    /**
     * Replaces the names and the selection together, then refreshes all rows.
     */
    fun updateBanks(
        listBankName: List<String>,
        strSelected: String
    ) {
        bankNames = listBankName
        selectedBank = strSelected
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InBankNameViewHolder {
        return InBankNameViewHolder.create(parent)
    }

}
