/*
 * Exposes one SharedPreferences store as typed Kotlin properties. Each getter reads a key named in
 * the companion object through the private getString, getBoolean and getInt helpers, which turn a
 * missing key into "", false or -1. Each setter writes that one key with its own editor and
 * applies it asynchronously. The userData property instead reads or writes a whole UserData in one
 * go, committing synchronously, and shares keys with the single-value properties, so each path
 * sees the other's writes. Construction first deletes two keys, and the pattern lock can also be
 * watched as LiveData or removed.
 */
package bbin.mobile.data.source.local

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import bbin.mobile.data.api.login.UserData

class SharedPreferenceDataSource(val sharedPrefer: SharedPreferences) {

    /**
     * Runs on every construction, but each check opens an editor only while the key still holds a
     * value, so a store that is already cleared costs just two reads.
     */
    init {
        // Password data is no longer kept in SharedPreferences; drop any stored value
        if (!sharedPrefer.getString(PASSWORD, "").isNullOrEmpty()) {
            // apply() updates the in-memory map at once and writes to disk later, so reads through
            // this instance already miss the key even before the file is written.
            sharedPrefer.edit().remove(PASSWORD).apply()
        }
        // Old app setting that is no longer used
        if (sharedPrefer.getInt(ID, -1) != -1) {
            // An ID stored as exactly -1 equals the default here and is left in place.
            sharedPrefer.edit().remove(ID).apply()
        }
    }

    /**
     * Reads sharedPrefer directly with a true default, so a store that was never written reports a
     * first login until false is set.
     */
    var isFirstLogin: Boolean
        get() = sharedPrefer.getBoolean(IS_FIRST_LOGIN, true)
        set(value) = setBoolean(IS_FIRST_LOGIN, value)

    /**
     * Defaults to true, unlike the other flags, which fall back to false through getBoolean.
     */
    var isRightHand: Boolean
        get() = getBoolean(IS_RIGHT_HAND, true)
        set(value) = setBoolean(IS_RIGHT_HAND, value)

    /**
     * Uses the same key as UserData.isApiHallGroup, so assigning userData also changes this value;
     * the same holds for isRemember below.
     */
    var isApiHallGroup: Boolean
        get() = getBoolean(IS_API_HAll_GROUP)
        set(value) = setBoolean(IS_API_HAll_GROUP, value)

    var isRemember: Boolean
        get() = getBoolean(IS_REMEMBER)
        set(value) = setBoolean(IS_REMEMBER, value)

    /**
     * Reads -1 until set, since DEFAULT_LEVEL_ID equals getInt's own default.
     */
    var levelId: Int
        get() = getInt(LEVEL_ID, DEFAULT_LEVEL_ID)
        set(value) = setInt(LEVEL_ID, value)

    var userData: UserData
        get() {
            // Builds a new UserData from the separate keys on every read. Password is always ""
            // because no password key is read, and keys never written come back as "", false or
            // -1.
            return UserData(
                account = getString(ACCOUNT),
                password = "",
                remember = getBoolean(IS_REMEMBER),
                userID = getString(USER_ID),
                balance = getString(BALANCE),
                currency = getString(CURRENCY),
                hallID = getString(HALL_ID),
                isApiHallGroup = getBoolean(IS_API_HAll_GROUP),
                payWay = getString(PAYWAY),
                loginResult = getInt(LOGIN_RESULT),
                deviceID = getString(DEVICE_ID),
                ralleToID = getInt(RALLETO_ID),
                ralleToToken = getString(RALLETO_TOKEN),
                ralleToDownloadLink = getString(RALLETO_DOWNLOAD_LINK),
                ralleToBindLink = getString(RALLETO_BIND_LINK),
                ralleToSwitch = getBoolean(RALLETO_SWITCH),
                ralleToAlreadyBind = getBoolean(RALLETO_ALREADY_BIND),
                lastLoginTime = getString(LAST_LOGIN_TIME),
                state = getString(STATE),
                ignorePwdChgState = getInt(IGNORE_PWD_CHG_STATE),
                wsURL = getString(WS_URL),
                isTestAcc = getBoolean(IS_TEST_ACC),
                strLastDomainCode = getString(LAST_DOMAIN_CODE))
        }

