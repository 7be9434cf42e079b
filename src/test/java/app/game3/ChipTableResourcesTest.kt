/*
 * Checks resource lookups that game and message code depend on: the label and images of
 * ChipTable's chips, the string each close-reason code resolves to, and view ids that must equal
 * ids defined elsewhere.
 */
package app.game3

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.message2.CloseReasonMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChipTableResourcesTest {

    /**
     * The Robolectric application, whose resources and string table back every check below.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun chipsCarryTheirLabelAndArt() {
        val chips = ChipTable(context.resources).chipMap
        assertEquals("MIN", chips["min"]!!.textStr)
        assertEquals("MAX", chips["max"]!!.textStr)
        val chip = chips["1000"]!!
        assertEquals("1,000", chip.textStr)
        // Both chip images must resolve to bitmap drawables, not merely to ids that exist.
        assertTrue(ContextCompat.getDrawable(context, chip.img_side) is BitmapDrawable)
        assertTrue(ContextCompat.getDrawable(context, chip.img_flat) is BitmapDrawable)
    }

    @Test
    fun closeReasonCodesShowTheirMessage() {
        // Each code string is first turned into a string resource id, and then the application
        // resolves that id to its text.
        assertEquals("You were disconnected for being idle",
            context.getString(CloseReasonMessages.getMessageResId("1689301")))
        assertEquals("Disconnected from the server",
            context.getString(CloseReasonMessages.getMessageResId("999")))
    }

    @Test
    fun fixedViewIdsKeepTheirNumbers() {
        // The integers themselves are compared, so if either id table is renumbered without the
        // other, this test fails.
        assertEquals(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner,
            com.game6.`in`.r1.R.id.view_tree_lifecycle_owner)
        assertEquals(app.view.ids.ViewIds.action_bar, com.game6.`in`.r1.R.id.action_bar)
    }
}
