/*
 * Resolves currency codes to icons and display names through the Currency table, ignoring case,
 * and holds the member's code as set through setCurrency.
 */
package app.model

import android.content.Context
import com.game6.`in`.r1.R
import java.util.Locale

class CurrencyResources(private val context: Context) {

    /** The member's currency code, as MemberViewModel sets it. */
    var currencyCode: String = ""
        private set

    fun setCurrency(currency: String) {
        currencyCode = currency
    }

    fun findCurrencyIcon(currency: String): Int {
        for (value in Currency.values()) {
            if (value.code == currency.lowercase(Locale.US)) return value.iconRes
        }
        // 0 is returned when no code matches, so callers get no drawable id.
        return 0
    }

    fun getCurrencyName(currency: String): String {
        // An unknown code falls back to the USD_pic string instead of failing.
        return context.getString(
            Currency.values()
                .find { it.code == currency.lowercase(Locale.US) }?.nameRes ?: R.string.USD_pic
        )
    }
}
