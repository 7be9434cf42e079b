/*
 * Base for home rows: it keeps the data binding whose root becomes the item view, and declares the
 * bind the adapter calls for each position.
 */
package app.casino.home

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.CasinoViewModel

abstract class HomeViewHolder<T>(val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T, mainViewModel: MainViewModel, casinoViewModel: CasinoViewModel)
}
