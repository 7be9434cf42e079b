/*
 * Wraps the code and table id in a JSONObject under the keys "c" and "tID".
 */
package app.message2

import org.json.JSONObject

data class BlockchainLastRound(
    val c: Int,
    val tID: String
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("c", c)
        json.put("tID", tID)
        return json
    }

}
