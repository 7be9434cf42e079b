package app.deposit

import android.view.View
import bbin.mobile.frame
import bbin.mobile.touch
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import android.os.Looper
import app.databinding2.LayoutPaymentChannelBinding
import app.databinding2.PayCompanyBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import bbin.mobile.ui.fragment.deposit.InBankFragment
import bbin.mobile.ui.fragment.deposit.PayCompanyFragment
import bbin.mobile.ui.fragment.deposit.PayMethodFragment
import bbin.mobile.ui.fragment.deposit.YourBankFragment
import app.deposit.bank.PayBankFragment
import app.model.ChannelState
import app.model.NavigationTarget
import bbin.mobile.ui.fragment.deposit.CGPayLoginFragment
import app.wallet.WalletFixture
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.tenant.TenantApiServer
import java.time.Duration

/**
 * The bank deposit from the launcher: a logged-in member taps the Deposit tab, whose first method (the stand-in's
 * bank) shows its bank and channel and none of the CGPay or crypto controls (nor does the QR method's page, tried
 * before an app-pay deposit); an amount above the channel's limit is marked and can't be sent, two amounts inside it
 * are sent (a deposit opens the processing orders over the tabs; back on the tab for the next) and kept by the
 * stand-in. A member who binds CGPay on the tab then gets CGPay's banks, deposits with the CGPay password (a wrong one
 * refused) and, back on the tab, is shown CGPay's page again, not the binding. An app-pay deposit opens the vendor's
 * pay page; a GouBau deposit waits for the member's binding. The crypto method: its rate part, a deposit sent once the
 * rate is confirmed (the amount converted), then the order's wallet part, where the member's wallet is bound. The
 * company transfer: the fields its display asks for, the bank, way and account (its bank picked in the bank-name
 * panel) picked on their pages (the your-bank page's other banks, the member's own, listed and searched), an amount above the display's limit refused, one inside it sent and kept, the done
 * panel's button opening the processing orders; the fields the tenant asks (two settings) shown and sent. A bank's
 * second channel picked by a touch on its name. The view model's own limit rule: a channel without upper limit.
 */
@RunWith(RobolectricTestRunner::class)
class PayBankDepositTest {

