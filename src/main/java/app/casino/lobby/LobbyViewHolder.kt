/*
 * Holds one category row: create inflates it unattached to the parent, and bind fills the rbLobby
 * view's text and checked state.
 */
package app.casino.lobby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutItemLobbyCategoryBinding
import bbin.mobile.viewmodel.activity.MainViewModel

class LobbyViewHolder(val binding: LayoutItemLobbyCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(isSelected: Boolean, s: String, mainViewModel: MainViewModel) {
        // The row shows the name MainViewModel maps from the key s, not s itself; isChecked is set
        // on every bind so recycled rows reset.
        val gameName = mainViewModel.getGameName(s)
        binding.rbLobby.setText(gameName)
        binding.rbLobby.isChecked = isSelected
    }

    companion object {
        fun create(parent: ViewGroup): LobbyViewHolder {
            val binding = LayoutItemLobbyCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LobbyViewHolder(binding)
        }
    }

}
