/*
 * Lists the states a game's local data package can be in, serializable as a plain enum.
 */
package app.game2

import java.io.Serializable

enum class GameDataStatus : Serializable {

    /**
     * 未检测游戏数据包是否有效
     */
    UnCheck,

    /**
     * 游戏数据不存在，需要先安装
     */
    UnInstall,

    /**
     * 游戏数据过期，需要先更新
     */
    NeedUpdate,

    /**
     * 游戏数据完整，本地已就绪
     */
    LocalReady,

    OpenH5,
}
