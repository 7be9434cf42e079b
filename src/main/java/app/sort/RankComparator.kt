package app.sort

import table.api.TableSession

class RankComparator : Comparator<TableSession> {
    override fun compare(o1: TableSession, o2: TableSession): Int {
        /**
         * When table types are equal
         * Sort according to table order
         * */
        return if (o1.tableType == o2.tableType) {
            // Order is compared only within one table type; across types the type code alone
            // decides.
            o1.order.compareTo(o2.order)
        } else {
            /**
             * When table types are different
             * Sort according to table type codes (from small to large)
             * */
            o1.tableType.code.compareTo( o2.tableType.code)
        }
    }
}
