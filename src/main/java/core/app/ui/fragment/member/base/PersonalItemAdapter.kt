/*
 * Keeps its own list of the personal page's entries and shows each as a layout_personal_item row
 * through data binding. setItems swaps the whole list and redraws every row. onBindViewHolder
 * gives the row its entry and the page's PersonalViewModel, then runs the pending bindings at once
 * so the row shows its data before it is drawn.
 */
package core.app.ui.fragment.member.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutPersonalItemBinding
import bbin.mobile.data.model.PersonalItem
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.member.personal.PersonalViewModel
import com.game6.`in`.r1.R

/** The personal page's entries (layout_personal_item): each shows its title; a click goes to the page's view model. */
class PersonalItemAdapter(
    private val sharedViewModel: MainViewModel,
    private val viewModel: PersonalViewModel
) : RecyclerView.Adapter<PersonalItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: LayoutPersonalItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<PersonalItem>()

    /**
     * Copies the entries, so later changes to the caller's list don't reach the rows; an empty
     * list empties the view.
     */
    fun setItems(list: List<PersonalItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<LayoutPersonalItemBinding>(
            LayoutInflater.from(parent.context), R.layout.layout_personal_item, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setPersonalItem(items[position])
        holder.binding.setPersonalViewModel(viewModel)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
