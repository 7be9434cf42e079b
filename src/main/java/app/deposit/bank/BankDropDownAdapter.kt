/*
 * Supplies bank rows to a dropdown: getView draws the closed selection and getDropDownView draws
 * each entry of the open list. Both reuse convertView through an ItemRowHolder kept in the view
 * tag and cancel the row's earlier Glide load. They then either show a default icon or start a new
 * load into a target stored on the holder. Row 0 is treated apart: isEnabled rejects it and its
 * icon is hidden.
 */
package app.deposit.bank

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.game6.`in`.r1.R

class BankDropDownAdapter(
    private val context: Context,
    private var banks: List<PayFastDepositResponse.Bank>
) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount() = banks.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        // A view is inflated only when none is offered for reuse; the holder goes in the tag so
        // reuse skips the findViewById lookups.
        val rowHolder = when (convertView) {
            null -> {
                view =
                    inflater.inflate(R.layout.view_bank_drop_down_menu, parent, false)
                val rowItemHolder = ItemRowHolder(view)
                view.tag = rowItemHolder

                rowItemHolder
            }
           else -> {
               view = convertView
               // Assumes every recycled view came from this adapter with an ItemRowHolder tag; any
               // other tag throws ClassCastException.
               convertView.tag as ItemRowHolder
           }
        }

        rowHolder.label.text = banks[position].name

        // In the open list row 0 collapses entirely, with label and icon gone, and isEnabled keeps
        // it from being picked.
        if (position == 0) {
            rowHolder.label.setTextColor(Color.GRAY)
            rowHolder.label.visibility = View.GONE
            rowHolder.icon.visibility = View.GONE

        } else {
            // Every other row resets color and visibility, since a recycled view may last have
            // shown row 0.
            rowHolder.label.setTextColor(Color.BLACK)
            rowHolder.label.visibility = View.VISIBLE
            rowHolder.icon.visibility = View.VISIBLE
        }

        // Cancels whatever load this reused row still had, so a late bitmap for an earlier bank
        // cannot land on this bank's icon.
        Glide.with(context).clear(rowHolder.iconTarget)
        rowHolder.iconTarget = null
        // An empty URL shows the bundled default icon; otherwise the gray placeholder shows until
        // the bitmap arrives.
        if (banks[position].img_url.isEmpty()) {
            rowHolder.icon.setImageResource(R.drawable.bank_default)
        } else {
            // The target is kept on the holder so the next bind of this view can clear it.
            rowHolder.iconTarget = Glide.with(context)
                .asBitmap()
                .load(banks[position].img_url)
                .placeholder(R.color.gray)
                .into(BankIconTarget(rowHolder))
        }


        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val rowHolder = when (convertView) {
            null -> {
                view =
                    inflater.inflate(R.layout.view_bank_drop_down_menu, parent, false)
                val rowItemHolder = ItemRowHolder(view)
                view.tag = rowItemHolder

                rowItemHolder
            }
            else -> {
                view = convertView
                convertView.tag as ItemRowHolder
            }
        }


        rowHolder.label.text = banks[position].name

        // Here row 0 keeps its label and loses only the icon; label color and visibility are never
        // set in this method.
        if (position == 0) {
            rowHolder.icon.visibility = View.GONE
        } else {
            rowHolder.icon.visibility = View.VISIBLE
        }

        Glide.with(context).clear(rowHolder.iconTarget)
        rowHolder.iconTarget = null
        if (banks[position].img_url.isEmpty()) {
            rowHolder.icon.setImageResource(R.drawable.bank_default)
        } else {
            rowHolder.iconTarget = Glide.with(context)
                .asBitmap()
                .load(banks[position].img_url)
                .placeholder(R.color.gray)
                .into(BankIconViewTarget(rowHolder))
        }


        return view
    }

    /**
     * Every position yields null here and id 0 below, so a selection has to be mapped back to
     * banks by its position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }

    /**
     * One per inflated row: caches its label and icon views plus the Glide target currently
     * loading into them.
     */
    private class ItemRowHolder(rowView: View) {
        val label: TextView = rowView.findViewById(R.id.txtDropDownLabel)
        val icon: ImageView = rowView.findViewById(R.id.imgDropDownMenuIcon)
        var iconTarget: CustomTarget<Bitmap>? = null
    }

    private class BankIconTarget(private val holder: ItemRowHolder) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            holder.icon.setImageBitmap(resource)
        }

        /**
         * The icon stops showing the bitmap once Glide takes it back, and shows the placeholder.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            holder.icon.setImageDrawable(placeholder)
        }
    }

    /**
     * Behaves like BankIconTarget; this one serves the closed view built in getView.
     */
    private class BankIconViewTarget(private val holder: ItemRowHolder) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            holder.icon.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            holder.icon.setImageDrawable(placeholder)
        }
    }
}
