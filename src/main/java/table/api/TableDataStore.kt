/*
 * Declares a table's data store. Apply methods take JSON or bets, and subjects expose updates,
 * state and progress. state() is a BehaviorSubject, so it replays the latest state to new
 * subscribers; the PublishSubjects reach only current ones.
 */
package table.api

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.message2.BetData

import org.json.JSONException
import org.json.JSONObject

interface TableDataStore {
    fun jsonUpdates(): PublishSubject<JSONObject>

    fun applyBets(num: Int, args: List<BetData?>)

    @Throws(JSONException::class)
    fun applyData(data: JSONObject)

    fun clear()

    @Throws(JSONException::class)
    fun applyState(state: JSONObject)

    fun state(): BehaviorSubject<JSONObject>

    fun progress(): PublishSubject<Float>

    fun reset()

}
