/*
 * Models a limit response as a wrapper with status, errorCode and version around Data, which pairs
 * ballType entries with result rows.
 */
package bbin.mobile.data.api.member.limit

data class IxteLorLimitData(
    val status: String,
    val errorCode: String,
    val data: Data,
    val version: String
) {
    data class Data(
        val ballType: List<BallType>,
        val result: List<Result>
    ) {
        data class BallType(
            val gameType: String,
            val name: String,
        ){
            /**
             * Returns only name, so string templates and other toString-based display show the
             * bare name instead of the data class default that also includes gameType.
             */
            override fun toString(): String {
                return name
            }
        }

        data class Result(
            val key: String,
            val name: String,
            val incentive_0: Int,
            val incentive_1: Int,
            val incentive_2: Int,
            val incentive_3: Int,
            val incentive_4: Int,
            val single_game: String,
            val single_bet: String,
            val total_single_game: String
        )
    }
}
