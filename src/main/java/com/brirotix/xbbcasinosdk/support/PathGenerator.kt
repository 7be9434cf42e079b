/*
 * Builds remote download URLs and local storage paths for one game from its source URL, the app
 * files directory and its list of source items. Remote URLs get a "_" parameter holding the
 * current time in milliseconds, so each call yields a new URL. Local paths start at filesDir, use
 * the platform separator and sit under the constant temp or resource folders. Folder and database
 * names come from a URL's path segments with "slot-test" and empty segments removed.
 */
package com.brirotix.xbbcasinosdk.support

import com.blankj.utilcode.util.FileUtils
import com.brirotix.xbbcasinosdk.Constant
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import java.io.File
import java.net.URL
import java.util.Date

class PathGenerator(
    private val gameSrcPath: String,
    private val filesDir: String,
    private val gameType: String,
    private val gameId: String,
    private val srcType: SrcType,
    private val srcPathList: ArrayList<XBBCasinoGameList.XBBGameSrcItem>
) {
    // 下載資源的檔案路徑
    fun downloadAssetPath(assetPath: String): String {
        var tmpPath = assetPath
        while (!getDownloadPath().endsWith(tmpPath) && tmpPath.isNotEmpty()) {
            tmpPath = tmpPath.dropLast(1)
        }
        val basePath = getDownloadPath().dropLast(tmpPath.length)
        val localGamePath = if (assetPath.startsWith("/")) assetPath.drop(1) else assetPath
        val file = localGamePath
        return UrlBuilder(basePath)
            .file(file)
            .param("_", Date().time.toString())
            .get()
    }

    // 下載遊戲壓縮包路徑
    fun getDownloadZipPath(): String {
        return UrlBuilder(getDownloadPath())
            .file("web-mobile.zip")
            .param("_", Date().time.toString())
            .get()
    }

    // 下載遊戲資源的實際路徑
    fun getDownloadPath(): String {
        return UrlBuilder(gameSrcPath).get()
    }

    // 下載遊戲資源暫存路徑
    fun getGameTempPath(): String {
        return UrlBuilder(filesDir)
            .isLocalPath()
            .folder(Constant.GAME_ASSETS_TEMP)
            .folder(gameId)
            .get()
    }

    // 解壓縮路徑
    fun getUnZipGamePath(): String {
        return UrlBuilder(filesDir)
            .isLocalPath()
            .folder(Constant.GAME_ASSETS_RESOURCE)
            .folder(getSrcPathName(getDownloadPath()))
            .get()
    }

    // 本地資源的實際路徑
    fun getStoreGamePath(): String {
        return UrlBuilder(filesDir)
            .isLocalPath()
            .folder(Constant.GAME_ASSETS_RESOURCE)
            .get()
    }

    // 本地首頁路徑
    fun getStoreGameIndexPath(): String {
        return UrlBuilder(getStoreGamePath())
            .isLocalPath()
            .folder(getSrcPathName(getEntrySrcPath()))
            .file("index.html")
            .get()
    }

    // 下載到游的資源路徑
    fun localAssetDirPath(assetPath: String): String {
        return UrlBuilder(getStoreGamePath())
            .isLocalPath()
            .folder(FileUtils.getDirName(assetPath))
            .get()
    }

    // 取得公用列表路徑：protocol://host/game-list-url
    fun getCommonListPath(): String {
        val entrySrcPathUrl = URL(getEntrySrcPath())
        val pathList = entrySrcPathUrl.path.split("/").filter { it.isNotEmpty() }
        return "${entrySrcPathUrl.protocol}://${entrySrcPathUrl.authority}/${pathList.drop(1).joinToString("/")}"
    }

    // 取得遊戲首頁 entrySrcPath
    fun getEntrySrcPath(): String {
        // Takes the first item of that type; an empty string means none was found.
        return srcPathList.find { it.getSrcType() == SrcType.ENTRY }?.url ?: ""
    }

    // 取得遊戲資源 gameResourcePath
    fun getGameResourcePath(): String {
        return srcPathList.find { it.getSrcType() == SrcType.GAME_RESOURCE }?.url ?: ""
    }

    // 檢查遊戲實際資源路徑是否存在
    fun isGameExisted(): Boolean {
        val path = UrlBuilder(filesDir)
            .isLocalPath()
            .folder(Constant.GAME_ASSETS_RESOURCE)
            .folder(getSrcPathName(getGameResourcePath()))
            .get()
        // Reports only whether the folder named after the game resource URL exists under the
        // resource directory, not whether its contents are complete.
        return File(path).exists()
    }

    // 根據實際 srcPath 取得名稱
    fun getSrcPathName(srcPath: String): String {
        return getSrcPathNameArray(srcPath).joinToString("/")
    }

    fun getSrcPathNameArray(srcPath: String): ArrayList<String> {
        return ArrayList(URL(srcPath).path
            .split("/")
            .filter {
                !arrayOf("slot-test", "/", "").contains(it)
            })
    }

    // 取得資料庫名稱
    fun getDbName(): String {
        return when (srcType) {
            SrcType.COMMON_RESOURCE -> "xbb_casino_commonResource"
            SrcType.GAME_RESOURCE -> "xbb_casino_gameResource-${gameId}"
            SrcType.ENTRY -> "xbb_casino_${getSrcPathNameArray(getDownloadPath()).joinToString("-")}"
            SrcType.UNKNOWN -> ""
        }
    }

}
