/*
 * Carries what is needed to open a web page: an address, cookies, optional game identifiers and
 * toolbar settings. It implements Serializable, so the whole object can be written with Java
 * serialization.
 */
package bbin.mobile.data.model

import java.io.Serializable

/**
 * Only toolBarType and titleName are var and can change after construction, and titleName has no
 * default, so every caller must pass it.
 */
data class GameConfig(val url: String,
                      val cookies:Map<String, String>,
                     val isGame:Boolean = true,
                     val gameKind:String? = "",
                     val gameType:String? = "",
                     val gameCode:String? = "",
                     val gameTag: String? = null,
                     val externalID:String? = "",
                     val isOpenOutSide:Boolean = false,
                     var toolBarType: ToolBarType ? = ToolBarType.ONLY_BACK,
                     val bIgnoreSsl:Boolean? = false,
                     val isActivity:Boolean = false,
                     var titleName:String) : Serializable