    private val fixture = WalletFixture("bob")
    private lateinit var viewModel: PayBankViewModel

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun theDepositTabSendsBankDepositsInsideTheChannelLimits() {
        val activity = fixture.launch()
        val tab = fixture.screen(activity) as MainTabFragment
        // the tabs are the footer menu the stand-in serves
        fixture.waitFor { tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal) != null }
        touch(tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal))
        fun page() = tab.getTabFragments()[NavigationTarget.Deposit.ordinal]?.takeIf { it.isAdded }?.childFragmentManager?.fragments
            ?.filterIsInstance<PayBankFragment>()?.firstOrNull()
        fixture.waitFor { page()?.view != null && page()!!.binding.recyclerView.adapter?.itemCount == 1 }
        val banks = page()!!.requireView().findViewById<ViewGroup>(R.id.bankExpandableView)
        assertEquals(listOf("Example Bank"), (0 until banks.childCount).map { (banks.getChildAt(it) as TextView).text.toString() })
        val form = page()!!.binding
        assertEquals(emptyList<String>(), otherWaysShown(form))

        form.etMoney.setText("6000")
        assertEquals("The maximum amount is 5,000", form.tvMoneyErr.text.toString())
        assertFalse(form.btnSend.isEnabled)

        send(form, "600")
        // the order's pay page opens in the browser, and the processing orders over the tabs
        fixture.waitFor { shadowOf(activity).peekNextStartedActivity() != null && fixture.screen(activity) !is MainTabFragment }
        assertEquals("${fixture.baseUrl}pay/D1", shadowOf(activity).nextStartedActivity.dataString)
        // back on the Deposit tab, a second deposit
        activity.onBackPressedDispatcher.onBackPressed()
        fixture.waitFor {
            fixture.screen(activity) is MainTabFragment && page()?.view != null && page()!!.binding.recyclerView.adapter?.itemCount == 1
        }
        send(page()!!.binding, "1200")
        assertEquals(listOf("PayBank 1 11 600.00", "PayBank 1 11 1200.00"), fixture.server.depositsOf("bob"))
    }

    @Test
    fun aBanksSecondChannelIsPickedByATouchOnItsName() {
        fixture.server.depositBanks[0] = TenantApiServer.DepositBank("PayBank", "1", "Example Bank", "3", listOf(
            TenantApiServer.DepositChannel("11", "Online banking", "100", "5000"), TenantApiServer.DepositChannel("12", "Mobile banking", "100", "20000")))
        val activity = fixture.launch()
        val form = openMethod(activity, "PayBank", "Example Bank").binding
        fun channel(i: Int) = form.recyclerView.getChildAt(i).findViewById<TextView>(R.id.btn)
        fixture.waitFor { form.recyclerView.childCount == 2 }
        assertEquals(listOf("Online banking", "Mobile banking"), (0..1).map { channel(it).text.toString() })
        // each channel picked in turn takes its own limits
        tap(channel(1))
        form.etMoney.setText("6000")
        assertTrue(form.btnSend.isEnabled)
        tap(channel(0))
        form.etMoney.setText("6000")
        assertEquals("The maximum amount is 5,000", form.tvMoneyErr.text.toString())
        tap(channel(1))
        send(form, "6000")
        assertEquals(listOf("PayBank 1 12 6000.00"), fixture.server.depositsOf("bob"))
    }

    /** The processing orders' page, opened over the tabs with its title. */
    private fun assertProcessingOrdersOpen(activity: FragmentActivity) {
        fixture.waitFor { fixture.screen(activity) is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
        val title = activity.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.tvTitle)
        fixture.waitFor { title.text.toString() == "Processing orders" }
        assertEquals("Processing orders", title.text.toString())
    }

    /** The CGPay and crypto controls that [form] shows, by id. */
    private fun otherWaysShown(form: LayoutPaymentChannelBinding) = listOf(form.rgVerityWays, form.etCGPayPassword,
        form.tvCGPayAmount, form.btnHowToUse, form.tvTransferredValue, form.btnConfirmExchangeRate, form.tvWalletAddress,
        form.btnCopyWalletText, form.btnDownloadQRCode, form.etCryptoWalletAddress, form.btnBindCryptoConfirm)
        .filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) }

    @Test
    fun aMemberWhoBindsCGPayOnTheDepositTabDepositsWithItsPasswordAndKeepsItsPage() {
        fixture.server.depositBanks += TenantApiServer.DepositBank("CGPayDeposit", "4", "CG Wallet", "7",
            listOf(TenantApiServer.DepositChannel("41", "CGPay", "10", "0")))
        val activity = fixture.launch()
        fun tab() = fixture.screen(activity) as MainTabFragment
        fixture.waitFor { tab().binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal) != null }
        touch(tab().binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal))
        fun hub() = (fixture.screen(activity) as? MainTabFragment)?.getTabFragments()?.get(NavigationTarget.Deposit.ordinal)?.takeIf { it.isAdded }
        fun cgPay() = hub()?.view?.findViewById<RadioGroup>(R.id.rgPayMethod)?.children
            ?.firstOrNull { (it as RadioButton).text == "CGPayDeposit" }
        fixture.waitFor { cgPay() != null }
        touch(cgPay()!!)
        fun login() = hub()!!.childFragmentManager.fragments.filterIsInstance<CGPayLoginFragment>().firstOrNull()?.view
        fixture.waitFor { login() != null }
        val bind = login()!!.findViewById<Button>(R.id.btnCGPayBind)
        assertEquals("Bind", bind.text.toString())
        touch(bind)
        // the bind dialog (other dialogs share its tag)
        fun bindDialog() = (activity.fragmentManager.findFragmentByTag("dialogTag") as? android.app.DialogFragment)?.view
            ?.takeIf { it.findViewById<View>(R.id.btnDownload) != null }
        fixture.waitFor { bindDialog() != null }
        assertEquals(listOf("Cancel", "Save the QR code"),
            listOf(R.id.btnCancel, R.id.btnDownload).map { bindDialog()!!.findViewById<Button>(it).text.toString() })
        // the member scans the binding code with the CGPay app; the bind dialog sees the account bound
        fixture.server.bindCGPay("bob", "cg-7", "cg-pass")
        fun page() = hub()?.childFragmentManager?.fragments?.filterIsInstance<PayBankFragment>()?.firstOrNull()?.takeIf { it.view != null }
        fun banks() = page()?.view?.findViewById<ViewGroup>(R.id.bankExpandableView)?.children?.map { (it as TextView).text.toString() }?.toList()
        fixture.waitFor { !banks().isNullOrEmpty() && page()!!.binding.recyclerView.adapter?.itemCount == 1 }
        assertEquals(listOf("CG Wallet"), banks())

        // a wrong CGPay password is refused, the member's own goes through
        val form = page()!!.binding
        assertEquals(listOf("etCGPayPassword", "tvCGPayAmount", "btnHowToUse"), otherWaysShown(form))
        form.etMoney.setText("100")
        form.etCGPayPassword.setText("guess")
        tap(form.btnSend)
        fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvDialogContent)?.text?.toString()
        fixture.waitFor { message()?.startsWith("Wrong CGPay password") == true }
        assertEquals(emptyList<String>(), fixture.server.depositsOf("bob"))
        ShadowDialog.getLatestDialog().dismiss()
        form.etCGPayPassword.setText("cg-pass")
        tap(form.btnSend)
        fixture.waitFor { fixture.server.depositsOf("bob").isNotEmpty() }
        assertEquals(listOf("CGPayDeposit 4 41 100.00"), fixture.server.depositsOf("bob"))

        // back on the tab after the deposit's page, the bound member is shown CGPay's page, not the binding again
        fixture.waitFor { fixture.screen(activity) !is MainTabFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        fixture.waitFor { page() != null }
        assertEquals(emptyList<CGPayLoginFragment>(), hub()!!.childFragmentManager.fragments.filterIsInstance<CGPayLoginFragment>())
        assertEquals(ChannelState.CGPayDeposit, page()!!.viewModel.depositMethod)
    }

    @Test
    fun anAppPayDepositOpensTheVendorsPayPage() {
        fixture.server.depositBanks += TenantApiServer.DepositBank("PayApp", "5", "App Pay", "9",
            listOf(TenantApiServer.DepositChannel("51", "Wallet app", "50", "3000")))
        val activity = fixture.launch()
        // the QR method's page shows none of the CGPay or crypto controls either
        assertEquals(emptyList<String>(), otherWaysShown(openMethod(activity, "PayQRCode", "QR Pay").binding))
        send(openMethod(activity, "PayApp", "App Pay").binding, "200")
        fixture.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("${fixture.baseUrl}pay/A1", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(listOf("PayApp 5 51 200.00"), fixture.server.depositsOf("bob"))
    }

    @Test
    fun aGouBauPayDepositWaitsForTheBindingThenGoesThrough() {
        fixture.server.depositBanks += TenantApiServer.DepositBank("GouBauPay", "6", "GouBau", "8",
            listOf(TenantApiServer.DepositChannel("61", "GouBau wallet", "10", "0")))
        val activity = fixture.launch()
        val page = openMethod(activity, "GouBauPay", "GouBau")
        // not bound: the bind dialog with its code; it asks again every 10 s and closes once the member is bound
        fixture.waitFor { activity.fragmentManager.findFragmentByTag("dialogTag") != null }
        fixture.server.bindCGPay("bob", "gb-7")
        fixture.waitFor { activity.fragmentManager.findFragmentByTag("dialogTag") == null }
        send(page.binding, "300")
        assertEquals(listOf("GouBauPay 6 61 300.00"), fixture.server.depositsOf("bob"))
    }

    /** Taps the Deposit tab, then its method [method], and waits for the method's page to show [bank] and its channel. */
    private fun openMethod(activity: FragmentActivity, method: String, bank: String): PayBankFragment {
        val tab = fixture.screen(activity) as MainTabFragment
        fixture.waitFor { tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal) != null }
        touch(tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal))
        fun hub() = tab.getTabFragments()[NavigationTarget.Deposit.ordinal]?.takeIf { it.isAdded }
        fun radio() = hub()?.view?.findViewById<RadioGroup>(R.id.rgPayMethod)?.children?.firstOrNull { (it as RadioButton).text == method }
        fixture.waitFor { radio() != null }
        touch(radio()!!)
        fun page() = hub()!!.childFragmentManager.fragments.filterIsInstance<PayBankFragment>().firstOrNull { f ->
            f.view?.findViewById<ViewGroup>(R.id.bankExpandableView)?.children?.any { (it as TextView).text == bank } == true
        }
        fixture.waitFor { page() != null && (page()!!.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return page()!!
    }

    /** From the launcher, the Deposit tab's method [key]: its hub (the Deposit tab's page). */
    private fun openMethod(key: String): Fragment {
        val activity = fixture.launch()
        val tab = fixture.screen(activity) as MainTabFragment
        fixture.waitFor { tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal) != null }
        touch(tab.binding.navView.findViewById<View>(NavigationTarget.Deposit.ordinal))
        fun method() = tab.getTabFragments()[NavigationTarget.Deposit.ordinal]?.takeIf { it.isAdded }?.view
            ?.findViewById<RadioGroup>(R.id.rgPayMethod)?.children?.firstOrNull { (it as RadioButton).text == key }
        fixture.waitFor { method() != null }
        touch(method()!!)
        return tab.getTabFragments()[NavigationTarget.Deposit.ordinal]!!
    }

    @Test
    fun anOtherDepositWaysRowShowsItsTitleAndATouchOpensItsPage() {
        fixture.server.depositMethods += "OtherDeposit"
        fixture.server.otherDeposits += "Voucher" to "/m/member/voucher"
        val hub = openMethod("OtherDeposit")
        fun row() = hub.childFragmentManager.fragments.filterIsInstance<app.deposit.bank.OtherDepositFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)
        fixture.waitFor { row() != null }
        assertEquals("Voucher", row()!!.findViewById<TextView>(R.id.tvTitle).text.toString())
        touch(row()!!.findViewById(R.id.layoutOtherDeposit))
        // the way's page opens on the web host
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!.endsWith("/m/member/voucher"))
    }

    /** The Deposit tab's company-transfer form, once its display has come: the hub and the form. */
    private fun companyForm(): Pair<Fragment, PayCompanyBinding> {
        val hub = openMethod("PayCompany")
        fun page() = hub.childFragmentManager.fragments.filterIsInstance<PayCompanyFragment>().firstOrNull { it.view != null }
        fixture.waitFor { page()?.let { (it.viewDataBinding as PayCompanyBinding).svInput.visibility == View.VISIBLE } == true }
        return hub to page()!!.viewDataBinding as PayCompanyBinding
    }

    /** The first row of the hub's shown [type] page. */
    private fun firstRow(hub: Fragment, type: Class<out Fragment>) = hub.childFragmentManager.fragments
        .firstOrNull { type.isInstance(it) && it.view != null }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)

    /** The member's bank (of the banks with a company account, the "with account" tab) and the way, each picked on its page. */
    private fun pickBankAndWay(hub: Fragment, form: PayCompanyBinding) {
        fun rows(type: Class<out Fragment>) = firstRow(hub, type)
        fun yourBank() = hub.childFragmentManager.fragments.firstOrNull { it is YourBankFragment && it.view != null }?.view
        tap(form.clYourBank)
        fixture.waitFor { yourBank() != null }
        tap(yourBank()!!.findViewById<TabLayout>(R.id.tabType).getTabAt(2)!!.view)
        fixture.waitFor { rows(YourBankFragment::class.java) != null }
        tap(rows(YourBankFragment::class.java)!!)
        fixture.waitFor { form.tvYourBank.text.toString() == "Example Bank" }
        tap(form.clWay)
        fixture.waitFor { rows(PayMethodFragment::class.java) != null }
        tap(rows(PayMethodFragment::class.java)!!)
        fixture.waitFor { form.tvWay.text.toString() == "Online transfer" }
    }

    @Test
    fun everyBankOfTheWithAccountTabShowsAndOneIsPicked() {
        fixture.server.bindBank("bob", "3", "Bob's bank 6210")
        fixture.server.bindBank("bob", "4", "Cedar Savings")
        fixture.server.companyAccounts += TenantApiServer.CompanyAccount(2, 8, "Harbour Bank", "Harbour Trading 6228 1234")
        val (hub, form) = companyForm()
        fun yourBank() = hub.childFragmentManager.fragments.firstOrNull { it is YourBankFragment && it.view != null }?.view
        tap(form.clYourBank)
        fixture.waitFor { yourBank() != null }
        val list = yourBank()!!.findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = list.children.map { it.findViewById<TextView>(R.id.tvBankName).text.toString() }.toList()
        // the other banks: the member's own, with no company account; the search box finds them by part of a name
        tap(yourBank()!!.findViewById<TabLayout>(R.id.tabType).getTabAt(1)!!.view)
        fixture.waitFor { list.adapter?.itemCount == 2 }
        frame(list)
        assertEquals(listOf("Bob's bank 6210", "Cedar Savings"), names())
        val search = yourBank()!!.findViewById<SearchView>(R.id.svYourBank)
        assertEquals("Search the other banks by name", search.queryHint.toString())
        search.setQuery("cedar", false)
        fixture.waitFor { list.adapter?.itemCount == 1 }
        frame(list)
        assertEquals(listOf("Cedar Savings"), names())
        tap(yourBank()!!.findViewById<TabLayout>(R.id.tabType).getTabAt(2)!!.view)
        fixture.waitFor { list.adapter?.itemCount == 2 }
        frame(list)
        assertEquals(listOf("Example Bank", "Harbour Bank"), names())
        tap(list.getChildAt(1))
        fixture.waitFor { form.tvYourBank.text.toString() == "Harbour Bank" }
        assertEquals("Harbour Bank", form.tvYourBank.text.toString())
    }

    /** Touches [view] a moment after the last tap (buttons take one tap a second). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view)
    }

    @Test
    fun aCryptoDepositIsSentAtTheConfirmedRateAndTheWalletBoundOnTheOrdersPage() {
        fixture.server.depositBanks += TenantApiServer.DepositBank("CryptoDeposit", "525", "USDT-TRC20", "9",
            listOf(TenantApiServer.DepositChannel("91", "USDT", "10", "0")))
        val form = cryptoPage(openMethod("CryptoDeposit"))
        // the rate part; the wallet part waits for an order
        assertEquals(listOf("tvTransferredValue", "btnConfirmExchangeRate"), otherWaysShown(form))
        form.etMoney.setText("25")
        assertFalse(form.btnSend.isEnabled)
        // the rate the stand-in quotes (0.14 a unit) converts the amount and enables the send button
        tap(form.btnConfirmExchangeRate)
        fixture.waitFor { form.btnSend.isEnabled }
        assertEquals("3.50", form.tvTransferredValue.text.toString())
        tap(form.btnSend)
        fixture.waitFor { form.tvWalletAddress.text.isNotEmpty() }
        assertEquals(listOf("CryptoDeposit 525 91 25.00"), fixture.server.depositsOf("bob"))
        // the order's wallet part in place of the rate part
        assertEquals(listOf("tvWalletAddress", "btnCopyWalletText", "btnDownloadQRCode", "etCryptoWalletAddress", "btnBindCryptoConfirm"),
            otherWaysShown(form))
        assertTrue(form.tvWalletAddress.text.startsWith("T"))
        assertEquals(listOf("Deposit", "Confirm", "Copy address", "Save QR code"),
            listOf(form.btnSend, form.btnConfirmExchangeRate, form.btnCopyWalletText, form.btnDownloadQRCode).map { it.text.toString() })
        tap(form.btnCopyWalletText)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        // the member's own wallet, bound there
        form.etCryptoWalletAddress.setText("0xWallet")
        assertEquals("A TRC20 address starts with T", form.tvCryptoWalletAddressHint.text.toString())
        assertFalse(form.btnBindCryptoConfirm.isEnabled)
        form.etCryptoWalletAddress.setText("TWallet1")
        assertEquals("Bind", form.btnBindCryptoConfirm.text.toString())
        tap(form.btnBindCryptoConfirm)
        fixture.waitFor { ShadowToast.getTextOfLatestToast() == "Wallet address bound" }
        assertEquals(mapOf("525" to "TWallet1"), fixture.server.cryptoWalletsOf("bob"))
    }

    private fun cryptoPage(hub: Fragment): LayoutPaymentChannelBinding {
        fun page() = hub.childFragmentManager.fragments.filterIsInstance<PayBankFragment>()
            .firstOrNull { it.arguments?.getSerializable("DepositMethodKey") == ChannelState.CryptoDeposit && it.view != null }
        fixture.waitFor { page()?.binding?.recyclerView?.adapter?.itemCount == 1 }
        return page()!!.binding
    }

    @Test
    fun aCompanyTransferIsSentInsideTheLimitsTheDisplayGives() {
        fixture.server.bindBank("bob", "3", "Bob's bank 6210")
        val (hub, form) = companyForm()
        // the fields the display asks for; it asks for no extra field, and no way here for province, city or branch
        assertEquals(listOf("etDepositAmount", "etName"), listOf(form.etDepositAmount, form.etName, form.etProvince, form.etCity,
            form.etBranch, form.etIDNum, form.etPhone, form.etTransferCode, form.etATMCode, form.etTradeNum, form.etCardNum, form.etMemo)
            .filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) })
        pickBankAndWay(hub, form)
        // the account to pay into, picked on its page after its bank is picked in the bank-name panel
        tap(form.clInBank)
        fun inBank() = hub.childFragmentManager.fragments.firstOrNull { it is InBankFragment && it.view != null }?.view
        fixture.waitFor { inBank() != null }
        tap(inBank()!!.findViewById(R.id.btnUnfold))
        fun names() = inBank()!!.findViewById<RecyclerView>(R.id.rvBankNames)
        // the panel offers the bank of the account matched to the member's bank
        fixture.waitFor { names().childCount == 1 }
        assertEquals("Example Bank", names().getChildAt(0).findViewById<TextView>(R.id.tvBankName).text.toString())
        tap(names().getChildAt(0).findViewById(R.id.layoutBankName))
        val tabs = inBank()!!.findViewById<TabLayout>(R.id.tabs)
        fixture.waitFor { !inBank()!!.findViewById<View>(R.id.clUnFold).isShown && tabs.selectedTabPosition == 1 }
        assertEquals("Example Bank", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        tap(firstRow(hub, InBankFragment::class.java)!!)
        fixture.waitFor { form.tvInBankValue.isShown && form.tvInBankValue.text.toString() == "Example Bank" }
        form.etName.setText("Bob Lee")

        form.etDepositAmount.setText("60000")
        tap(form.btnSend)
        assertEquals("The amount is above the maximum", form.tvInBankAmountHint.text.toString())
        form.etDepositAmount.setText("700")
        tap(form.btnSend)
        fixture.waitFor { fixture.server.depositsOf("bob").isNotEmpty() }
        assertEquals(listOf("PayCompany 7 1 700.00"), fixture.server.depositsOf("bob"))
        fixture.waitFor { form.clDone.visibility == View.VISIBLE }
        assertEquals("Example Co. Ltd 6222 0000 1111", form.payCompanyDone.tvDoneManValue.text.toString())
        assertEquals(listOf("Deposit", "View transactions"), listOf(form.btnSend, form.payCompanyDone.btnCheckRecord).map { it.text.toString() })
        // below the done panel's rows, its button opens the processing orders
        tap(form.payCompanyDone.btnCheckRecord)
        assertProcessingOrdersOpen(hub.requireActivity())
    }

    /** The company form's fields shown as the tenant asks [fields], sent typed in [typed] (with name and amount) and kept. */
    private fun companyTransferAsking(fields: Map<String, Int>, typed: Map<Int, String>, shown: List<String>): Map<String, String> {
        fixture.server.payCompanyFields = fields
        fixture.server.bindBank("bob", "3", "Bob's bank 6210")
        val (hub, form) = companyForm()
        pickBankAndWay(hub, form)
        assertEquals(shown, listOf(form.etDepositAmount, form.etName, form.etProvince, form.etCity, form.etBranch, form.etIDNum,
            form.etPhone, form.etTransferCode, form.etATMCode, form.etTradeNum, form.etCardNum, form.etMemo)
            .filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) })
        form.etName.setText("Bob Lee")
        form.etDepositAmount.setText("700")
        typed.forEach { (id, text) -> form.root.findViewById<android.widget.EditText>(id).setText(text) }
        tap(form.btnSend)
        fixture.waitFor { fixture.server.depositsOf("bob").isNotEmpty() }
        assertEquals(listOf("PayCompany 7 1 700.00"), fixture.server.depositsOf("bob"))
        return fixture.server.companyTransferFieldsOf("bob").single()
    }

    @Test
    fun theCompanyFormAsksAndSendsTheFieldsTheTenantAsks() {
        val sent = companyTransferAsking(mapOf("idNumber" to 2, "memo" to 1, "tradeNumber" to 1),
            mapOf(R.id.etIDNum to "A123456789", R.id.etTradeNum to "T88"), listOf("etDepositAmount", "etName", "etIDNum", "etTradeNum", "etMemo"))
        assertEquals(mapOf("idNumber" to "A123456789", "tradeNumber" to "T88"), sent)
    }

    @Test
    fun theCompanyFormAsksThePhoneAndTheBranchWhenTheTenantDoes() {
        companyTransferAsking(mapOf("cellphone" to 2, "branch" to 2),
            mapOf(R.id.etPhone to "0912345678", R.id.etProvince to "East", R.id.etCity to "Harbour", R.id.etBranch to "Main"),
            listOf("etDepositAmount", "etName", "etProvince", "etCity", "etBranch", "etPhone"))
        fixture.waitFor { fixture.server.companyTransferFieldsOf("bob").single().containsKey("branch") }
        assertEquals(mapOf("cellphone" to "0912345678", "branch" to "EastProvinceHarbourCountyMainBranch"),
            fixture.server.companyTransferFieldsOf("bob").single())
    }

    /** Types [amount] and taps send a moment later (the button takes one tap a second). */
    private fun send(form: LayoutPaymentChannelBinding, amount: String) {
        val sent = fixture.server.depositsOf("bob").size
        form.etMoney.setText(amount)
        assertTrue(form.btnSend.isEnabled)
        tap(form.btnSend)
        fixture.waitFor { fixture.server.depositsOf("bob").size > sent }
    }

    /** Sends [amount] and returns the error shown, or null when the deposit went through. */
    private fun deposit(amount: String): String? {
        val result = viewModel.depositResult.value
        val error = viewModel.errorMessage.value
        viewModel.inputAmount.value = amount
        viewModel.submitDeposit(null)
        fixture.waitFor { viewModel.depositResult.value !== result || viewModel.errorMessage.value !== error }
        return viewModel.errorMessage.value.takeIf { it !== error }?.data
    }

    @Test
    fun aChannelWithoutUpperLimitTakesAnyAmountFromItsMinimum() {
        viewModel = fixture.viewModel(PayBankViewModel::class.java)
        listOf(viewModel.paymentChannels, viewModel.depositResult, viewModel.errorMessage).forEach { it.observeForever { } }
        viewModel.setupDepositMethod(ChannelState.PayQRCode)
        viewModel.payQRCodes.observeForever { }
        viewModel.loadBankList()
        fixture.waitFor { viewModel.payQRCodes.value != null }
        viewModel.selectBankId.value = viewModel.payQRCodes.value!!.single().id
        viewModel.loadPaymentChannels(viewModel.selectBankId.value!!)
        fixture.waitFor { viewModel.paymentChannels.value != null }
        viewModel.selectChannel.value = viewModel.paymentChannels.value!!.data!!.single()

        assertEquals("The minimum amount is 10", deposit("5"))
        assertEquals(null, deposit("100000"))
        assertEquals(listOf("PayQRCode 2 21 100000.00"), fixture.server.depositsOf("bob"))
    }

    /** Sends with [send] as the tenant asks a check code: the code dialog with the stand-in's image; a wrong code is refused, then the one drawn. */
    private fun sendWithCodes(activity: FragmentActivity, send: View) {
        fun codeDialog() = (activity.fragmentManager.findFragmentByTag("dialogTag") as? android.app.DialogFragment)?.view
            ?.takeIf { it.findViewById<android.widget.ImageView>(R.id.imgCode)?.drawable != null }
        // the text of the error dialog (the bank page's, or the app's with the tenant's refusal)
        fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d ->
            listOf(R.id.tvDialogContent, android.R.id.message).firstNotNullOfOrNull { d.findViewById<TextView>(it)?.text?.toString()?.takeIf(String::isNotEmpty) } }
        for (code in listOf("0000", null)) {
            tap(send)
            fixture.waitFor { codeDialog() != null }
            codeDialog()!!.findViewById<android.widget.EditText>(R.id.etVerifyCode).setText(code ?: fixture.server.lastImageCode)
            touch(codeDialog()!!.findViewById(R.id.btnConfirm))
            if (code == null) break
            fixture.waitFor { message() != null }
            assertTrue("${message()}", message()!!.startsWith("Wrong check code"))
            ShadowDialog.getLatestDialog().dismiss()
        }
        fixture.waitFor { fixture.server.depositsOf("bob").isNotEmpty() }
    }

    @Test
    fun aBankDepositTheTenantAsksACheckCodeForCarriesTheCodeOnItsImage() {
        fixture.server.checkRmCode = true
        val activity = fixture.launch()
        val form = openMethod(activity, "PayBank", "Example Bank").binding
        form.etMoney.setText("600")
        sendWithCodes(activity, form.btnSend)
        assertEquals(listOf("PayBank 1 11 600.00"), fixture.server.depositsOf("bob"))
    }

    @Test
    fun aCompanyTransferTheTenantAsksACheckCodeForCarriesTheCodeOnItsImage() {
        fixture.server.checkRmCode = true
        fixture.server.bindBank("bob", "3", "Bob's bank 6210")
        val (hub, form) = companyForm()
        pickBankAndWay(hub, form)
        form.etName.setText("Bob Lee")
        form.etDepositAmount.setText("700")
        sendWithCodes(hub.requireActivity(), form.btnSend)
        assertEquals(listOf("PayCompany 7 1 700.00"), fixture.server.depositsOf("bob"))
    }
}
