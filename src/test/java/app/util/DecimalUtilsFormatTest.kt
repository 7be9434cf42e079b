package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Amount text as the deposit pages show it, through DecimalUtils.kt's formatDecimal. */
class DecimalUtilsFormatTest {

    @Test
    fun amountsShowGroupedWithTwoDecimalsCutNotRounded() {
        assertEquals("1,234.50", 1234.5.formatDecimal())
        assertEquals("0.99", 0.999.formatDecimal())
        assertEquals("1,234,567", 1234567.89.formatDecimal("###,###,##0"))
        assertEquals("-20.00", (-20.0).formatDecimal())
    }
}
