package app.casino.recommend

import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * Subclasses provide onCreateViewHolder. The list starts empty and is replaced whole by
 * setRecommendations.
 */
abstract class RecommendAdapter(
    open val mainViewModel: MainViewModel
) : RecyclerView.Adapter<RecommendViewHolder>() {
    private var recommendations: List<RecommendEntity> = listOf()
    override fun getItemCount() = recommendations.size
    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        holder.bind(recommendations[position], mainViewModel)
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds the rows, more or fewer than
     * before.
     */
    fun setRecommendations(gameList: List<RecommendEntity>) {
        recommendations = gameList
        notifyDataSetChanged()
    }

}
