/*
 * Checks how RoadPatternResolver matches road patterns against a grid of result columns. Each
 * pattern maps a road key to a flag and a comma-separated sequence, and a pattern counts only
 * where it sits at the end of the road. resolveRoadFromFlags considers only flagged patterns and
 * resolveRoadFromPatterns considers all of them. pickBestRoad chooses among several matches, and
 * matchPattern tests one pattern against one road string.
 */
package app.game

import app.game.RoadPatternResolver.RoadType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoadPatternResolverTest {

    /**
     * Builds the nested mutable ArrayList the resolver takes, one vararg per column, so
     * grid(listOf("0"), listOf("1", "1")) has a column of one entry followed by a column of two.
     */
    private fun grid(vararg columns: List<String>) = ArrayList(columns.map { ArrayList(it) })

    @Test
    fun flaggedPatternAtTheEndOfTheRoadIsFound() {
        val patterns = mapOf("ROAD_4" to Pair(true, "1,1"))
        assertEquals(Pair(RoadType.Road4, 0), RoadPatternResolver.resolveRoadFromFlags(patterns, grid(listOf("0"), listOf("1", "1"))))
    }

    @Test
    fun unflaggedPatternCountsOnlyWhenResolvingFromPatterns() {
        val patterns = mapOf("ROAD_4" to Pair(false, "1,1"))
        val road = grid(listOf("0"), listOf("1", "1"))
        assertEquals(Pair(RoadType.Normal, 0), RoadPatternResolver.resolveRoadFromFlags(patterns, road))
        assertEquals(Pair(RoadType.Road4, 0), RoadPatternResolver.resolveRoadFromPatterns(patterns, road))
    }

    @Test
    fun patternNotAtTheEndIsNoMatch() {
        // "1,1" occurs inside "0,1,1,0" but not at its end, so the result is the empty key with 0,
        // the same as no match at all.
        assertEquals(Pair("", 0), RoadPatternResolver.matchPattern("ROAD_5", "1,1", "0,1,1,0"))
    }

    @Test
    fun severalMatchesPreferTheLowerRoad() {
        // ROAD_2 is expected even though ROAD_5 comes first in the list, so the choice does not
        // follow list order.
        val roads = arrayListOf(Pair("ROAD_5", 0), Pair("ROAD_2", 2))
        assertEquals(Pair("ROAD_2", 2), RoadPatternResolver.pickBestRoad(roads, emptyMap()))
    }

    @Test
    fun severalFlaggedCustomRoadsPickTheLongestPattern() {
        val patterns = mapOf("CUSTOM_1" to Pair(true, "1,1"), "CUSTOM_2" to Pair(true, "1,0,1,1"))
        // Both flagged custom patterns are expected to fit the end of this grid, and the longer
        // one, CUSTOM_2, is expected to win.
        assertEquals(Pair(RoadType.Custom2, 0), RoadPatternResolver.resolveRoadFromFlags(patterns, grid(listOf("1"), listOf("0"), listOf("1", "1"))))
    }

    @Test
    fun aFlaggedAlternatingRoadIsMatchedByItsPattern() {
        val patterns = mapOf("ROAD_3" to Pair(true, "0,1"))
        assertEquals(Pair(RoadType.Road3, 3), RoadPatternResolver.resolveRoadFromFlags(patterns, grid(listOf("1"), listOf("0"), listOf("1"))))
    }
}
