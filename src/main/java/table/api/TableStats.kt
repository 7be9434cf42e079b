package table.api

import a0.b.i0.a

import app.game3.Currency
import app.game3.StatItem
import app.game3.StatRow
import app.game3.StatsConfig

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Statistics for a table: rows, config, scale and currencies.
 */
interface TableStats {
    fun stateJson(): a<JSONObject>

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

    fun rows(): a<ArrayList<StatRow>>

    @Throws(JSONException::class)
    fun applyStats(json: JSONObject)

    fun scale(): a<Float>

    fun statsName(): String

    fun rowsJson(): a<JSONArray>

    fun config(): StatsConfig

    fun currencies(): a<Map<String, Currency>>

    fun currencyMap(): Map<String, Currency>

}
