package bbin.mobile.xbb.application.mvvm.views.setting

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A chip of the chip settings grid (setting_chip_item): the chip button, its amount, the tick shown
 * while the chip is on and the add mark of a custom chip still off. The chip adapter fills the views;
 * the settings view reads them as chipView, amountText, selectedIcon and unselectedIcon.
 */
class ChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var chipBtn: ImageButton
    lateinit var chipText: TextView
    lateinit var okImg: ImageView
    lateinit var addImg: ImageView

    val chipView: ImageButton get() = chipBtn
    val amountText: TextView get() = chipText
    val selectedIcon: ImageView get() = okImg
    val unselectedIcon: ImageView get() = addImg
}
