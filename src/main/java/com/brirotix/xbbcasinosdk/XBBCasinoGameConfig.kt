/*
 * Carries the session id, game id, language and extra query pairs for one game launch. gameItem is
 * set after construction, and the getters read it with empty fallbacks, so they also work before
 * it is filled.
 */
package com.brirotix.xbbcasinosdk

import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import java.io.Serializable

data class XBBCasinoGameConfig constructor(
    val sid: String,
    val gameId: String,
    val lang: String = Constant.DEFAULT_LANG,
    val mergeQuery:HashMap<String,String> = hashMapOf(),
) : Serializable {
    var gameItem: XBBCasinoGameList.XBBCasinoGameItem? = null


    /**
     * Returns the item's own list, not a copy, or a new empty list.
     */
    fun getGameSrcPath(): ArrayList<XBBCasinoGameList.XBBGameSrcItem> {
        val list = gameItem?.game_src_path

        return if (list != null) {
            list
        } else {
            ArrayList<XBBCasinoGameList.XBBGameSrcItem>()
        }
    }


    fun getGameUrl(): String {
        val url = gameItem?.game_url
        return if (url != null)
            url
        else
            ""
    }
    fun getGameType(): String {
        val url = gameItem?.game_type
        return if (url != null)
            url
        else
            ""
    }
    fun isOpenByUrl(): Boolean {
       // True when gameItem or its path list is null, or the list is empty; only a non-empty list
       // gives false.
       return gameItem?.game_src_path?.isEmpty() ?: true
    }

}
