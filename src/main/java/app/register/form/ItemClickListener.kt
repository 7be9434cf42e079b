package app.register.form

import android.view.View

/** Told which item view of a list was tapped. */
interface ItemClickListener {
    fun onItemClick(itemView: View?)
}
