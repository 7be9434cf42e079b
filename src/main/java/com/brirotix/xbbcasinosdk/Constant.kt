/*
 * Holds the SDK's shared constants: metadata key, URL parts, default language and client string,
 * asset folder paths, manifest and zip names. The three base URLs are getters, so each read checks
 * the xbbcasino.baseUrl system property first and uses that mode's host only when it is unset.
 * BASE_URL then picks one of them by urlMode at the moment it is read.
 */
package com.brirotix.xbbcasinosdk

import java.io.File
import java.util.regex.Pattern

class Constant {
    companion object {

        const val META_SKDKEY = "com.brirotix.xbbcasinosdk.key"
        const val HTTPS = "https://"
        const val HTTP = "http://"
        val BASE_URL_RELEASE get() = System.getProperty("xbbcasino.baseUrl") ?: "${HTTPS}sd.provider.example"
        val BASE_URL_DEBUG get() = System.getProperty("xbbcasino.baseUrl") ?: "${HTTPS}sd.provider-test.example"
        val BASE_URL_PRE get() = System.getProperty("xbbcasino.baseUrl") ?: "${HTTPS}pre-sd.provider.example"

        const val BB_APP = "a0001.2"
        const val DEFAULT_LANG = "en"
        const val DEFAULT_MUA = "AIOSDK:1.0.12"
        const val GAME_ASSETS = "xbb_casino_assets"
        /**
         * Relative paths under GAME_ASSETS joined with the platform separator, e.g.
         * xbb_casino_assets/temp on Android.
         */
        val GAME_ASSETS_TEMP = GAME_ASSETS + File.separator + "temp"
        val GAME_ASSETS_GAME = GAME_ASSETS + File.separator + "game"
        val GAME_ASSETS_RESOURCE = GAME_ASSETS + File.separator + "resource"
        val GAME_ASSETS_VERSION = GAME_ASSETS + File.separator + "Version"

        const val DEFAULT_DEVICE_KIND = "3"

        /**
         * Accepts word characters, a colon and three dot-separated numbers whose last two parts
         * are one digit each, e.g. SDK:12.3.4.
         */
        val MUA_PATTERN: Pattern = Pattern.compile("^\\w+:\\d+\\.\\d\\.\\d$")

        val BASE_URL: String
            get() {
                val baseUrl = when (urlMode) {
                    XBBCasinoUrlMode.PRODUCTION -> BASE_URL_RELEASE
                    XBBCasinoUrlMode.TEST -> BASE_URL_DEBUG
                    XBBCasinoUrlMode.PRE -> BASE_URL_PRE
                }
                return baseUrl
            }

        /**
         * Mutable and read on every BASE_URL access, so a change affects every later read;
         * defaults to PRODUCTION.
         */
        var urlMode: XBBCasinoUrlMode = XBBCasinoUrlMode.PRODUCTION


        const val GAME_FILE_PATH = "web-mobile"
        const val MANIFEST_PROJECT = "project.manifest"
        const val MANIFEST_COMMON_RESOURCE = "commonResource.manifest"
        const val MANIFEST_ZIP = "zip.manifest"


        const val GAME_ZIP_FILE_NAME = "web-mobile.zip"


    }
}
