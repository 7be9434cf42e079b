/*
 * Models a Gson-parsed lobby response: a language plus optional live, lottery and card sections,
 * each an Entity of menus, maintenance notices, games with tables, and an optional game map.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class BlockChainResponse(
    val lang: String,
    val live: Entity? = null,
    val lottery: Entity? = null,
    val card: Entity? = null,
) {

    data class Entity(
        val menu: List<Menu>,
        val maintain: List<Maintain>,
        val games: List<Game>,
        val gameMap: List<GameMap>? = emptyList(),
        var hasGameMap: Boolean = false,
    )

    /**
     * The JSON key "nickname" fills nickName; gameMapName is mutable and starts null.
     */
    data class Game(
        val gameKind: String,
        @SerializedName("nickname") val nickName: String,
        val gameType: String,
        val gameName: String,
        val iconPath: String,
        val link: String? = null,
        val isNew: String? = null,
        val tableList: List<Table>,
        val traditionLink: String? = null,
        var gameMapName: String? = null,
    )

    data class Table(
        val id: String,
        val name: String,
        val link: String,
    )

    data class Menu(
        val gameKind: String,
        var title: String,
    )

    data class Maintain(
        val gameKind: String,
        val msg: String,
    )

    /**
     * Game map entries group game ids, each with its game codes, under a mutable game class.
     */
    data class GameMap(
        var gameClass: String,
        val gameName: String,
        val gameData: List<GameData>,
    )

    data class GameData(
        val gameCode: List<String>,
        val gameId: String,
    )
}
