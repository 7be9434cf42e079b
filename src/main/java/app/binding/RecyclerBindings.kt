/*
 * Data binding calls this on each "refresh" update; the adapter redraws every row.
 */
package app.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("refresh")
fun RecyclerView.bindRefresh(refresh: Boolean) {
    adapter?.notifyDataSetChanged()
}
