package app.table

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * Settings of the live-game client. language is the live game's language code ("zh_tw", "zh_cn",
 * "en", ...), the app language written with an underscore. clear() drops it when the hall closes.
 */
class AppSettings {

    val language: String get() = AppCtrlUtils.appCtrlGetLanguage().replace('-', '_')

    fun language(): String = language

    companion object {
        @JvmField
        var instance: AppSettings = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance

        @JvmStatic
        fun instance(): AppSettings = instance

        @JvmStatic
        fun clear() {
            instance = AppSettings()
        }
    }
}
