/*
 * Holds one game's upgrade parameters and gets its database name, paths and zip decisions from a
 * PathGenerator built from them.
 */
package com.brirotix.xbbcasinosdk.module.versionControl

import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import com.brirotix.xbbcasinosdk.support.PathGenerator

class UpgradeTask(
    val gameType: String,
    val gameId: String,
    val gameSrcPath: String,
    val lang: String,
    val filesDir: String,

    val srcType: SrcType,
    val srcPathList: ArrayList<XBBCasinoGameList.XBBGameSrcItem>,
    var zipExist: Boolean = false) {

    /**
     * Built once from the constructor values, so every getter below delegates to it.
     */
    val pathGenerator = PathGenerator(
        gameSrcPath, filesDir, gameType, gameId, srcType, srcPathList)

    fun getDbName(): String = pathGenerator.getDbName()
    fun getCommonListPath(): String = pathGenerator.getCommonListPath()
    fun getEntrySrcPath(): String = pathGenerator.getEntrySrcPath()

    /**
     * Recomputed on each read: true only for GAME_RESOURCE when pathGenerator reports the game is
     * not present.
     */
    val needCheckZip: Boolean
        get() = srcType == SrcType.GAME_RESOURCE && !pathGenerator.isGameExisted()

    /**
     * Also needs zipExist, which is mutable and false by default, so it must be set first to yield
     * true.
     */
    val downloadZip: Boolean
        get() = needCheckZip && zipExist
}
