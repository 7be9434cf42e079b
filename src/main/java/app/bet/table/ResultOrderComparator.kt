/*
 * Sorts plays by their gameId rank in order. Ids missing from order sort first.
 */
package app.bet.table

import app.game3.GamePlay

class ResultOrderComparator(private val order: Map<String, Int>) : Comparator<GamePlay> {
    override fun compare(o1: GamePlay, o2: GamePlay): Int {
        return compareValues(order[o1.gameId], order[o2.gameId])
    }
}
