/*
 * Lists payment methods with one checked row, tracked by adapter position rather than by id.
 * updateMethods sets the list and the checked position from outside. A tap writes the new position
 * to both the PayMethodViewModel and the adapter, then rebinds every row so the old check mark
 * clears. Holders read and write selectedPosition through the adapter reference passed to bind.
 */
package app.deposit.bank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPayMethodBinding
import app.viewmodel.deposit.PayMethodViewModel
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse.PayMethod

class PayMethodAdapter constructor(
    private val payMethodViewModel: PayMethodViewModel
) : RecyclerView.Adapter<PayMethodAdapter.PayMethodHolder>() {

    private var payMethods: List<PayMethod> = listOf()
    /**
     * At -1 no row is checked.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int = payMethods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodHolder =
        PayMethodHolder.create(parent)

    override fun onBindViewHolder(holder: PayMethodHolder, position: Int) {
        holder.bind(payMethods[position], payMethodViewModel, this)
    }

    fun updateMethods(methodList: List<PayMethod>, selectedIndex: Int) {
        payMethods = methodList
        selectedPosition = selectedIndex
        notifyDataSetChanged()
    }

    class PayMethodHolder(val binding: ItemPayMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            entity: PayMethod
            , payMethodViewModel: PayMethodViewModel
            , that: PayMethodAdapter
        ) {
            binding.apply {
                tvName.text = entity.name
                // The position is read from the holder at bind time and compared with the
                // adapter's stored selection.
                ibSelect.isChecked = adapterPosition == that.selectedPosition
                root.setOnClickListener {
                    // The position is NO_POSITION while the holder is being removed or the data is
                    // awaiting layout. Skipping the tap then keeps -1 out of the view model and
                    // the selection.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        payMethodViewModel.setSelectedIndex(adapterPosition)
                        ibSelect.isChecked = true
                        that.selectedPosition = adapterPosition
                        // This rebinds all rows. For example, with 3 rows and a tap on row 2, each
                        // row compares its position with 2, so only row 2 stays checked.
                        that.notifyItemRangeChanged(0, that.itemCount)
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): PayMethodHolder =
                PayMethodHolder(
                    ItemPayMethodBinding.inflate(
                        LayoutInflater.from(parent.context)
                        , parent
                        , false
                    )
                )
        }

    }

}
