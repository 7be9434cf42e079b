/*
 * Builds a table bet request as a JSONObject and returns its text. Each bet is mapped to a key
 * under "bets", alongside the code, table id and three extra codes.
 */
package app.message2

import org.json.JSONObject

data class TableBetRequest(
    val code: Int,
    val tableID: String,
    val bets: List<BetData>,
    val abrCode: Int,
    val slCode: Int,
    val tpCode: Int,

    ) {
    override fun toString(): String {
        val request = JSONObject()
        val betsJson =  JSONObject()
        for (bet in bets) {
            // If two bets share a betArea, the later one overwrites the earlier one instead of
            // being added to it.
            betsJson.put(bet.betArea ,  bet.value)
        }
        request.put("c", code)
        request.put("tID" , tableID)
        request.put("bets" , betsJson)

        request.put("abr" , abrCode)
        request.put("sl" , slCode)
        request.put("tp" , tpCode)
        // wagersType is always 51 here, regardless of what the constructor received.
        request.put("wagersType" , 51)

        return request.toString()
    }
}
