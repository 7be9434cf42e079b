package app.recommend.casino

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.ActivityType
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * Base of a recommended-game row: holds the row's binding; [bind] fills it from one [CasinoGameItem] of the
 * recommend tab of [ActivityType] it is listed under.
 */
abstract class BaseGameViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: CasinoGameItem, mainViewModel: MainViewModel, recommendTabType: ActivityType)
}
