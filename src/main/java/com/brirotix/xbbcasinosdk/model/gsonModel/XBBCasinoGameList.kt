/*
 * Serializable data classes for a game-list response: an error code and text, plus game items
 * whose source entries map their type string to a SrcType.
 */
package com.brirotix.xbbcasinosdk.model.gsonModel

import java.io.Serializable

data class XBBCasinoGameList(
    var error_code: String,
    var error_text: String,
    var data: ArrayList<XBBCasinoGameItem>
) : Serializable {
    data class XBBCasinoGameItem(
        var game_name: String,
        var game_type: String,
        var game_id: String,
        var game_src_path: ArrayList<XBBGameSrcItem>,
        var game_url: String
    ) : Serializable
    data class XBBGameSrcItem(var type: String, var url: String) : Serializable {
        /**
         * Matching is exact and case-sensitive, so any string other than the three listed gives
         * SrcType.UNKNOWN.
         */
        fun getSrcType(): SrcType = when(type) {
            "gameResource" -> SrcType.GAME_RESOURCE
            "commonResource" -> SrcType.COMMON_RESOURCE
            "entry" -> SrcType.ENTRY
            else -> SrcType.UNKNOWN
        }
    }
}
