package bbin.mobile.ui.fragment.main.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Shortcut
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

/**
 * The left drawer's side menu: one row per menu entry with its title (the clear-cache entry also shows the
 * web-view cache size); a tap closes the drawer and hands the entry's key and link to the main view model, the
 * switch-hand and clear-cache entries open the switch-hand page.
 */
class SideMenuAdapter(private val mainViewModel: MainViewModel) : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

    private var items: List<SideMenuEntity> = emptyList()
    private var cacheSize = ""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvSideMenuTitle)
        val tvCache: TextView = view.findViewById(R.id.tvSideMenuCache)
    }

    fun setData(list: List<SideMenuEntity>) {
        items = list
        notifyDataSetChanged()
    }

    fun setCacheSize(size: String) {
        cacheSize = size
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_side_menu, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = items[position]
        holder.tvTitle.text = entity.title
        holder.tvCache.text = if (entity.item == Shortcut.ClearCache.key) cacheSize else ""
        holder.itemView.setOnClickListener {
            mainViewModel.setLeftDrawerOpen(false)
            // the switch-hand page also shows and clears the web-view cache
            if (entity.item == Shortcut.SwitchHand.key || entity.item == Shortcut.ClearCache.key) mainViewModel.openSwitchHandFragment()
            else mainViewModel.handleAction(entity.item, entity.link, null, entity.title)
        }
    }
}
