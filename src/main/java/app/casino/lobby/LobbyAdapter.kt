/*
 * Shows category names as a single-choice list whose checked row is tracked by position, and
 * reports each tapped category to the listener.
 */
package app.casino.lobby

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.viewmodel.activity.MainViewModel

class LobbyAdapter(private val casinoList: List<String>, private val mainViewModel: MainViewModel, private val gameKind: String) : RecyclerView.Adapter<LobbyViewHolder>(){

    override fun getItemCount() = casinoList.size
    private var selectedPosition = -1
    /**
     * Must be set with setItemClickListener before the first tap, or the click throws because this
     * lateinit field is uninitialized.
     */
    private lateinit var listener: OnCategoryClickListener

    fun setItemClickListener(itemClickListener: OnCategoryClickListener) {
        listener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LobbyViewHolder {
        return LobbyViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: LobbyViewHolder, position: Int) {
        holder.binding.rbLobby.setOnClickListener {

            // Rebinds the previously checked row so it turns unchecked; -1 means nothing is
            // selected yet.
            if(selectedPosition != -1){
                notifyItemChanged(selectedPosition)
            }

            selectedPosition = holder.layoutPosition
            notifyItemChanged(holder.layoutPosition)
            listener.onCategorySelected(casinoList.get(position))

        }

        // Until something is selected, preselect the entry matching gameKind
        if (selectedPosition == -1) {
            // If no entry equals gameKind, selectedPosition stays -1 and every row binds unchecked
            // until the first tap.
            val isSelected = casinoList.get(position) == gameKind
            if (isSelected) {
                selectedPosition = position
            }
            holder.bind(isSelected, casinoList.get(position), mainViewModel)
        } else {
            holder.bind(position == selectedPosition, casinoList.get(position), mainViewModel)
        }
    }
}
