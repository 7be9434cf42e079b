/*
 * A RecommendViewHolder for one casino game item. The overridden binding property returns the same
 * binding that was passed to the base constructor, typed as the casino item binding.
 */
package app.casino.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.casino.recommend.RecommendViewHolder
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding

class CasinoGameViewHolder(val binding2: ItemCasinoGameBinding) : RecommendViewHolder(binding2) {
    override val binding: ItemCasinoGameBinding get() = binding2
    companion object {
        fun create(parent: ViewGroup): CasinoGameViewHolder {
            // attachToParent is false because the RecyclerView attaches the item view itself.
            val binding = ItemCasinoGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CasinoGameViewHolder(binding)
        }
    }

}
