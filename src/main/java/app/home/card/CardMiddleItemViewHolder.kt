/*
 * Builds the middle card row holder from CardMiddleItemBinding, imported under an alias, and
 * passes the binding to MiddleCardViewHolder.
 */
package app.home.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding2.CardMiddleItemBinding as LayoutCardMiddleItemBinding
import app.home.cardholder.MiddleCardViewHolder

class CardMiddleItemViewHolder(binding: ViewDataBinding) : MiddleCardViewHolder(binding) {

    companion object Factory {
        fun create(parent: ViewGroup): CardMiddleItemViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = LayoutCardMiddleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CardMiddleItemViewHolder(binding)
        }
    }
}
