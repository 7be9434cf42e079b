/*
 * Builds the text form of a bet request by hand, concatenating key/value pairs into a JSON-like
 * string. Which of the two layouts is used depends on whether roadDetail is empty.
 */
package app.message2

data class BetRequest(
    val code: Int,
    val playerId: Int,
    val tableId: Int,
    var wagersType: Int,
    val bets: List<BetData>,
    val roadType: String,
    val roadDetail: String,

    ) {
    override fun toString(): String {
        // An empty roadDetail drops the roadDetail key entirely. Any other value, even blank
        // spaces, takes the second branch.
        if (roadDetail == "") {
            var betInfo = "{ \"c\": $code"
            betInfo += " , \"playerID\": $playerId"
            betInfo += " , \"tableID\": $tableId"

            betInfo += " , \"wagersType\": $wagersType"
            // roadType goes in exactly as given, with no quotes added around it.
            betInfo += " , \"roadType\": $roadType"
            betInfo += " , \"bets\" : { "

            // Every bet but the first is prefixed with a separator
            for ((index, bet) in bets.withIndex()) {
                // With bets [("A",10),("B",5)] the loop appends "A" : 10 , "B" : 5, each area
                // quoted and each value bare.
                betInfo += if (index == 0) {
                    "\"${bet.betArea}\" : ${bet.value}"
                } else {
                    " , \"${bet.betArea}\" : ${bet.value}"
                }
            }

            // One brace closes the bets object and the other closes the whole request.
            betInfo += "}}"
            return betInfo
        } else {
            var betInfo = "{ \"c\": $code"
            betInfo += " , \"playerID\": $playerId"
            betInfo += " , \"tableID\": $tableId"
            betInfo += " , \"wagersType\": $wagersType"
            betInfo += " , \"roadType\": $roadType"
            // roadDetail is written verbatim, with no quoting or escaping, just like roadType.
            betInfo += " , \"roadDetail\": $roadDetail"
            betInfo += " , \"bets\" : { "

            for ((index, bet) in bets.withIndex()) {
                betInfo += if (index == 0) {
                    "\"${bet.betArea}\" : ${bet.value}"
                } else {
                    " , \"${bet.betArea}\" : ${bet.value}"
                }
            }

            betInfo += "}}"
            return betInfo
        }

    }
}
