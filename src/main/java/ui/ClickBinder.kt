package ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Sends taps on a row to [onClick] with the row's adapter position (RecyclerView.NO_POSITION, -1,
 * while the row is not bound) and its view type.
 */
object ClickBinder {
    @JvmStatic
    fun bind(holder: RecyclerView.ViewHolder, onClick: (position: Int, viewType: Int) -> Unit) = holder.onItemClick(onClick)

    @JvmStatic
    fun onItemClick(holder: RecyclerView.ViewHolder, onClick: (position: Int, viewType: Int) -> Unit) =
        bind(holder, onClick)
}

/** [ClickBinder.bind] as an extension of the row holder. */
fun RecyclerView.ViewHolder.onItemClick(onClick: (position: Int, viewType: Int) -> Unit) {
    itemView.setOnClickListener { onClick(bindingAdapterPosition, itemViewType) }
}
