/*
 * Maps a JSON array of casino categories, each carrying its games as local entities, for Gson
 * decoding.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList lets Gson read a top-level JSON array straight into this type.
 */
class CasinoCategoryResponse : ArrayList<CasinoCategoryResponse.Data>() {
    data class Data(
        @SerializedName("game_list") val gameList: List<CasinoCategoryEntity>,
        @SerializedName("name") val categoryName: String,
        @SerializedName("sort") val sort: String,
        @SerializedName("type") val type: String
    )
}
