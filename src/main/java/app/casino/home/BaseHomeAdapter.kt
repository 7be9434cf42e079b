package app.casino.home

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.CasinoViewModel

/**
 * Base of the casino lobby's list: the rows are [asyncListDiffer]'s current list (equal items are the same row),
 * replaced by [submitList]; subclasses make and bind the holders with the two view models.
 */
abstract class BaseHomeAdapter<T : Any>(
    val mainViewModel: MainViewModel,
    val casinoViewModel: CasinoViewModel
) : RecyclerView.Adapter<HomeViewHolder<T>>() {

    val asyncListDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    })

    fun submitList(items: List<T>) = asyncListDiffer.submitList(items)
}
