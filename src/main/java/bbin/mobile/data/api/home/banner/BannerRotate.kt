/*
 * Models one rotating banner item read from JSON with Gson: a title, a target sub-game, localized
 * images in two sizes, and strings describing how and where it opens. Nested types mirror nested
 * JSON objects.
 */
package bbin.mobile.data.api.home.banner

import com.google.gson.annotations.SerializedName

data class BannerRotate(
    val title:String,
    val subGameId: SubGameId,
    val image: ImageSizeData,
    val openType: String,
    val openOption: List<String>,
    val delay: String,
    val path: String,
    val openLink:String
) {
    data class SubGameId(
        val gameCode: String,
        val gameType: String
    ) {
        /**
         * Replaces the data-class default text with a bracketed form, e.g. SubGameId[gameCode: x,
         * gameType: y].
         */
        override fun toString(): String {
            return "SubGameId[gameCode: $gameCode, gameType: $gameType]"
        }
    }
    data class ImageSizeData(
        val size640X225:ImageDetail,
        val size1080X200:ImageDetail
    ){
        /**
         * Holds one string per language; the zh-tw and zh-cn JSON keys need SerializedName because
         * hyphens are not legal in Kotlin property names.
         */
        data class ImageDetail(
            @SerializedName("zh-tw")
            val zh_tw:String,
            @SerializedName("zh-cn")
            val zh_cn:String,
            val ko:String,
            val ja:String,
            val en:String

        )
    }
}
