package hall.banner

import activity.XBBActivity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.game.BettingConfig.GameSession
import app.game3.GameType
import table.api.TableSession

/**
 * The table screen's pages of tables of its game type ([tableType]), one page per group (site) in
 * [tables] as GameTableViewModel builds them (padded at both ends for paging round). A page lists its
 * group's tables by name, the one on show ([tableId]) selected; a tap on another asks for it
 * (GameSession.changeTable: its group, its id).
 */
class TablePagerAdapter(
    activity: XBBActivity,
    private val context: Context,
    private val tables: ArrayList<ArrayList<TableSession>>,
    private val tableId: Int,
    tableType: GameType
) : PagerAdapter() {

    override fun getCount(): Int = tables.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        tables[position].forEach { table ->
            page.addView(TextView(context).apply {
                text = table.tableName()
                isSelected = table.tableId == tableId
                setOnClickListener { GameSession.instance.changeTable.onNext(Pair(table.slotCount, table.tableId)) }
            })
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
