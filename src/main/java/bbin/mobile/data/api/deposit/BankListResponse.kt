/*
 * Gson reads a JSON array of banks into this list, each bank with a name, an id and an image URL.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList gives Gson the element type for a top-level array.
 */
class BankListResponse : ArrayList<BankListResponse.Data>() {
    data class Data(
        @SerializedName("bank_name")
        val strName: String,
        @SerializedName("bank_id")
        val strId: String,
        @SerializedName("img_url")
        val strImgUrl: String
    )
}
