/*
 * Decodes a JSON array of category orderings; Name and Games map by annotation, and other fields
 * map by their own names.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

class CasinoOrderResponse : ArrayList<CasinoOrderResponse.CasinoOrderEntity>(){
    /**
     * Sort is nullable, so callers must handle null as well as the empty default.
     */
    data class CasinoOrderEntity(
        var uid: String,
        var domainCode: String,
        var gameKind: String,
        var id:String,
        @SerializedName("Name") val categoryName: String,
        @SerializedName("Games") val games: List<List<String>>,
        val Sort: String? = "",
        val Num: Int
    )
}