        set(value) {
            // Writes all user values in one editor and commits them together.

            val editor = sharedPrefer.edit()
            // The password, level, width mode, pattern lock, first-login, right-hand and gesture
            // counter keys are not written here, so they keep their earlier values.
            with(editor) {
                putString(ACCOUNT, value.account)
                putBoolean(IS_REMEMBER, value.remember)
                putString(USER_ID, value.userID)
                putString(BALANCE, value.balance)
                putString(CURRENCY, value.currency)
                putString(HALL_ID, value.hallID)
                putBoolean(IS_API_HAll_GROUP, value.isApiHallGroup)
                putString(PAYWAY, value.payWay)
                putInt(LOGIN_RESULT, value.loginResult)
                putString(DEVICE_ID, value.deviceID)
                putInt(RALLETO_ID, value.ralleToID)
                putString(RALLETO_TOKEN, value.ralleToToken)
                putString(RALLETO_DOWNLOAD_LINK, value.ralleToDownloadLink)
                putString(RALLETO_BIND_LINK, value.ralleToBindLink)
                putBoolean(RALLETO_SWITCH, value.ralleToSwitch)
                putBoolean(RALLETO_ALREADY_BIND, value.ralleToAlreadyBind)
                putString(LAST_LOGIN_TIME, value.lastLoginTime)
                putString(STATE, value.state)
                putInt(IGNORE_PWD_CHG_STATE, value.ignorePwdChgState)
                putString(WS_URL, value.wsURL)
                putBoolean(IS_TEST_ACC, value.isTestAcc)
                putString(LAST_DOMAIN_CODE, value.strLastDomainCode)
                // commit() blocks until the write finishes and returns a success flag, which this
                // code does not use; the single-value setters use apply() instead.
                commit()
            }

        }

    /**
     * Single values stored in SharedPreferences.
     */
    var account: String
        get() = getString(ACCOUNT)
        set(value) = setString(ACCOUNT, value)
    var isTestAcc: Boolean
        get() = getBoolean(IS_TEST_ACC)
        set(value) = setBoolean(IS_TEST_ACC, value)
    var userID: String
        get() = getString(USER_ID)
        set(value) = setString(USER_ID, value)
    var balance: String
        get() = getString(BALANCE)
        set(value) = setString(BALANCE, value)
    var currency: String
        get() = getString(CURRENCY)
        set(value) = setString(CURRENCY, value)
    var hallId: String
        get() = getString(HALL_ID)
        set(value) = setString(HALL_ID, value)
    var payWay: String
        get() = getString(PAYWAY)
        set(value) = setString(PAYWAY, value)
    var loginResult: Int
        get() = getInt(LOGIN_RESULT)
        set(value) = setInt(LOGIN_RESULT, value)
    var deviceId: String
        get() = getString(DEVICE_ID)
        set(value) = setString(DEVICE_ID, value)
    var ralleToId: Int
        get() = getInt(RALLETO_ID)
        set(value) = setInt(RALLETO_ID, value)
    var ralleToToken: String
        get() = getString(RALLETO_TOKEN)
        set(value) = setString(RALLETO_TOKEN, value)
    var ralleToDownloadLink: String
        get() = getString(RALLETO_DOWNLOAD_LINK)
        set(value) = setString(RALLETO_DOWNLOAD_LINK, value)
    var ralleToBindLink: String
        get() = getString(RALLETO_BIND_LINK)
        set(value) = setString(RALLETO_BIND_LINK, value)
    var ralleToSwitch: Boolean
        get() = getBoolean(RALLETO_SWITCH)
        set(value) = setBoolean(RALLETO_SWITCH, value)
    var ralleToAlreadyBind: Boolean
        get() = getBoolean(RALLETO_ALREADY_BIND)
        set(value) = setBoolean(RALLETO_ALREADY_BIND, value)
    var lastLoginTime: String
        get() = getString(LAST_LOGIN_TIME)
        set(value) = setString(LAST_LOGIN_TIME, value)
    var state: String
        get() = getString(STATE)
        set(value) = setString(STATE, value)
    var ignorePwdChgState: Int
        get() = getInt(IGNORE_PWD_CHG_STATE)
        set(value) = setInt(IGNORE_PWD_CHG_STATE, value)
    var wsURL: String
        get() = getString(WS_URL)
        set(value) = setString(WS_URL, value)
    var strLastDomainCode: String
        get() = getString(LAST_DOMAIN_CODE)
        set(value) = setString(LAST_DOMAIN_CODE, value)
    var widthMode: String
        get() = getString(WIDTH_MODE)
        set(value) = setString(WIDTH_MODE, value)

