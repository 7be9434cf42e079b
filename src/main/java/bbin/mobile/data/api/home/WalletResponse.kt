/*
 * Models a wallet reply as a plain list of entries whose fields all default to null.
 */
package bbin.mobile.data.api.home

class WalletResponse : ArrayList<WalletResponse.WalletResponseData>() {
    data class WalletResponseData(
        val user_id: String? = null,
        val enable: Boolean? = null,
        val last_game_code: String? = null,
        val modified_at: List<Int>? = null
    )
}
