/*
 * Pairs a URL with a local storage directory and file name; getStorageFilePath joins those two
 * through UrlBuilder in local-path mode.
 */
package com.brirotix.xbbcasinosdk.model

import com.brirotix.xbbcasinosdk.support.UrlBuilder

data class UrlInfo(
    var url: String,
    var storagePath: String,
    var filename: String,
    /**
     * 原始值，默认为空字符串
     */
    var ori: String = ""
) {
    fun getStorageFilePath(): String {
        return UrlBuilder(storagePath)
            .isLocalPath()
            .file(filename)
            .get()
    }
}
