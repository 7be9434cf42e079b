/*
 * Builds the big card row holder from LayoutCardBigItemBinding and hands the binding to
 * BigCardViewHolder.
 */
package app.home.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding2.LayoutCardBigItemBinding
import app.home.cardholder.BigCardViewHolder

class CardBigItemViewHolder(binding: ViewDataBinding) : BigCardViewHolder(binding) {

    companion object Factory {
        fun create(parent: ViewGroup): CardBigItemViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = LayoutCardBigItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CardBigItemViewHolder(binding)
        }
    }

    /**
     * Returns a fixed 0 to the base holder.
     */
    override fun getImageIndex(): Int = 0
}
