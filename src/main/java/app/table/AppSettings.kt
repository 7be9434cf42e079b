package app.table

import app.game3.Limit
import bbin.mobile.extension.utils.AppCtrlUtils
import app.game3.Currency
import io.reactivex.Observable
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

    /** The language the table names are shown in (TableRegistry.refresh). */
    fun currentMode(): String = language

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
        chipSetting.onNext(values)
        val list = ArrayList<Int>()
        for (i in 0 until values.length()) {
            val value = values.get(i)
            // a custom chip comes as "amount_flag" (SettingSystemView): its amount is a chip while the flag is "1"
            if (value is String) {
                val parts = value.split("_")
                if (parts.getOrNull(1) == "1") parts[0].toIntOrNull()?.let { list.add(it) }
            } else {
                list.add(values.getInt(i))
            }
        }
        chips.onNext(list)
    }

    private val chipSetting: BehaviorSubject<JSONArray> = BehaviorSubject.create()

    /** The chips as the game server keeps them: fixed chip amounts and the custom chips' "amount_flag" strings. */
    fun chipSetting(): BehaviorSubject<JSONArray> = chipSetting

    /** The player's hall bet limit. */
    fun limit(): BehaviorSubject<Limit> = limit

    fun updateLimit(json: JSONObject) {
        limit.onNext(Limit(json.optLong("min"), json.optLong("max")))
    }

    private val player = Player()
    private val currencies: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())
    private val settings: BehaviorSubject<JSONObject> = BehaviorSubject.createDefault(JSONObject())
    private val ads: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())

    /** The player of the game connection (PlayerInfo push and the session id). */
    fun player(): Player = player

    /** The same player, as the table views' per-user settings name it. */
    fun user(): Player = player

    /** The same player, as the menu header reads it. */
    val user: Player get() = player

    /** The player's currencies; all = true replaces the list, else each one is added or replaced by "c". */
    /** The currencies by code ("c") with their sign ("pic"), as OnConnect, AddCurrency and ChangeCurrency give them. */
    fun currencies(): Map<String, Currency> {
        val list = currencies.value ?: JSONArray()
        return (0 until list.length()).map { list.getJSONObject(it) }
            .associate { it.optString("c") to Currency(currency = it.optString("c"), pic = it.optString("pic")) }
    }

    /** The auto-bet the player left running (its "TableID" and settings); empty when none. */
    val autoBet: BehaviorSubject<JSONObject> = BehaviorSubject.createDefault(JSONObject())

    /** The player's credit once the player info has come. */
    fun isReady(): Observable<Float> = credit

    /** The player's account (currency). */
    fun account(): Player = player

    fun updateCurrencies(list: JSONArray, all: Boolean) {
        if (all) {
            currencies.onNext(list)
            return
        }
        val merged = JSONArray()
        val old = currencies.value ?: JSONArray()
        for (i in 0 until old.length()) {
            val item = old.getJSONObject(i)
            var replaced = false
            for (j in 0 until list.length()) {
                if (list.getJSONObject(j).opt("c") == item.opt("c")) replaced = true
            }
            if (!replaced) merged.put(item)
        }
        for (j in 0 until list.length()) merged.put(list.getJSONObject(j))
        currencies.onNext(merged)
    }

    /**
     * The server said on connecting that an auto-bet of the player's runs (OnConnect "haveAutoBet"), without its
     * table: the hall welcomes the player back to it.
     */
    fun restoreAutoBet() {
        autoBet.onNext(JSONObject().put("haveAutoBet", true))
    }

    fun loadPlayerInfo(json: JSONObject) {
        player.load(json)
    }

    /** The PlayerInfo message as a whole, for the table settings that read their keys from it. */
    fun settings(): BehaviorSubject<JSONObject> = settings

    fun loadSettings(json: JSONObject) {
        settings.onNext(json)
    }

    /** The hall's ads (PlayerInfo "ad"). */
    fun ads(): BehaviorSubject<JSONArray> = ads

    fun updateAds(list: JSONArray) {
        ads.onNext(list)
    }

    /** The player as the game server gives it ("playerID"). */
    class Player {
        private var id = 0
        private var sessionId = ""
        private val userGroups: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())

        fun id(): Int = id

        fun sessionId(): String = sessionId

        fun setSessionId(value: String) {
            sessionId = value
        }

        fun userGroups(): BehaviorSubject<JSONArray> = userGroups

        private var currencyType = ""

        /** The player's account name and game-provider member id (PlayerInfo "account", "gamingUserId"). */
        var account = ""
            private set
        var gamingUserId = ""
            private set

        /** The code of the account's currency (PlayerInfo "currency"). */
        fun currencyType(): String = currencyType

        fun load(json: JSONObject) {
            currencyType = json.optString("currency", currencyType)
            id = json.optInt("playerID", id)
            account = json.optString("account", account)
            gamingUserId = json.optString("gamingUserId", gamingUserId)
        }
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

        /** The same settings, as the bet views name them. */
        val holder: AppSettings get() = instance

        /** The table settings kept for the session (TableSettings.AppState). */
        val state: TableSettings.AppState get() = TableSettings.instance.appState
    }

    // hallviews
    /** The table screens' one-time hints, each stored under its own "don't show again" preference key. */
    enum class Hint {
        GestureHint;

        fun key(): String = name
    }

    /** The gesture hint of the table screen (GestureHintView). */
    fun gestureHint(): Hint = Hint.GestureHint

    // table
    /** The player's currencies as they change (OnConnect, AddCurrency, ChangeCurrency). */
    fun currencyUpdates(): Observable<JSONArray> = currencies

    private val tableStats = TableStats()

    /** The table screen's balance and currencies, as the bet views read them (AppSettings.holder.getTableStats()). */
    fun getTableStats(): TableStats = tableStats

    /**
     * The balance the table screen shows ("scale"): set from each credit the game server sends, and lowered by
     * the bet views as the server takes their bets; the account's currency is the layout key of the currency map.
     */
    inner class TableStats {
        private val scale: BehaviorSubject<Float> = BehaviorSubject.create()

        init {
            credit.subscribe { scale.onNext(it) }
        }

        fun getMap(): Map<String, Currency> = currencies()
        fun getLayoutInfo(): LayoutInfo = LayoutInfo(player.currencyType())
        fun observeScale(): BehaviorSubject<Float> = scale
        fun setScale(value: Float) {
            scale.onNext(value)
        }
    }

    /** The currency key the table's amounts are shown in. */
    class LayoutInfo(private val key: String) {
        fun getKey(): String = key
    }

    // tableviews
    /** The game configuration the table screen reads. */
    val gameConfig = GameConfig()

    /**
     * The site codes for which a table screen uses the server's "revert" table types (revertSiteCodes); no
     * message the client parses carries them, so they stay unset until one is given.
     */
    class GameConfig {
        private val revertSiteCodes: BehaviorSubject<JSONArray> = BehaviorSubject.create()

        fun revertSiteCodes(): BehaviorSubject<JSONArray> = revertSiteCodes
    }
}
