/*
 * Holds one of two lists, chosen by the recommend type: game items flattened from the recommend
 * groups, or activity rows of a name and a tap action. Each setter drops data that does not match
 * the current type, so setRecommendType must be called first. Positions run over the games first
 * and then the rows. The view type picks either a CasinoGameViewHolder or a plain TextView holder.
 */
package app.mobile.ui.fragment.recommend.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ActivityType
import app.recommend.casino.CasinoGameItem
import app.recommend.casino.CasinoGameViewHolder
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * The list of a recommend tab page: for the Recommend type, each recommended game, group after group, in a game
 * row (CasinoGameViewHolder: a tapped game opens, the login screen first when logged out); for AllActivity, the
 * activities by name, a tapped activity opening its link.
 */
class RecommendAdapter(private val mainViewModel: MainViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This stays empty until setRecommendType is called, so both setters ignore their data until
     * then.
     */
    private var recommendType = ""
    private var games: List<CasinoGameItem> = emptyList()
    private var rows: List<Pair<String, () -> Unit>> = emptyList()

    fun setRecommendType(type: String) {
        recommendType = type
    }

    fun setRecommendGroups(groups: ArrayList<List<RecommendEntity>>) {
        if (recommendType != ActivityType.Recommend.name) return
        // The groups are flattened in order, so groups of 3 and 2 games give 5 game positions,
        // numbered 0 to 4.
        games = groups.flatten().map { CasinoGameItem(it) }
        notifyDataSetChanged()
    }

    fun setActivities(activities: List<ActivityListResponse.ActivityEntity>) {
        if (recommendType != ActivityType.AllActivity.name) return
        // Each row's action opens the activity's Link. An activity with no Link gets a row that
        // does nothing when tapped.
        rows = activities.map { activity -> activity.Name to { activity.Link?.let { mainViewModel.openUrl(it, activity.Name) } ?: Unit } }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = games.size + rows.size

    /**
     * With 5 games and 2 rows, positions 0 to 4 are GAME and positions 5 and 6 are ACTIVITY.
     */
    override fun getItemViewType(position: Int): Int = if (position < games.size) GAME else ACTIVITY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == GAME) CasinoGameViewHolder.FACTORY.create(parent) else RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CasinoGameViewHolder) {
            holder.bind(games[position], mainViewModel, ActivityType.Recommend)
        } else {
            // Rows come after the games, so with 5 games, position 6 reads rows[1].
            val (text, open) = rows[position - games.size]
            (holder as RowHolder).text.text = text
            holder.text.setOnClickListener { open() }
        }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        const val GAME = 0
        const val ACTIVITY = 1
    }
}
