/*
 * Keeps road history as a BehaviorSubject of string grids. applyHistory parses JSON and may throw
 * JSONException.
 */
package table.api

import io.reactivex.subjects.BehaviorSubject

import app.game3.GameType

import org.json.JSONArray
import org.json.JSONException

interface HistoryRepository {
    fun roads():BehaviorSubject<ArrayList<ArrayList<String>>>

    @Throws(JSONException::class)
    fun applyHistory(pathData: JSONArray, siteType: GameType?)
}
