/*
 * Copies the code, vID, len and the ibc flag into a JSONObject, with each key named after its
 * field.
 */
package app.message2

import org.json.JSONObject

data class CCTableHistoryRequest(
    val c: Int,
    val vID: String,
    val len: Int,
    val ibc: Boolean


) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("c", c)
        json.put("vID", vID)
        json.put("len", len)
        json.put("ibc", ibc)

        return json
    }
}
