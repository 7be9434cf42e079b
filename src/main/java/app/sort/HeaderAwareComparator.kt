/*
 * Orders hall list items: two table rows by ascending table-type code, and any pair involving a
 * header or ad banner by item-type enum ordinal.
 */
package app.sort

import app.hall.recycler.HallRecycleAdapter.HallItemType
import app.hall.recycler.ListItem
import app.hall.recycler.TableUseCaseHolder

class HeaderAwareComparator : Comparator<ListItem> {
    override fun compare(o1: ListItem, o2: ListItem): Int {
        return if (o1.type != HallItemType.HEADER_ITEM_TYPE && o1.type != HallItemType.AD_BANNER_TYPE && o2.type != HallItemType.HEADER_ITEM_TYPE && o2.type != HallItemType.AD_BANNER_TYPE) {
            // Items that are neither header nor banner must hold a TableUseCaseHolder, or this
            // cast throws.
            val f = (o1.data as TableUseCaseHolder).tableUseCase
            val s = (o2.data as TableUseCaseHolder).tableUseCase
            f.tableType.code.compareTo(s.tableType.code)
        } else {
            o1.type.ordinal.compareTo(o2.type.ordinal)
        }
    }
}
