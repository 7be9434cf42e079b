/*
 * Lists remittance options in a RecyclerView, one row per Remit, with the row whose id equals the
 * selected id checked. updateRemits replaces the list and the selection together and redraws every
 * row. A row tap only reports the Remit id to the RemitViewModel, so the check mark moves only
 * after updateRemits is called again with the new id.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemInBankBinding
import app.viewmodel.deposit.RemitViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.Remit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.game6.`in`.r1.R

class InBankAdapter(private val inBankViewModel: RemitViewModel) :
    RecyclerView.Adapter<InBankAdapter.InBankHolder>() {

    private var remits = listOf<Remit>()
    /**
     * While this is -1, a row is checked only if its Remit id is also -1.
     */
    private var selectedRemitId: Int = -1
    override fun getItemCount(): Int = remits.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InBankHolder =
        InBankHolder.create(parent)

    override fun onBindViewHolder(holder: InBankHolder, position: Int) {
        holder.bind(remits[position], inBankViewModel, selectedRemitId)
    }

    fun updateRemits(remitList: List<Remit>, remitId: Int) {
        remits = remitList
        selectedRemitId = remitId
        // Both the items and the selected id may change in one call, so every row is redrawn.
        notifyDataSetChanged()
    }

    class InBankHolder(val binding: ItemInBankBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(remitEntity: Remit, inBankViewModel: RemitViewModel, remitId: Int) {
            binding.run {
                binding.ivBank.run {
                    Glide.with(context).load(remitEntity.img)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.ic_bank_default)
                        .into(this)
                }
                tvBankValue.text = remitEntity.name
                // Selection is matched by id, not position, so reordering the list keeps the same
                // Remit checked.
                ibSelect.isChecked = remitEntity.id == remitId
                root.setOnClickListener {
                    // The tapped row is unchecked here and is checked again only when a later bind
                    // sees its id as the selected one.
                    ibSelect.isChecked = false
                    inBankViewModel.postSelectedIndex(remitEntity.id)
                }

                tvNameValue.text = remitEntity.payee
                tvInfoValue.text = remitEntity.message
                tvPSValue.text = remitEntity.memo

                // Both branches are set because holders are recycled; otherwise a row hidden for
                // one item would stay hidden for the next.
                clNameValue.visibility =
                    if (remitEntity.payee.isEmpty()) View.GONE else View.VISIBLE
                clInfoValue.visibility =
                    if (remitEntity.message.isEmpty()) View.GONE else View.VISIBLE
                clPSValue.visibility = if (remitEntity.memo.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        companion object {
            /**
             * attachToRoot is false because the RecyclerView attaches the row view itself.
             */
            fun create(parent: ViewGroup): InBankHolder = InBankHolder(
                ItemInBankBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }
}
