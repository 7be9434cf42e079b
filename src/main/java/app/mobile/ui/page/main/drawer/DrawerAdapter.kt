package app.mobile.ui.page.main.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

/**
 * The games of the bottom drawer's selected category. A tap opens the casino game when logged in,
 * else the login page (as the casino lobby's own list does).
 */
class DrawerAdapter : RecyclerView.Adapter<DrawerAdapter.GameHolder>() {

    private var items: List<CasinoCategoryEntity> = emptyList()
    private var mainViewModel: MainViewModel? = null
    var categoryPosition = 0
        private set
    var categoryName = ""
        private set

    fun bindViewModel(mainViewModel: MainViewModel) {
        this.mainViewModel = mainViewModel
    }

    fun setItems(gameList: List<CasinoCategoryEntity>) {
        items = gameList
        notifyDataSetChanged()
    }

    /** The category tab the user picked while the drawer is open. */
    fun selectCategory(position: Int, name: String) {
        categoryPosition = position
        categoryName = name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHolder =
        GameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_game, parent, false))

    override fun onBindViewHolder(holder: GameHolder, position: Int) {
        val game = items[position]
        holder.name.text = game.appName
        holder.itemView.setOnClickListener {
            mainViewModel?.checkLoginThen(
                { mainViewModel?.openCasinoGame(game) },
                { mainViewModel?.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment) }
            )
        }
    }

    override fun getItemCount(): Int = items.size

    class GameHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvGameName)
    }
}
