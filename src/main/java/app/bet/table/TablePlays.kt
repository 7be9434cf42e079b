package app.bet.table

import app.game3.GamePlay
import app.game3.Limit
import app.table.TableInfo2
import io.reactivex.Observable

/**
 * The table's game plays (its bet areas) as the game server's GamePlayInfo gives them: area key to
 * {id, name, odds, limit {min, max}}.
 */
val TableInfo2.gameplay: Observable<List<GamePlay>>
    get() = gameplay().map { json ->
        json.keys().asSequence().map { key ->
            val play = json.getJSONObject(key)
            GamePlay(
                id = play.optString("id", key),
                name = play.optString("name", ""),
                odds = play.optDouble("odds", 1.0).toFloat(),
                limit = play.optJSONObject("limit")?.let { Limit(it.optLong("min"), it.optLong("max")) }
            )
        }.toList()
    }

/** The table's place in the table screen, named by its table id (the key of its bet-open state). */
val TableInfo2.selectedIndex: Int get() = tableId
