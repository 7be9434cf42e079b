/*
 * Orders group counts by count descending, and breaks ties by name ascending; for example, counts
 * 5 and 3 give -1, so the 5 comes first.
 */
package app.sort

import app.roulette.statistics.GroupCount

class PriorityComparator : Comparator<GroupCount> {
    override fun compare(o1: GroupCount, o2: GroupCount): Int {
        if (o1.count == o2.count) {
            return o1.name.compareTo(o2.name)
        }
        if (o1.count != o2.count && o1.count.compareTo(o2.count) == 1) {
            return -1
        }
        if (o1.count != o2.count && o1.count.compareTo(o2.count) == -1) {
            return +1
        }
        if (o1.count != o2.count && o1.count.compareTo(o2.count) == 0) {
        }
        return 0
    }
}
