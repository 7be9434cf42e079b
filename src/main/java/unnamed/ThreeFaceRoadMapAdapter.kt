/*
 * Builds each column view in code as a vertical LinearLayout of centered TextViews. Binding only
 * rewrites those cells' text, so a recycled column keeps its views and just gets new results.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.table.TableRoad

/**
 * The three face road map's columns (ThreefaceRoadMapView), one item per bead-road column: its results top
 * down, TableRoad.BEAD_ROWS cells high. update() shows a new road.
 */
class ThreeFaceRoadMapAdapter(private val context: Context, columns: ArrayList<ArrayList<String>>) :
    RecyclerView.Adapter<ThreeFaceRoadMapAdapter.ColumnHolder>() {

    private var columns: List<List<String>> = columns

    class ColumnHolder(val column: LinearLayout) : RecyclerView.ViewHolder(column)

    fun update(columns: ArrayList<ArrayList<String>>) {
        this.columns = columns
        /**
         * The whole road is replaced, so every item is rebound rather than diffed.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = columns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnHolder {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // The cell count is fixed at TableRoad.BEAD_ROWS whatever a column's length, so every
        // column is the same height.
        repeat(TableRoad.BEAD_ROWS) {
            column.addView(TextView(context).apply { gravity = Gravity.CENTER })
        }
        return ColumnHolder(column)
    }

    override fun onBindViewHolder(holder: ColumnHolder, position: Int) {
        val cells = columns[position]
        // Walks the holder's cells, not the column's strings. A column of 2 results fills rows 0
        // and 1 and blanks the rest, clearing what a reused holder showed, and strings past the
        // last cell are not shown.
        for (row in 0 until holder.column.childCount) {
            (holder.column.getChildAt(row) as TextView).text = cells.getOrNull(row) ?: ""
        }
    }
}
