/*
 * Packs the four request fields into a JSONObject under their own short names.
 */
package app.message2

import org.json.JSONObject

data class BlockChainShoeRequest(
    val c: Int,
    val vID: String,
    val sc: Int,
    val rc: Int?,
) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("c", c)
        json.put("vID", vID)
        json.put("sc", sc)
        // When rc is null, org.json's put removes the key, so "rc" is omitted from the JSON.
        json.put("rc", rc)
        return json
    }

}
