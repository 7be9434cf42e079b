/*
 * Orders group counts by count ascending and breaks ties by name ascending; for example, counts 2
 * and 7 give -1.
 */
package app.sort

import app.roulette.statistics.GroupCount

class ScoreComparator : Comparator<GroupCount> {
    override fun compare(o1: GroupCount, o2: GroupCount): Int {
        return if (o1.count == o2.count) {
            o1.name.compareTo(o2.name)
        } else {
            o1.count.compareTo(o2.count)
        }
    }
}
