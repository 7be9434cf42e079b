package table.api

import a0.b.i0.a

import app.game3.GameType

import org.json.JSONArray
import org.json.JSONException

/**
 * Road history as nested string lists. applyHistory accepts a null siteType.
 */
interface HistoryRepository {
    fun roads():a<ArrayList<ArrayList<String>>>

    @Throws(JSONException::class)
    fun applyHistory(pathData: JSONArray, siteType: GameType?)
}
