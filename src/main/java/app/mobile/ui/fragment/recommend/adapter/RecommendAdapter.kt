package app.mobile.ui.fragment.recommend.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ActivityType
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

/**
 * The list of a recommend tab page: for the Recommend type, each recommended game under its game kind's name;
 * for AllActivity, the activities by name. A tapped game opens (the login screen first when logged out), a tapped
 * activity opens its link.
 */
class RecommendAdapter(private val mainViewModel: MainViewModel) : RecyclerView.Adapter<RecommendAdapter.RowHolder>() {

    private var recommendType = ""
    private var rows: List<Pair<String, () -> Unit>> = emptyList()

    fun setRecommendType(type: String) {
        recommendType = type
    }

    fun setRecommendGroups(groups: ArrayList<List<RecommendEntity>>) {
        if (recommendType != ActivityType.Recommend.name) return
        rows = groups.flatMap { group ->
            group.map { game -> "${mainViewModel.getGameName(game.gameKind)}: ${game.appName}" to { openGame(game) } }
        }
        notifyDataSetChanged()
    }

    fun setActivities(activities: List<ActivityListResponse.ActivityEntity>) {
        if (recommendType != ActivityType.AllActivity.name) return
        rows = activities.map { activity -> activity.Name to { activity.Link?.let { mainViewModel.openUrl(it, activity.Name) } ?: Unit } }
        notifyDataSetChanged()
    }

    private fun openGame(game: RecommendEntity) = mainViewModel.checkLoginThen(
        { mainViewModel.openRecommendGame(game) },
        { mainViewModel.navigateToFragment(R.id.action_RecommendFragment_to_loginFragment) }
    )

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val (text, open) = rows[position]
        holder.text.text = text
        holder.text.setOnClickListener { open() }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
