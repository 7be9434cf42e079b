/*
 * Adapts the differ's current list of HomeItem into home rows, picking a holder from each item's
 * type and letting every holder bind itself with both view models.
 */
package app.casino.home

import android.view.ViewGroup
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.casino.CasinoViewModel

class HomeGameAdapter(
    mainViewModel: MainViewModel,
    casinoViewModel: CasinoViewModel
) : BaseHomeAdapter<HomeItem>(mainViewModel, casinoViewModel) {

    override fun getItemCount() = asyncListDiffer.currentList.size

    /**
     * The enum ordinal serves as the view type code that onCreateViewHolder compares against
     * ACTIVITY.
     */
    override fun getItemViewType(position: Int) = asyncListDiffer.currentList[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder<HomeItem> =
        if (viewType == HomeViewType.ACTIVITY.ordinal) {
            TableView.create(parent)
        } else {
            // Any type other than ACTIVITY falls here.
            GameViewHolder.create(parent)
        }

    override fun onBindViewHolder(holder: HomeViewHolder<HomeItem>, position: Int) {
        val item = asyncListDiffer.currentList[position]
        holder.bind(item, mainViewModel, casinoViewModel)
    }
}
