/*
 * Declares the commands a table issues: history and statistics requests, plus apply and update
 * calls that take a GameType, a flag, and JSON or untyped data. The JSON parsers may throw
 * JSONException. Defaults let callers omit confirm, seat and value.
 */
package table.api

import app.game3.GameType

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface TableActions {
    fun getCompleteHistory(actionType: String, siteType: GameType?, confirm: Boolean = false, seat: Int? = null)

    fun getStatisticsHistory(key: String, value: Boolean = false)

    @Throws(JSONException::class)
    fun applyResult(siteType: GameType?, flag: Boolean, data: Any?)

    @Throws(JSONException::class)
    fun applyList(siteType: GameType?, flag: Boolean, siteJson: JSONArray)

    fun applyTable(siteType: GameType?, flag: Boolean, json: JSONObject, session: TableRepository?)

    fun updateResult(siteType: GameType?, flag: Boolean, data: Any?)

    @Throws(JSONException::class)
    fun updateList(siteType: GameType?, flag: Boolean, siteJson: JSONArray)

}
