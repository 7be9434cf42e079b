package util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Table amounts: the short form matches the chip labels of the settings panel. */
class MoneyFormatterTest {

    @Test
    fun shortFormWritesMillionsInThousandsWithK() {
        assertEquals("500,000", MoneyFormatter.format(500000L, true))
        assertEquals("1,000K", MoneyFormatter.format(1000000L, true))
        assertEquals("100,000K", MoneyFormatter.format(100000000L, true))
        assertEquals("1,000,000", MoneyFormatter.format(1000000L))
    }

    @Test
    fun amountsAndOddsDropTrailingZerosAndCutExtraDecimals() {
        assertEquals("1,234.5", MoneyFormatter.formatMoney(1234.5))
        assertEquals("450", MoneyFormatter.formatMoney(450.0))
        assertEquals("0.99", MoneyFormatter.formatMoney(0.999))
        assertEquals("1.5", MoneyFormatter.formatOdds(1.5f))
        assertEquals("2", MoneyFormatter.formatOdds(2.0))
    }
}
