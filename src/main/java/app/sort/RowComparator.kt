/*
 * Orders table groups by their order value, ascending.
 */
package app.sort

import app.game3.TableGroup

class RowComparator : Comparator<TableGroup> {
    override fun compare(o1: TableGroup, o2: TableGroup): Int {
        return o1.order.compareTo(o2.order)
    }
}
