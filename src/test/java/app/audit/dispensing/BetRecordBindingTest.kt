package app.audit.dispensing

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.databinding2.BetRecordBinding
import bbin.mobile.data.api.deposit.AuditDepositResponse
import com.game6.`in`.r1.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BetRecordBindingTest {

    @Test
    fun betRowIsBoundFromItsLayoutAndFilledByTheAdapter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.item_dispensing_bet_info, null, false)
        // Built as GeneratedDataBinderMapper builds it for the tag layout/item_dispensing_bet_info_0.
        val binding = BetRecordBinding(null, root)

        assertSame(root.findViewById<View>(R.id.tvBetGameName), binding.tvBetGameName)
        assertSame(root.findViewById<View>(R.id.tvBetAmount), binding.tvBetAmount)
        assertSame(root.findViewById<View>(R.id.viewBet), binding.viewBet)
        assertSame(binding.root, root)

        // The first pass is held until the root is attached, then runs on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.hasPendingBindings())
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())

        BetListAdapter.BetViewHolder(binding).bind(AuditDepositResponse.Bet("120.5", "Slots"), true)
        assertEquals("Slots:", binding.tvBetGameName.text.toString())
        assertEquals("120.5", binding.tvBetAmount.text.toString())
        assertEquals(View.GONE, binding.viewBet.visibility)
    }
}
