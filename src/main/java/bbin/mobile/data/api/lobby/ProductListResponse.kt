/*
 * Gson-mapped reply pairing a productType string with its list of ProductListEntity rows.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.data.source.local.lobby.ProductListEntity
import com.google.gson.annotations.SerializedName

data class ProductListResponse(
    @SerializedName("data")
    val data: List<ProductListEntity>,
    @SerializedName("productType")
    val productType: String
)
