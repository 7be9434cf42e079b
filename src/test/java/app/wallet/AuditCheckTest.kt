/*
 * Covers two withdrawal-audit pieces against WalletFixture's stub server. The audit row is rebuilt
 * from a fresh repository read after each server change: it shows not passed while bets are short
 * of the audit need, then passed once they reach it. The dispensing alert is shown on a bare
 * activity and found by its tag. Its confirm button must run the given action and dismiss the
 * dialog.
 */
package app.wallet

import android.os.Looper
import bbin.mobile.touch
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.app.Activity
import android.app.DialogFragment
import app.audit.dispensing.AuditInfoAdapter
import app.audit.dispensing.DispensingAlertDialog
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The audit a withdrawal waits for, as the audit rows show it, and the dispensing alert's confirm. */
@RunWith(RobolectricTestRunner::class)
class AuditCheckTest {

    private val fixture = WalletFixture()
    /**
     * A plain set-up activity serves both as the context for the row's parent and as the host of
     * the dialog.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = fixture.stop()

    /**
     * Reads the audit for the logged-in session with a blocking call; single() throws unless the
     * response holds exactly one audit entry.
     */
    private fun auditRow(): AuditInfoAdapter.AuditInfoViewHolder {
        val session = fixture.component.loginRepository.getSessionInfo()
        val audit = fixture.component.depositRepository.getAuditDeposit(session.userID, session.sid, "1").blockingFirst()
        return AuditInfoAdapter.AuditInfoViewHolder.FACTORY.create(FrameLayout(activity)).apply { bind(audit.audit_data.single()) }
    }

    @Test
    fun auditRowShowsNotPassedUntilTheBetsReachTheDeposit() {
        // 500 credited with 300 of betting needed, and no bets yet.
        fixture.server.credit("alice", "500", auditNeed = "300")
        auditRow().binding.apply {
            assertEquals("Deposit: 300.00", tvItemInfoDepositAmount.text.toString())
            assertEquals("300.00", tvAudit.text.toString())
            assertEquals("Not passed", tvNormalPass.text.toString())
            assertEquals("No admin fee", tvNormalGovmoney.text.toString())
            // Checking the bet tab swaps the normal section for the per-game bet list.
            rgType.check(R.id.rbBet)
            assertEquals(View.VISIBLE, rvBet.visibility)
            assertEquals(View.GONE, llNormal.visibility)
        }

        // A 300 bet meets the 300 need, so a freshly bound row reads passed.
        fixture.server.bet("alice", "300")
        auditRow().binding.apply {
            assertEquals("Passed", tvNormalPass.text.toString())
            assertEquals("Bet amount reached", tvPreferentialPassA.text.toString())
            // the bets by game, one row each; the last row hides its divider
            rvBet.measure(0, 0)
            rvBet.layout(0, 0, 1000, 1000)
            val row = rvBet.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Main wallet:", row.findViewById<TextView>(R.id.tvBetGameName).text.toString())
            assertEquals("300.00", row.findViewById<TextView>(R.id.tvBetAmount).text.toString())
            // With a single row, that row is the last one, so its divider is hidden.
            assertEquals(View.GONE, row.findViewById<View>(R.id.viewBet).visibility)
        }
    }

    @Test
    fun alertRunsItsConfirmActionAndCloses() {
        var confirmed = false
        // The <br> in the message is shown as a line break, as the next assertion expects.
        DispensingAlertDialog(activity).setMessage("Audit not passed<br>Withdraw anyway?").setButtonTexts()
            .setButtonActions(onConfirm = { confirmed = true }).show()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.fragmentManager.findFragmentByTag("dialogTag") as DialogFragment
        val view = dialog.view!!
        assertEquals("Audit not passed\nWithdraw anyway?", view.findViewById<TextView>(R.id.tvNoticeNsg).text.toString())
        touch(view.findViewById<Button>(R.id.btnConfirm))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        // After confirming, the fragment is gone from the manager.
        assertEquals(null, activity.fragmentManager.findFragmentByTag("dialogTag"))
    }
}
