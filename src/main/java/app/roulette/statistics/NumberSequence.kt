/*
 * Supplies a Grouping with balls from the iterable, keyed by each ball's number.
 */
package app.roulette.statistics

import app.game3.RouletteBall

// Groups the balls by their number.
class NumberSequence(private val source: Iterable<RouletteBall>) : Grouping<RouletteBall, Int> {
    override fun sourceIterator(): Iterator<RouletteBall> {
        return source.iterator()
    }

    override fun keyOf(element: RouletteBall): Int {
        // Throws NullPointerException when a ball has no number.
        return element.number!!
    }
}
