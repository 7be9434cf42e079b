package app.model

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats amounts held as text. The default pattern groups thousands with "," and keeps two
 * decimals ("1234.5" gives "1,234.50"). Extra decimals are cut, never rounded up, as in
 * app.util.DecimalUtils. Text that is not a number comes back unchanged.
 */
object NumberFormatter {
    const val DEFAULT_PATTERN = "###,###,##0.00"

    @JvmStatic
    @JvmOverloads
    fun format(value: String?, pattern: String = DEFAULT_PATTERN): String {
        if (value == null) return ""
        val number = value.trim().replace(",", "").toBigDecimalOrNull() ?: return value
        return decimalFormat(pattern).format(number)
    }

    @JvmStatic
    @JvmOverloads
    fun format(value: Double, pattern: String = DEFAULT_PATTERN): String = format(value.toString(), pattern)

    @JvmStatic
    @JvmOverloads
    fun formatNumber(value: String?, pattern: String = DEFAULT_PATTERN): String = format(value, pattern)

    @JvmStatic
    fun formatBalance(value: String?): String = format(value)

    /** Drops a fraction made only of zeros: "1,000.00" gives "1,000", "1,000.50" stays. */
    @JvmStatic
    fun toMoney(value: String): String {
        val dot = value.lastIndexOf('.')
        if (dot < 0) return value
        return if (value.substring(dot + 1).all { it == '0' }) value.substring(0, dot) else value
    }

    @JvmStatic
    fun toDisplayText(value: String): String = toMoney(value)

    @JvmStatic
    fun formatAmount(value: String): String = toMoney(value)

    private fun decimalFormat(pattern: String): DecimalFormat =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.DOWN }
}

fun formatNumber(value: String?, pattern: String = NumberFormatter.DEFAULT_PATTERN): String =
    NumberFormatter.formatNumber(value, pattern)
