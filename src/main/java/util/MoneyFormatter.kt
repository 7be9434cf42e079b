package util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Game-table amounts: thousands grouped with "," and up to two decimals, cut rather than rounded
 * up. The short form writes amounts from one million on in thousands with "K", as the chip labels
 * do (1000000 gives "1,000K", 500000 stays "500,000").
 */
object MoneyFormatter {
    private const val PATTERN = "#,##0.##"

    @JvmStatic
    @JvmOverloads
    fun format(amount: Number, short: Boolean = false): String {
        val value = BigDecimal(amount.toString())
        if (short && value.abs() >= BigDecimal(1_000_000)) {
            return decimalFormat(PATTERN).format(value.divide(BigDecimal(1000))) + "K"
        }
        return decimalFormat(PATTERN).format(value)
    }

    /**
     * The short form is format's; the long form is the plain number, ungrouped (1505.0 gives "1505"), as the
     * insurance panel writes its bet amount and reads it back with toLong().
     */
    @JvmStatic
    @JvmOverloads
    fun formatMoney(amount: Number, short: Boolean = false): String =
        if (short) format(amount, true) else decimalFormat("0.##").format(BigDecimal(amount.toString()))

    /** Odds as "1:x": 1.5 gives "1.5", 2.0 gives "2". */
    @JvmStatic
    fun formatOdds(odds: Number): String = decimalFormat("0.##").format(BigDecimal(odds.toString()))

    private fun decimalFormat(pattern: String): DecimalFormat =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.DOWN }
}

fun Number.moneyToShortStringWithChar(withChar: Boolean): String = MoneyFormatter.format(this, withChar)
