/*
 * Picks one string from a fixed table of 37 keys for an account, using the account name, a
 * configured separator and the server time. The same account, separator and ten-minute time slot
 * always give the same key, and the choice moves on when the slot changes.
 */
package bbin.mobile.data.api.login.password

import app.di.AppConfig
import java.util.Date
import java.util.Locale

object LoginKeyGenerator {

    /**
     * Exposed as a plain static field, so Java code reads it directly without a getter.
     */
    @JvmField
    val keys = arrayOf(
        "LOGIN_KEY_PLACEHOLDER_00",
        "LOGIN_KEY_PLACEHOLDER_01",
        "LOGIN_KEY_PLACEHOLDER_02",
        "LOGIN_KEY_PLACEHOLDER_03",
        "LOGIN_KEY_PLACEHOLDER_04",
        "LOGIN_KEY_PLACEHOLDER_05",
        "LOGIN_KEY_PLACEHOLDER_06",
        "LOGIN_KEY_PLACEHOLDER_07",
        "LOGIN_KEY_PLACEHOLDER_08",
        "LOGIN_KEY_PLACEHOLDER_09",
        "LOGIN_KEY_PLACEHOLDER_10",
        "LOGIN_KEY_PLACEHOLDER_11",
        "LOGIN_KEY_PLACEHOLDER_12",
        "LOGIN_KEY_PLACEHOLDER_13",
        "LOGIN_KEY_PLACEHOLDER_14",
        "LOGIN_KEY_PLACEHOLDER_15",
        "LOGIN_KEY_PLACEHOLDER_16",
        "LOGIN_KEY_PLACEHOLDER_17",
        "LOGIN_KEY_PLACEHOLDER_18",
        "LOGIN_KEY_PLACEHOLDER_19",
        "LOGIN_KEY_PLACEHOLDER_20",
        "LOGIN_KEY_PLACEHOLDER_21",
        "LOGIN_KEY_PLACEHOLDER_22",
        "LOGIN_KEY_PLACEHOLDER_23",
        "LOGIN_KEY_PLACEHOLDER_24",
        "LOGIN_KEY_PLACEHOLDER_25",
        "LOGIN_KEY_PLACEHOLDER_26",
        "LOGIN_KEY_PLACEHOLDER_27",
        "LOGIN_KEY_PLACEHOLDER_28",
        "LOGIN_KEY_PLACEHOLDER_29",
        "LOGIN_KEY_PLACEHOLDER_30",
        "LOGIN_KEY_PLACEHOLDER_31",
        "LOGIN_KEY_PLACEHOLDER_32",
        "LOGIN_KEY_PLACEHOLDER_33",
        "LOGIN_KEY_PLACEHOLDER_34",
        "LOGIN_KEY_PLACEHOLDER_35",
        "LOGIN_KEY_PLACEHOLDER_36"
    )

    // The key index is the character sum of the lowercased account string plus the
    // number of ten-minute slots in the server time, modulo the key count.
    fun getKey(account: String, serverDate: Date): String {
        val separator = AppConfig.separator
        // The separator is appended before lowercasing, so its characters count in the sum too;
        // Locale.US keeps the lowercasing from depending on the device locale.
        val str = (account + separator).lowercase(Locale.US)
        var sum = 0
        for (ch in str.toCharArray()) {
            sum += ch.code
        }
        // Milliseconds become whole ten-minute slots: for example, 1,200,000 ms is 1200 s, or 20
        // min, which gives slot 2.
        val currentTimeInMinutes = java.lang.Math.floor(serverDate.time / 1000.toDouble() / 60 / 10).toInt()
        // 37 equals keys.size. For example, a character sum of 700 plus slot 2 gives 702 % 37 =
        // 36, the last key.
        val keyIndex = (sum + currentTimeInMinutes) % 37
        return keys[keyIndex]
    }
}
