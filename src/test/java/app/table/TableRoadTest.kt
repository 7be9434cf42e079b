/*
 * Checks that TableRoad turns a JSON array of raw results into column grids: the bead road, the
 * big road, and the roads derived from the big road. The expected grids are built with the grid
 * helper, one list per column. The second test hands the big road's grid to RoadPatternResolver.
 * It also shows that Dragon Tiger still gets a big road, while Sicbo keeps only its bead road.
 */
package app.table

import app.game.RoadPatternResolver
import app.game.RoadPatternResolver.RoadType
import app.game3.GameType
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableRoadTest {

    /**
     * Each vararg list becomes one column, so grid() with no arguments is the empty grid the
     * derived roads give when there is too little history.
     */
    private fun grid(vararg columns: List<String>) = ArrayList(columns.map { ArrayList(it) })

    @Test
    fun baccaratHistoryGivesBeadBigAndDerivedRoads() {
        // banker banker player player player banker tie banker player
        val road = TableRoad()
        road.update(JSONArray(listOf("0", "0", "1", "1", "1", "0", "2", "0", "1")), GameType.Baccarat)

        // The bead road keeps every result, ties included, in columns of six: nine results fill
        // one column and start a second with three.
        assertEquals(grid(listOf("0", "0", "1", "1", "1", "0"), listOf("2", "0", "1")), road.beadRoad().value)
        // The big road starts a new column on each change of winner; the tie gets no cell of its
        // own but is suffixed onto the banker cell before it as "0_2".
        assertEquals(grid(listOf("0", "0"), listOf("1", "1", "1"), listOf("0_2", "0"), listOf("1")), road.bigRoad().value)
        assertEquals(grid(listOf("0"), listOf("1", "1"), listOf("0"), listOf("1")), road.bigEyeRoad().value)
        // With this short history the small road has one column of two, and the cockroach road has
        // nothing yet.
        assertEquals(grid(listOf("0", "0")), road.smallRoad().value)
        assertEquals(grid(), road.cockroachRoad().value)
    }

    @Test
    fun bigRoadFeedsTheGoodRoadFilterAndNonBaccaratGamesKeepOnlyTheBeadRoad() {
        val road = TableRoad()
        road.update(JSONArray(listOf("2", "1", "1", "2", "1")), GameType.DragonTiger)
        // The leading tie is marked on the first cell, and the later tie on the second, giving one
        // column of three 1 results.
        assertEquals(grid(listOf("1_2", "1_2", "1")), road.bigRoad().value)
        val longRoad = mapOf("ROAD_1" to Pair(true, "1,1,1"))
        // The flag's pattern "1,1,1" matches that three-long column, so the resolver returns Road1
        // with the count 3.
        assertEquals(Pair(RoadType.Road1, 3), RoadPatternResolver.resolveRoadFromFlags(longRoad, road.bigRoad().value!!))

        val sicbo = TableRoad()
        sicbo.update(JSONArray(listOf("3,4,5")), GameType.Sicbo)
        // A Sicbo result stays as one comma-joined cell rather than being split.
        assertEquals(grid(listOf("3,4,5")), sicbo.beadRoad().value)
        assertEquals(grid(), sicbo.bigRoad().value)
    }
}
