/*
 * Holds a RecyclerView row view and an optional ViewPagerController, null until assigned.
 */
package hall.banner

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.ViewPagerController

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var model:ViewPagerController?=null
}
