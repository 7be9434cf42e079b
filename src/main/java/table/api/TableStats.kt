/*
 * Declares a table's statistics model. Rows and config arrive as JSON through apply and update
 * methods. They come back out as typed values and as BehaviorSubjects that replay the latest rows,
 * JSON, scale and currencies. applyRows has an overload with an append flag, and several parsers
 * may throw JSONException.
 */
package table.api

import io.reactivex.subjects.BehaviorSubject

import app.game3.Currency
import app.game3.StatItem
import app.game3.StatRow
import app.game3.StatsConfig

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface TableStats {
    fun stateJson(): BehaviorSubject<JSONObject>

    fun reset()

    fun setScale(value: Float)

    fun applyRows(rows: JSONArray)

    @Throws(JSONException::class)
    fun applyRows(rows: JSONArray, append: Boolean)

    fun applyConfig(json: JSONObject)

    fun items(): ArrayList<StatItem>

    @Throws(JSONException::class)
    fun updateRows(rows: JSONArray)

    @Throws(JSONException::class)
    fun updateConfig(json: JSONObject)

    fun rows(): BehaviorSubject<ArrayList<StatRow>>

    @Throws(JSONException::class)
    fun applyStats(json: JSONObject)

    fun scale(): BehaviorSubject<Float>

    fun statsName(): String

    fun rowsJson(): BehaviorSubject<JSONArray>

    fun config(): StatsConfig

    fun currencies(): BehaviorSubject<Map<String, Currency>>

    fun currencyMap(): Map<String, Currency>

}
