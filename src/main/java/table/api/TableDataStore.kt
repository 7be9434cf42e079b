package table.api

import a0.b.i0.a
import a0.b.i0.b

import app.message2.BetData

import org.json.JSONException
import org.json.JSONObject

/**
 * Per-table JSON data. applyData and applyState throw JSONException on malformed input.
 */
interface TableDataStore {
    fun jsonUpdates(): b<JSONObject>

    fun applyBets(num: Int, args: List<BetData?>)

    @Throws(JSONException::class)
    fun applyData(data: JSONObject)

    fun clear()

    @Throws(JSONException::class)
    fun applyState(state: JSONObject)

    fun state(): a<JSONObject>

    fun progress(): b<Float>

    fun reset()

}
