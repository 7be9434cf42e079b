package app.table

import app.game3.Limit
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Settings of the live-game client. language is the live game's language code ("zh_tw", "zh_cn",
 * "en", ...), the app language written with an underscore. clear() drops it when the hall closes.
 */
class AppSettings {

    val language: String get() = AppCtrlUtils.appCtrlGetLanguage().replace('-', '_')

    fun language(): String = language

    private val credit: BehaviorSubject<Float> = BehaviorSubject.create()
    private val chips: BehaviorSubject<ArrayList<Int>> = BehaviorSubject.create()
    private val limit: BehaviorSubject<Limit> = BehaviorSubject.create()

    /** The player's credit, as the game server's player info gives it. */
    fun credit(): BehaviorSubject<Float> = credit

    fun updateCredit(value: Float) {
        credit.onNext(value)
    }

    /** The chip values the player has chosen to bet with. */
    fun chips(): BehaviorSubject<ArrayList<Int>> = chips

    fun updateChips(values: JSONArray) {
        val list = ArrayList<Int>()
        for (i in 0 until values.length()) {
            list.add(values.getInt(i))
        }
        chips.onNext(list)
    }

    /** The player's hall bet limit. */
    fun limit(): BehaviorSubject<Limit> = limit

    fun updateLimit(json: JSONObject) {
        limit.onNext(Limit(json.optLong("min"), json.optLong("max")))
    }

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
