/*
 * Backs an expandable list of text headers, each with its own list of text children, taken from
 * two parallel lists: childItems[i] holds the children of parentItems[i]. The list view calls the
 * count and item getters to size each group and the view getters to draw rows. Those getters reuse
 * a passed view when there is one and inflate the group or child layout otherwise. Header rows
 * show an up or down arrow for their expanded state, and bottom borders are toggled to separate
 * groups.
 */
package app.deposit.bank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.game6.`in`.r1.R

class ParentChildListAdapter(
    private val context: Context,
    parentList: List<String>,
    childList: List<List<String>>
) : BaseExpandableListAdapter() {
    private val parentItems: List<String> = parentList
    private val childItems: List<List<String>> = childList

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childItems[groupPosition][childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs the two positions into one id, so group 2, child 5 gives 205. Ids stay distinct
        // only while each group has fewer than 100 children, which the stable ids declared below
        // depend on.
        return (groupPosition * 100 + childPosition).toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        // A null convertView means there is no row to recycle, so one is inflated without
        // attaching it to parent. A recycled row is reused, and its text and border are reset
        // below.
        if (view == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_expand_child, parent, false)
        }

        val childTxt = view!!.findViewById<TextView>(R.id.child_txt)
        val lowerBorder = view!!.findViewById<View>(R.id.lower_border)

        val childText = getChild(groupPosition, childPosition) as String
        childTxt.text = childText

        // Draws a bottom border under the last child of every group except the last group. For
        // example, with 3 groups, only the last children of groups 0 and 1 get one.
        if (isLastChild && groupPosition != groupCount - 1) {
            lowerBorder.visibility = View.VISIBLE
        } else {
            lowerBorder.visibility = View.GONE
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return childItems[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): Any {
        return parentItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        return parentItems.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var view = convertView
        if (view == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_expand_parents, parent, false)
        }

        val parentTxt = view!!.findViewById<TextView>(R.id.parent_txt)
        val arrow = view!!.findViewById<ImageView>(R.id.imDrop)
        val lowerBorder = view!!.findViewById<View>(R.id.lower_border)

        parentTxt.text = parentItems[groupPosition]

        // An expanded header shows an up arrow and a border beneath it. A collapsed header shows a
        // down arrow and no border.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.ic_select_arrow_dropup)
            lowerBorder.visibility = View.VISIBLE
        } else {
            arrow.setImageResource(R.drawable.ic_select_arrow_dropdown)
            lowerBorder.visibility = View.GONE
        }

        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Every child row reports as not selectable, so the list treats children as disabled entries.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
