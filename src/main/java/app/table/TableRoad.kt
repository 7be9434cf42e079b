package app.table

import app.game3.BaccaratResult
import app.game3.GameType
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray

/**
 * The roads of one table, drawn from its result history (TableInfo2.road().update(history, gameType)).
 * Each road is a list of columns of cell codes.
 * - bead road: every result in order, six to a column.
 * - big road (games with banker/player/tie results): a column per run of the same result, "0" banker
 *   (dragon) and "1" player (tiger); a tie adds no cell but marks the last cell with "_2". This is the
 *   grid RoadPatternResolver reads for good roads.
 * - big eye boy, small road, cockroach road: derived from the big road with offsets 1, 2 and 3; "0" red
 *   (the big road repeats its pattern), "1" blue; a column per run of the same colour.
 */
class TableRoad {
    private val beadRoad = BehaviorSubject.createDefault(ArrayList<ArrayList<String>>())
    private val bigRoad = BehaviorSubject.createDefault(ArrayList<ArrayList<String>>())
    private val bigEyeRoad = BehaviorSubject.createDefault(ArrayList<ArrayList<String>>())
    private val smallRoad = BehaviorSubject.createDefault(ArrayList<ArrayList<String>>())
    private val cockroachRoad = BehaviorSubject.createDefault(ArrayList<ArrayList<String>>())

    fun beadRoad(): BehaviorSubject<ArrayList<ArrayList<String>>> = beadRoad
    fun bigRoad(): BehaviorSubject<ArrayList<ArrayList<String>>> = bigRoad
    fun bigEyeRoad(): BehaviorSubject<ArrayList<ArrayList<String>>> = bigEyeRoad
    fun smallRoad(): BehaviorSubject<ArrayList<ArrayList<String>>> = smallRoad
    fun cockroachRoad(): BehaviorSubject<ArrayList<ArrayList<String>>> = cockroachRoad

    fun update(history: JSONArray, gameType: GameType) {
        val results = ArrayList<String>()
        for (i in 0 until history.length()) {
            results.add(history.opt(i)?.toString() ?: "")
        }
        beadRoad.onNext(ArrayList(results.chunked(BEAD_ROWS).map { ArrayList(it) }))
        if (!hasBigRoad(gameType)) return
        val big = bigRoadOf(results.map { it.take(1) })
        bigRoad.onNext(big)
        bigEyeRoad.onNext(columnsOf(derivedMarks(big, 1)))
        smallRoad.onNext(columnsOf(derivedMarks(big, 2)))
        cockroachRoad.onNext(columnsOf(derivedMarks(big, 3)))
    }

    private fun hasBigRoad(gameType: GameType) = when (gameType) {
        GameType.Baccarat, GameType.BlockchainBaccarat, GameType.InsuranceBaccarat, GameType.BcInsuranceBaccarat,
        GameType.DragonTiger, GameType.BlockchainDragonTiger -> true
        else -> false
    }

    private fun bigRoadOf(codes: List<String>): ArrayList<ArrayList<String>> {
        val columns = ArrayList<ArrayList<String>>()
        var leadingTie = false
        for (code in codes) {
            when (code) {
                BaccaratResult.tie.value -> {
                    val column = columns.lastOrNull()
                    if (column == null) {
                        leadingTie = true
                    } else if (!column.last().endsWith(TIE_MARK)) {
                        column[column.size - 1] = column.last() + TIE_MARK
                    }
                }
                BaccaratResult.banker.value, BaccaratResult.player.value -> {
                    val cell = if (leadingTie) code + TIE_MARK else code
                    leadingTie = false
                    val column = columns.lastOrNull()
                    if (column != null && column.last().take(1) == code) column.add(cell) else columns.add(arrayListOf(cell))
                }
            }
        }
        return columns
    }

    /** Marks of the road derived at [offset] columns back, one for each big-road cell from its first mark on. */
    private fun derivedMarks(big: List<List<String>>, offset: Int): List<String> {
        val marks = ArrayList<String>()
        for (c in big.indices) {
            for (r in big[c].indices) {
                if (r == 0) {
                    if (c < offset + 1) continue
                    marks.add(if (big[c - 1].size == big[c - 1 - offset].size) RED else BLUE)
                } else {
                    if (c < offset) continue
                    val compared = big[c - offset].size
                    marks.add(if (compared > r || compared < r) RED else BLUE)
                }
            }
        }
        return marks
    }

    private fun columnsOf(marks: List<String>): ArrayList<ArrayList<String>> {
        val columns = ArrayList<ArrayList<String>>()
        for (mark in marks) {
            val column = columns.lastOrNull()
            if (column != null && column.last() == mark) column.add(mark) else columns.add(arrayListOf(mark))
        }
        return columns
    }

    companion object {
        const val BEAD_ROWS = 6
        const val TIE_MARK = "_2"
        const val RED = "0"
        const val BLUE = "1"
    }
}
