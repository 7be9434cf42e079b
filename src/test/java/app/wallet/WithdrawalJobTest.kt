/*
 * Drives DispensingSendViewModel directly, with no page, against a TenantApiServer on which
 * WalletFixture has registered and signed in alice. Each outcome is read in one of two ways: from
 * the view model's result LiveData, or from the refusals list that the RxJava error handler fills.
 * setUp seeds the same starting state for every test: a balance of 1000 with an audit need of 300,
 * withdrawal password 1234 and bank 7. applyByBank is the shared step: it records the state, sets
 * the fields, applies, waits, and returns only a refusal that this call added. tearDown resets the
 * Rx plugins before it stops the fixture.
 */
package app.wallet

import app.audit.dispensing.DepositType
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Withdrawal through the dispensing page's view model against the stand-in: the audit check, the bank, crypto,
 * CGPay and GouBau applications with the withdrawal password, and the refusals (audit, balance, limits, password).
 * The view model passes refusals on to the app's Rx error handler, where the test collects them.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, registration and
     * signed-in session.
     */
    private val fixture = WalletFixture()
    /**
     * Only grows; applyByBank finds the refusals from its own call by the size the list had before
     * that call.
     */
    private val refusals = mutableListOf<String>()
    private lateinit var viewModel: DispensingSendViewModel

    @Before
    fun setUp() {
        // Walks the cause chain to the innermost throwable and keeps its message, or an empty
        // string when it has none; wrapped errors therefore still yield texts such as "Wrong
        // withdrawal password".
        RxJavaPlugins.setErrorHandler { refusals += generateSequence(it) { e -> e.cause }.last().message.orEmpty() }
        // With auditNeed 300 and no bets, the check answers "N" and a bank withdrawal is refused
        // with "bets 0.00 of 300.00".
        fixture.server.credit("alice", "1000", auditNeed = "300")
        fixture.server.setWithdrawalPassword("alice", "1234")
        fixture.server.bindBank("alice", "7", "Example Bank 6222")
        viewModel = fixture.viewModel(DispensingSendViewModel::class.java)
        // Keeps each LiveData active with an empty observer, so any that only compute while
        // observed still publish the values the tests read through .value.
        listOf(viewModel.displayData, viewModel.checkDispensingResult, viewModel.applyDispensingResult, viewModel.applyCryptoResult,
            viewModel.applyCgPayResult, viewModel.cgPayAccount, viewModel.bindWallet).forEach { it.observeForever { } }
    }

    @After
    fun tearDown() {
        // Puts RxJava's error handling back to its default, so errors from this test no longer
        // reach this instance's list.
        RxJavaPlugins.reset()
        fixture.stop()
    }

    /** Applies by bank for [amount] with [password]; returns the refusal, or null when the withdrawal went through. */
    private fun applyByBank(amount: String, password: String = "1234"): String? {
        // The wait compares by identity, so a new result object counts even when it equals the old
        // one.
        val before = viewModel.applyDispensingResult.value
        // Example: with one refusal already listed, refused is 1 and getOrNull(1) is the refusal
        // this call added, or null if it added none.
        val refused = refusals.size
        viewModel.bankId = "7"
        // The wrong-password test below shows that the view model takes the withdrawal password
        // from accountNo.
        viewModel.accountNo = password
        viewModel.amountText = amount
        viewModel.applyDispensing()
        // Ends on a new result, on a new refusal, or after 20 seconds; a timeout leaves the return
        // value null.
        fixture.waitFor { viewModel.applyDispensingResult.value !== before || refusals.size > refused }
        return refusals.getOrNull(refused)
    }

    @Test
    fun bankWithdrawalWaitsForTheAuditThenLowersTheBalance() {
        viewModel.getDispensingDisplay()
        fixture.waitFor { viewModel.displayData.value != null }
        assertEquals("1000.00", viewModel.displayData.value!!.bb_balance)
        assertEquals(mapOf("7" to "Example Bank 6222"), viewModel.displayData.value!!.withdraw_bank)

        viewModel.checkDispensing()
        fixture.waitFor { viewModel.checkDispensingResult.value != null }
        // No bets yet, so the audit check does not pass.
        assertEquals("N", viewModel.checkDispensingResult.value!!.peekContent().pass)
        assertEquals("The audit is not passed: bets 0.00 of 300.00", applyByBank("200"))

        fixture.server.bet("alice", "300")
        viewModel.checkDispensing()
        // The earlier "N" is already non-null, so the wait must look for the "Y".
        fixture.waitFor { viewModel.checkDispensingResult.value!!.peekContent().pass == "Y" }
        assertEquals(null, applyByBank("200"))
        assertEquals("200.00", viewModel.applyDispensingResult.value!!.peekContent().cash)
        // 1000.00 less the 200 withdrawn.
        assertEquals("800.00", fixture.server.balanceOf("alice"))
    }

    @Test
    fun refusedAboveTheBalanceOutsideTheLimitsOrWithAWrongPassword() {
        fixture.server.bet("alice", "300")
        // With a maximum of 900, both 950 and 0.5 fall outside the range the refusal names.
        fixture.server.withdrawalMax = "900".toBigDecimal()
        // 100 is inside the limits and the balance, so the password is the only reason for this
        // refusal.
        assertEquals("Wrong withdrawal password", applyByBank("100", password = "0000"))
        assertEquals("The amount must be from 1.00 to 900.00", applyByBank("950"))
        assertEquals("The amount must be from 1.00 to 900.00", applyByBank("0.5"))
        // Raises the maximum so that 1000.01 breaks only the balance rule.
        fixture.server.withdrawalMax = "5000".toBigDecimal()
        assertEquals("The amount is above the balance", applyByBank("1000.01"))
        // No attempt went through, so the balance is untouched.
        assertEquals("1000.00", fixture.server.balanceOf("alice"))
    }

    @Test
    fun cryptoCGPayAndGouBauWithdrawals() {
        fixture.server.bet("alice", "300")
        viewModel.bindCryptoWallet("1", "TXaddress1")
        fixture.waitFor { viewModel.bindWallet.value != null }
        viewModel.bankId = "1"
        viewModel.accountNo = "1234"
        viewModel.walletAddress = "TXaddress1"
        viewModel.amountText = "100"
        viewModel.applyCrypto()
        fixture.waitFor { viewModel.applyCryptoResult.value != null }
        assertEquals("100.00", viewModel.applyCryptoResult.value!!.peekContent().strCryptoCash)

        fixture.server.bindCGPay("alice", "cg-7")
        viewModel.fetchCGPayAccount()
        fixture.waitFor { viewModel.cgPayAccount.value != null }
        // Fetching the CGPay account writes the bound account into bankId.
        assertEquals("cg-7", viewModel.bankId)
        viewModel.cgId = "Alice"
        viewModel.amountText = "50"
        viewModel.selectBankId.value = "1"
        viewModel.selectDispensingMethod(DepositType.CGPay)
        viewModel.applyCgPay()
        fixture.waitFor { viewModel.applyCgPayResult.value != null }
        // Kept so the GouBau wait can tell its result apart from this one by identity.
        val cgPay = viewModel.applyCgPayResult.value
        viewModel.selectDispensingMethod(DepositType.GouBauPay)
        viewModel.applyCgPay()
        fixture.waitFor { viewModel.applyCgPayResult.value !== cgPay }

        assertTrue(refusals.toString(), refusals.isEmpty())
        // amountText stays "50" for GouBau, so the total is 1000 less 100 crypto, 50 CGPay and 50
        // GouBau.
        assertEquals("800.00", fixture.server.balanceOf("alice"))
    }
}
