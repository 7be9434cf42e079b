/*
 * Gson reads a JSON array of per-game balance recycle results into this list. Each element becomes
 * a Data entry, and its optional Ret carries the returned balance.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList<Data> lets Gson learn the element type from the superclass and read a
 * top-level array straight into this type.
 */
class BalanceRecycleResponse : ArrayList<BalanceRecycleResponse.Data>() {
    data class Data(
        @SerializedName("code")
        val code: Int,
        @SerializedName("game_code")
        val gameCode: Int,
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("result")
        val result: String? = null,
        @SerializedName("ret")
        val ret: Ret? = null
    )

    /**
     * Because entry is typed Any, Gson fills it with whatever JSON shape arrives.
     */
    data class Ret(
        @SerializedName("balance")
        val balance: Double? = null,
        @SerializedName("entry")
        val entry: Any? = null
    )
}
