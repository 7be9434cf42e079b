package bbin.mobile.data.source.local

import org.junit.Assert.assertEquals
import org.junit.Test

/** The home order list goes into one database column and comes back unchanged. */
class ConvertersOrderListTest {

    @Test
    fun orderListSurvivesTheColumn() {
        val converters = Converters()
        val order = listOf("casino", "live", "lottery")
        assertEquals(order, converters.revertOrderList(converters.convertOrderList(order)))
        assertEquals(emptyList<String>(), converters.revertOrderList(converters.convertOrderList(emptyList())))
    }
}
