package bbin.mobile.extension.utils

import android.provider.Settings
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

/** App-wide values sent with requests: language code, bundle id, device kind and device id. */
object AppCtrlUtils {

    /** Language code of the app: "zh-tw" for traditional Chinese, "zh-cn" for other Chinese, else "en". */
    @JvmStatic
    fun appCtrlGetLanguage(): String {
        val locale = Locale.getDefault()
        if (locale.language != "zh") return "en"
        return when {
            locale.script == "Hant" -> "zh-tw"
            locale.country in setOf("TW", "HK", "MO") -> "zh-tw"
            else -> "zh-cn"
        }
    }

    @JvmStatic
    fun appCtrlGetLanguageForBBGames(gameKind: String = ""): String = appCtrlGetLanguage()

    @JvmStatic
    fun appCtrlGetLanguageForBBLive(): String = appCtrlGetLanguage()

    @JvmStatic
    fun appCtrlGetLanguageForBBLottery(): String = appCtrlGetLanguage()

    @JvmStatic
    fun appCtrlGetBundleID(): String = Utils.getApp().packageName

    /** "anfone" on a phone, "anpad" on a tablet. */
    @JvmStatic
    fun appCtrlGetDevice(): String = if (DeviceUtils.isTablet()) "anpad" else "anfone"

    /** The device id (Android id). */
    @JvmStatic
    fun getUUID(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