    /**
     * Pattern lock.
     */
    var patternLock: String
        get() = getString(PATTERN_LOCK)
        set(value) = setString(PATTERN_LOCK, value)
    /**
     * Each read of this property calls stringLiveData again for PATTERN_LOCK with an empty-string
     * default.
     */
    val livePatternLock: LiveData<String>
        get() = stringLiveData(sharedPrefer, PATTERN_LOCK, "")

    /**
     * Removes the key synchronously; afterwards patternLock reads as "" through getString.
     */
    fun delPatternLock() {
        val editor = sharedPrefer.edit()
        editor.remove(PATTERN_LOCK)
        editor.commit()
    }

    /**
     * Turns both a missing key and a stored null into "", so the String properties never return
     * null.
     */
    private fun getString(name: String) = sharedPrefer.getString(name, "") ?: ""

    private fun getBoolean(key: String, defValue: Boolean = false) =
            sharedPrefer.getBoolean(key, defValue)

    /**
     * -1 stands for an unset Int unless a caller passes another default.
     */
    private fun getInt(key: String, defValue: Int = -1) =
            sharedPrefer.getInt(key, defValue)

    /**
     * Each setter uses its own editor, so setting several properties in a row makes separate edits
     * rather than one atomic change like the userData setter.
     */
    private fun setString(key: String, value: String) {
        val editor = sharedPrefer.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun setBoolean(key: String, value: Boolean) {
        val editor = sharedPrefer.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun setInt(key: String, value: Int) {
        val editor = sharedPrefer.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * These strings are the keys saved on the device. Changing one leaves values stored under the
     * old key unreachable.
     */
    companion object {
        const val IS_FIRST_LOGIN = "isFirstLogin"
        const val IS_RIGHT_HAND = "isRightHand"
        const val IS_API_HAll_GROUP = "isApiHallGroup"

        const val ID = "id" // Old app setting
        const val ACCOUNT = "account"
        const val PASSWORD = "password" // Old app setting
        const val IS_REMEMBER = "isRemember"
        const val USER_ID = "userID"
        const val BALANCE = "balance"
        const val CURRENCY = "currency"
        const val HALL_ID = "hallID"
        const val PAYWAY = "payWay"
        const val LOGIN_RESULT = "loginResult"

        const val DEVICE_ID = "deviceId"
        const val RALLETO_ID = "ralleToID"
        const val RALLETO_TOKEN = "ralleToToken"
        const val RALLETO_DOWNLOAD_LINK = "ralleToDownloadLink"
        /**
         * The stored key is "ralleToLink", which differs from the constant's name; keep the string
         * itself unchanged so that existing values are still found.
         */
        const val RALLETO_BIND_LINK = "ralleToLink"
        const val RALLETO_SWITCH = "ralleToSwitch"
        const val RALLETO_ALREADY_BIND = "ralleToAlreadyBind"

        const val LAST_LOGIN_TIME = "lastLoginTime"
        const val STATE = "state"
        const val IS_TEST_ACC = "isTestAcc"
        const val IGNORE_PWD_CHG_STATE = "ignore_pwd_chg_state"
        const val WS_URL = "wsUrl"
        const val LEVEL_ID = "levelId"
        const val DEFAULT_LEVEL_ID = -1
        const val LAST_DOMAIN_CODE = "lastDomainCode"

        const val PATTERN_LOCK = "patternLock"
        const val WIDTH_MODE = "widthMode"
        const val GESTURE_LOGIN_ERR_TIMES = "gesture_login_err_times"
    }

    /**
     * Reads -1 before its first write, so a caller that adds 1 to an unset counter gets 0, not 1.
     */
    var gestureLoginErrTimes: Int
        get() = getInt(GESTURE_LOGIN_ERR_TIMES)
        set(value) = setInt(GESTURE_LOGIN_ERR_TIMES, value)
}
