/*
 * Hosts the deposit screen. It shows a radio group of payment methods built from the view model's
 * method list, one child page for the chosen method in flFragments, and an overlay page in
 * flSubFragments chosen by labels posted to errorMessage. When the CGPay binding data changes,
 * applyPayMethods rebuilds the buttons through rebuildRadioButtons and checks one. The group's
 * listener then asks findPayMethodFragment for a new page and swaps it in with
 * resetChildFragments. All three methods filter the method list with the same key and view model
 * flag rules, so a button's tag, its index in payMethodTitles and the page built for it line up.
 * The fields selectedIndex, pendingTab and viewCreated carry the selection across rebuilds, view
 * recreation and shortcut entry, while onResume starts the loads that feed the observers.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import bbin.mobile.data.api.deposit.DepositInfoResponse
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import com.game6.`in`.r1.BuildConfig
import com.game6.`in`.r1.R
import app.annotation.Orientation
import app.annotation.SupportedOrientations
import app.model.ChannelState
import app.model.DepositPage
import app.model.NavigationTarget
import app.model.ObserverAdapter
import app.model.Resource
import app.model.ResourceUtils
import app.model.Shortcut
import app.model.StorageKey
import app.navigation.promotion.AnalyticsTracker
import app.di.AppConfig
import app.dialog2.CommonDialog
import core.app.ui.fragment.bank.DataBindingFragment
import app.deposit.bank.OtherDepositFragment
import app.deposit.bank.PayBankFragment
import app.deposit.bank.PayBankFragment2
import app.ui.maintab.MainTabFragment2
import core.app.ui.helper.feedback.FeedBackHelper
import app.databinding2.FragmentDepositMainBinding
import java.util.Locale

@SupportedOrientations(option = [Orientation.V4_LANDSCAPE])
class DepositMainFragment : DataBindingFragment<FragmentDepositMainBinding, DepositMainViewModel>() {

    companion object {
        /**
         * Stores the target's route under the MainTabKey name; onCreate reads it back into
         * mainTabKey, which then decides the toolbar style and whether onResume does a quiet
         * refetch.
         */
        fun newInstance(mainTabKey: NavigationTarget) = DepositMainFragment().apply {
            arguments = Bundle().apply {
                putString(StorageKey.MainTabKey.name, mainTabKey.route)
            }
        }
    }

    /**
     * Route of the tab this screen was opened for; it is compared with
     * NavigationTarget.Deposit.route to choose between the fixed deposit toolbar and a per-method
     * title.
     */
    private var mainTabKey: String? = null

    /**
     * False until the first onResume after a view is created; it is reset in onDestroyView so a
     * recreated view does a full refreshDeposit again.
     */
    private var initialized = false

    /**
     * Method list last applied by applyPayMethods; an equal list on a later call only re-checks
     * the old button instead of recomputing titles.
     */
    private var payMethods: List<DepositInfoResponse.PayMethod>? = null
    /**
     * Titles of the methods that passed the flag filter, in button order, so payMethodTitles[tag]
     * is the title of the radio button with that tag.
     */
    private val payMethodTitles = ArrayList<String>()
    /**
     * Index (button tag) of the page currently shown, or -1 before any page was chosen; GO_BACK
     * and the default errorMessage branch use it to restore the toolbar title.
     */
    private var selectedIndex = -1
    /**
     * Button index that a shortcut asked for, found while applyPayMethods walks the list; -1 means
     * no shortcut matched.
     */
    private var pendingSelectIndex = -1
    /**
     * ChannelState name from the DepositTab argument, or empty. It is cleared as soon as its
     * method is met so the shortcut preselects only once.
     */
    private var pendingTab = ""

    /**
     * Must be assigned before onResume, which attaches it to this view's lifecycle on every
     * resume.
     */
    lateinit var feedBack: FeedBackHelper

    /**
     * Finds the first method whose title matches and builds a new page for its key, applying the
     * same view model flags as applyPayMethods. A method whose flag is off is skipped with
     * continue, so a later method with the same title can still match. Returns null when the
     * binding data or method list is not there yet, or when nothing matches.
     */
    private fun findPayMethodFragment(title: String): Fragment? {
        val payData = viewModel.getCgPayBindingData().value
        val methods = payMethods
        if (payData == null || methods == null) {
            return null
        }
        for (method in methods) {
            if (method.title != title) {
                continue
            }
            // Keys are compared in lower case under Locale.US, so a server key that differs only
            // in case from a ChannelState code still matches.
            return when (method.key.lowercase(Locale.US)) {
                ChannelState.PayBank.code.lowercase(Locale.US) -> {
                    if (viewModel.hasBankFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayBank)
                    } else {
                        continue
                    }
                }

                ChannelState.CGPayDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCgPayBankListFlag){
                        // A bound CGPay account gets the regular bank page; otherwise the login
                        // page is shown, told whether binding is allowed.
                        if (payData.bindStatus){
                            PayBankFragment.FACTORY.create(ChannelState.CGPayDeposit)
                        }else {
                            CGPayLoginFragment.factory.create(ChannelState.CGPayDeposit.name, payData.canBinding)
                        }
                    }else{
                        continue
                    }
                }

                ChannelState.PayCard.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCardBankListFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayCard)
                    } else {
                        continue
                    }
                }
                // These channels (PayFast, PayExtremelyFast, PayCheck, PayCompany) have no flag
                // check and always build their page.
                ChannelState.PayFast.code.lowercase(Locale.US) -> {
                    PayBankFragment2.newInstance(ChannelState.PayFast)
                }
                ChannelState.PayQRCode.code.lowercase(Locale.US) -> {
                    if (viewModel.hasQRCodeBankFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayQRCode)
                    } else {
                        continue
                    }
                }
                ChannelState.PayExtremelyFast.code.lowercase(Locale.US) -> {
                    PayBankFragment2.newInstance(ChannelState.PayExtremelyFast)
                }

                ChannelState.PayPhone.code.lowercase(Locale.US) -> {
                    if (viewModel.hasPhoneBankFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayPhone)
                    } else {
                        continue
                    }
                }

                ChannelState.OtherDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasOtherBankFlag) {
                        OtherDepositFragment.factory.newInstance(ChannelState.OtherDeposit)
                    } else {
                        continue
                    }
                }


                ChannelState.PayCheck.code.lowercase(Locale.US) -> {
                    PayBankFragment2.newInstance(ChannelState.PayCheck)
                }

                ChannelState.PayCompany.code.lowercase(Locale.US) -> {
                    PayCompanyFragment.newInstance()
                }

                ChannelState.PayApp.code.lowercase(Locale.US) -> {
                    if (viewModel.hasAppBankFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayApp)
                    } else {
                        continue
                    }
                }

                ChannelState.GouBauPay.code.lowercase(Locale.US) -> {
                    if (viewModel.hasGouBauPayFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.GouBauPay)
                    } else {
                        continue
                    }
                }

                ChannelState.CryptoDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCryptoDepositFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.CryptoDeposit)
                    } else {
                        continue
                    }
                }

                ChannelState.PayDigitalDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasDigitalBankFlag) {
                        PayBankFragment.FACTORY.create(ChannelState.PayDigitalDeposit)
                    } else {
                        continue
                    }
                }

                else -> {
                    // Unknown keys are skipped, so a server method with no matching channel gets
                    // neither a page nor, in the other two methods, a button.
                    continue
                }
            }
        }
        return null
    }

    /**
     * Set by onViewCreated so that the first check on a new view rebuilds the page even when the
     * same index was selected before; the listener clears it after the first switch.
     */
    private var viewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(StorageKey.MainTabKey.name)?.let {
            mainTabKey = it
        }
        // Maps a shortcut key to the ChannelState name that applyPayMethods compares against; any
        // other key leaves an empty string, so nothing is preselected.
        arguments?.getString(StorageKey.DepositTab.name)?.let {

            pendingTab = when(it) {
                Shortcut.PayCompany.key -> ChannelState.PayCompany.name
                Shortcut.CGDeposit.key -> ChannelState.CGPayDeposit.name
                Shortcut.GouBauDeposit.key -> ChannelState.GouBauPay.name
                Shortcut.CryptoDeposit.key -> ChannelState.CryptoDeposit.name
                else -> ""
            }
        }
    }

    override val viewModelClass = DepositMainViewModel::class.java

    // data binding variable id
    override val bindingVariable = 18

    override val layoutId = R.layout.fragment_deposit_main

    /**
     * initialized is cleared before super so the next view's onResume calls refreshDeposit again.
     */
    override fun onDestroyView() {
        initialized = false
        super.onDestroyView()
        // Marks the arguments so that, once a view has been destroyed, every later onResume also
        // calls loadDepositInfo.
        markBankBindChecked()
    }

    /**
     * Reads the flag from the fragment's arguments, so it survives as long as those arguments do;
     * without arguments it is false.
     */
    private fun isBankBindChecked(): Boolean {
        return arguments?.getBoolean("checkBindBank", false)?:false
    }

    private fun markBankBindChecked() {
        arguments?.putBoolean("checkBindBank", true)
    }

    override fun onPause() {
        // Lets the view model know the screen is paused before super, mirroring the
        // setResumed(true) call in onResume.
        viewModel.setResumed(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Called without a title: on the Deposit route this sets the fixed toolbar, and on other
        // routes it changes nothing until a method button sets the title.
        updateToolBar()
        if (isBankBindChecked()) {
            viewModel.loadDepositInfo()
        }
        viewModel.setResumed(true)
        // Clears the last overlay label so a value from before the pause is not the current one
        // when the screen comes back.
        viewModel.errorMessage.value = null

        // First resume on a view does a full refresh; later resumes refetch pay data quietly only
        // when opened as the Deposit tab.
        if (!initialized) {
            initialized = true
            viewModel.refreshDeposit()
        } else if (mainTabKey == NavigationTarget.Deposit.route) {
            viewModel.fetchPayDataQuietly()
        }

        // Re-attached on each resume against the current view's lifecycle, and its callback opens
        // the feedback page.
        feedBack.attach(viewLifecycleOwner, binding.clDepositMain){
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        bindListeners()
        // Registered once per view against viewLifecycleOwner, with its own `current` sub-page
        // reference.
        observeViewModel()
    }

    /**
     * Puts the bank page for CGPay in place of all child pages. It does not change selectedIndex
     * or the checked button.
     */
    fun showCgPayDeposit() {
        val fragment = PayBankFragment.FACTORY.create(ChannelState.CGPayDeposit)
        // the binding is asked again, so the tab shows the bound member CGPay's page when it comes back
        viewModel.getCgPayBindingData().value?.let { viewModel.loadCgPayBinding(it.depositPayData) }
        resetChildFragments(fragment)
        fragment.resumePending()
        // the CGPay login page has given way: the processing-order shortcut shows again
        binding.ivGoToProcessingOrder.isVisible = true
    }

    private fun bindListeners() {
        // Opens the processing-deposit page through the main view model.
        binding.ivGoToProcessingOrder.setOnClickListener {
            mainViewModel.launchGameByKind(DepositPage.ProcessingDeposit.name, null, null)
        }
        // Runs for every check, including checks made in code by applyPayMethods. The button's tag
        // is its index into payMethodTitles.
        binding.rgPayMethod.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId)
            val index = rb.tag as Int
            // Off the Deposit route the toolbar title follows the chosen method, and it is set
            // even when the page itself is not rebuilt below.
            if (mainTabKey != NavigationTarget.Deposit.route){
                updateToolBar(payMethodTitles[index])
            }
            // Re-checking the current index does nothing, except on a fresh view where viewCreated
            // forces the page to be rebuilt.
            if (selectedIndex == index && !viewCreated) {
                return@setOnCheckedChangeListener
            }
            // If the method is now filtered out or the binding data is missing, the old page and
            // selectedIndex stay as they were.
            val fragment = findPayMethodFragment(payMethodTitles[index])?:return@setOnCheckedChangeListener
            viewCreated = false
            selectedIndex = index
            // Tracks the server key of the first method whose title matches, regardless of flags.
            viewModel.getPayMethodList()?.firstOrNull { it.title == payMethodTitles[index] }?.let {
                AnalyticsTracker.GameTracker.track(it.key)
            }
            // The new page replaces every child, including any overlay in flSubFragments.
            // resumePending and refreshPayBank are called only after it is attached by commitNow.
            resetChildFragments(fragment)
            if (fragment is PayCompanyFragment) {
                viewModel.getNavigationState().postValue(Resource(false))
            } else if (fragment is PayBankFragment){
                fragment.resumePending()
                fragment.viewModel.refreshPayBank()
            }
            // The processing-order shortcut is hidden while the CGPay login page is showing.
            binding.ivGoToProcessingOrder.isVisible = fragment !is CGPayLoginFragment
        }
    }

    private fun observeViewModel() {
        // Overlay page currently placed in flSubFragments. It is local to this call, so each
        // view's observers share their own reference and a new view starts with none.
        var current: Fragment? = null

        // Both this status and loadingData drive the same progress bar, so whichever posts last
        // sets its visibility.
        viewModel.getDepositInfoStatus().observe(viewLifecycleOwner, ObserverAdapter {
            if (it) binding.progressBar.visibility = View.VISIBLE
            else binding.progressBar.visibility = View.GONE
        })

        // An error state hides all deposit info.
        viewModel.errorStateData.observe(viewLifecycleOwner, ObserverAdapter {
            if (it) binding.clAllInfo.visibility = View.GONE
            else binding.clAllInfo.visibility = View.VISIBLE
        })

        viewModel.getMemberInfo().observe(viewLifecycleOwner, Observer { e ->
            binding.tvAccount.text = if (e != null) {
                binding.clUserInfo.visibility = View.VISIBLE
                // The account line gets the separator suffix only when the login result is true; a
                // logged-out member with info still sees the user box with empty text.
                if (viewModel.getLoginResult().value == true) e.account + "@" + AppConfig.separator else ""
            } else {
                binding.clUserInfo.visibility = View.GONE
                ""
            }
        })

        // Each new binding value re-applies the current method list, because CGPay's page depends
        // on the bind status; no list means nothing is rebuilt.
        viewModel.getCgPayBindingData().observe(viewLifecycleOwner) { payData ->
            viewModel.getPayMethodList()?.let {
                applyPayMethods(it, payData)
            }
        }

        viewModel.loadingData.observe(viewLifecycleOwner, ObserverAdapter {
            if (it) binding.progressBar.visibility = View.VISIBLE
            else binding.progressBar.visibility = View.GONE
        })

        // Shows a hint dialog. Confirm pops this screen unless it lives inside MainTabFragment2,
        // and then opens the BankFirst page.
        viewModel.getDialogState().observe(viewLifecycleOwner, ObserverAdapter {
            CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.withdraw_hint_title))
                setContentText(getString(R.string.withdraw_hint_content))
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction {
                    if (parentFragment !is MainTabFragment2)
                        navController?.popBackStack()
                    mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
                }
            }.show()
        })

        // Shows the posted text as a system message. Confirm pops back the same way, except when
        // hosted in MainTabFragment2.
        viewModel.messageData.observe(viewLifecycleOwner, ObserverAdapter {
            CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setContentText(it)
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction {
                    if (parentFragment !is MainTabFragment2)
                        navController?.popBackStack()
                }
            }.show()
        })

        // Labels on errorMessage pick an overlay page. Each overlay branch removes the previous
        // overlay, places the new one in flSubFragments and shows that container.
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter { str ->
            when (str) {
                DepositMainViewModel.DepositTarget.YOUR_BANK.label -> {
                    childFragmentManager.beginTransaction().run {
                        current?.let { remove(it) }

                        // Replace clears whatever sits in flSubFragments, and current keeps a
                        // handle so the next label can remove it.
                        current = YourBankFragment.newInstance()
                        replace(R.id.flSubFragments, current!!)

                        commit()
                    }

                    binding.flSubFragments.visibility = View.VISIBLE
                }
                DepositMainViewModel.DepositTarget.IN_BANK.label -> {
                    childFragmentManager.beginTransaction().run {
                        current?.let { remove(it) }

                        current = InBankFragment.newInstance()
                        replace(R.id.flSubFragments, current!!)

                        commitNow()
                    }

                    binding.flSubFragments.visibility = View.VISIBLE
                }
                DepositMainViewModel.DepositTarget.PAY_METHOD.label -> {
                    childFragmentManager.beginTransaction().run {
                        current?.let { remove(it) }

                        current = PayMethodFragment.newInstance()
                        replace(R.id.flSubFragments, current!!)

                        commitNow()
                    }

                    binding.flSubFragments.visibility = View.VISIBLE
                }
                // Closes the overlay and gives back the toolbar that matches the route and the
                // method still selected.
                DepositMainViewModel.DepositTarget.GO_BACK.label -> {
                    current?.let {
                        childFragmentManager.beginTransaction().run {
                            remove(it)
                            commitNow()
                        }
                    }

                    binding.flSubFragments.visibility = View.GONE

                    if (mainTabKey != NavigationTarget.Deposit.route && selectedIndex != -1) {
                        updateToolBar(payMethodTitles[selectedIndex])
                    } else {
                        updateToolBar()
                    }
                    // Gives the last child page, if it is a PayCompanyFragment, a chance to
                    // restore its selections after the overlay closes.
                    if (selectedIndex != -1) {
                        childFragmentManager.fragments.lastOrNull().let { fragment ->
                            if (fragment is PayCompanyFragment) fragment.restoreSelections()
                        }
                    }
                    // Points the main view model's view click at navigating home.
                    mainViewModel.setViewClick {
                        mainViewModel.navigateHome()
                    }
                }

                else -> {
                    // Any other value, null included once it reaches here, closes the overlay like
                    // GO_BACK, then refreshes the state for the selected method's type.
                    current?.let {
                        childFragmentManager.beginTransaction().run {
                            remove(it)
                            commitNow()
                        }
                    }

                    binding.flSubFragments.visibility = View.GONE

                    if (mainTabKey != NavigationTarget.Deposit.route && selectedIndex != -1) {
                        updateToolBar(payMethodTitles[selectedIndex])
                    } else {
                        updateToolBar()
                    }


                    if (selectedIndex != -1) {
                        val fragment = findPayMethodFragment(payMethodTitles[selectedIndex])
                        if (fragment is PayCompanyFragment) {
                            viewModel.getNavigationState().postValue(Resource(false))
                        }else if (fragment is PayBankFragment) {
                            fragment.viewModel.refreshPayBank()
                        }
                    }

                    mainViewModel.setViewClick {
                        mainViewModel.navigateHome()
                    }
                }
            }
        })
    }

    /**
     * On the Deposit route the toolbar always shows the deposit title with balance, worded by the
     * LOBBY build field. Elsewhere it uses the member style only when a non-empty title is given.
     * For example, updateToolBar() on a non-Deposit route leaves the toolbar as it is.
     */
    private fun updateToolBar(title: String? = "") {
        if (mainTabKey == NavigationTarget.Deposit.route){
            setToolBarConfig(
                ToolBarConfig(
                    title = if(BuildConfig.LOBBY == "v5")
                        getString(R.string.deposit)
                    else
                        getString(R.string.online_deposite),
                    type = ToolBarType.TITLE_BALANCE
                )
            )
        }else if (!title.isNullOrEmpty()){
            setToolBarConfig(
                ToolBarConfig(
                    title = title,
                    type = ToolBarType.MEMBER_BACK_HOME_BALANCE,
                    style = ToolBarStyle.MEMBER
                )
            )
        }
    }

    /**
     * Rebuilds the buttons, then recomputes titles and the shortcut index. Example: for keys
     * PayBank with hasBankFlag false, then PayFast, then PayCompany, with pendingTab set to the
     * PayCompany name, the titles become the PayFast and PayCompany titles with tags 0 and 1, and
     * pendingSelectIndex becomes 1.
     */
    private fun applyPayMethods(
        methods: List<DepositInfoResponse.PayMethod>,
        payData: DepositMainViewModel.CGPayBindingDetail
    ){

        rebuildRadioButtons(methods)

        // For a list equal to the one already applied, the previous button is re-checked on the
        // new group, which fires the listener. With selectedIndex -1, getChildAt returns null and
        // nothing is checked.
        if (payMethods == methods){
            (binding.rgPayMethod.getChildAt(selectedIndex) as? RadioButton)?.isChecked = true
            return
        }
        payMethodTitles.clear()
        pendingSelectIndex = -1
        // Collected only in step with payMethodTitles, so its size gives the index of the method
        // just added and its first item gives the first page's type.
        val fragments = ArrayList<Fragment>()
        payMethods = methods

        methods.forEach {
            when (it.key.lowercase(Locale.US)) {
                ChannelState.PayBank.code.lowercase(Locale.US) -> {
                    if (viewModel.hasBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayBank))
                    }
                }

                ChannelState.CGPayDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCgPayBankListFlag){
                        payMethodTitles.add(it.title)
                        if (payData.bindStatus){
                            fragments.add(PayBankFragment.FACTORY.create(ChannelState.CGPayDeposit))
                        }else {
                            fragments.add(CGPayLoginFragment.factory.create(ChannelState.CGPayDeposit.name, payData.canBinding))
                        }
                        if (pendingTab == ChannelState.CGPayDeposit.name){
                            pendingTab = ""
                            pendingSelectIndex = fragments.size - 1
                        }
                    }
                }

                ChannelState.PayCard.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCardBankListFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayCard))
                    }
                }
                ChannelState.PayFast.code.lowercase(Locale.US) -> {
                    payMethodTitles.add(it.title)
                    fragments.add(PayBankFragment2.newInstance(ChannelState.PayFast))
                }
                ChannelState.PayQRCode.code.lowercase(Locale.US) -> {
                    if (viewModel.hasQRCodeBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayQRCode))
                    }
                }
                ChannelState.PayExtremelyFast.code.lowercase(Locale.US) -> {
                    payMethodTitles.add(it.title)
                    fragments.add(PayBankFragment2.newInstance(ChannelState.PayExtremelyFast))
                }
                ChannelState.PayPhone.code.lowercase(Locale.US) -> {
                    if (viewModel.hasPhoneBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayPhone))
                    }
                }
                ChannelState.OtherDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasOtherBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(OtherDepositFragment.factory.newInstance(ChannelState.OtherDeposit))
                    }
                }

                ChannelState.PayCheck.code.lowercase(Locale.US) -> {
                    payMethodTitles.add(it.title)
                    fragments.add(PayBankFragment2.newInstance(ChannelState.PayCheck))
                }

                ChannelState.PayCompany.code.lowercase(Locale.US) -> {
                    payMethodTitles.add(it.title)
                    fragments.add(PayCompanyFragment.newInstance())
                    if (pendingTab == ChannelState.PayCompany.name){
                        pendingTab = ""
                        pendingSelectIndex = fragments.size - 1
                    }
                }

                ChannelState.PayApp.code.lowercase(Locale.US) -> {
                    if (viewModel.hasAppBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayApp))
                    }
                }

                ChannelState.GouBauPay.code.lowercase(Locale.US) -> {
                    if (viewModel.hasGouBauPayFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.GouBauPay))
                        if (pendingTab == ChannelState.GouBauPay.name){
                            pendingTab = ""
                            pendingSelectIndex = fragments.size - 1
                        }
                    }
                }

                ChannelState.CryptoDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCryptoDepositFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.CryptoDeposit))
                        if (pendingTab == ChannelState.CryptoDeposit.name){
                            pendingTab = ""
                            pendingSelectIndex = fragments.size - 1
                        }
                    }
                }
                ChannelState.PayDigitalDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasDigitalBankFlag) {
                        payMethodTitles.add(it.title)
                        fragments.add(PayBankFragment.FACTORY.create(ChannelState.PayDigitalDeposit))
                    }
                }
            }
        }

        (binding.rgPayMethod.getChildAt(0) as? RadioButton)?.isChecked = true
        // A pending shortcut whose button is not already selected is checked after the first one,
        // so the listener switches to it. Otherwise, if the first page is PayCompany, the
        // navigation state is posted as for a PayCompany switch.
        if (pendingSelectIndex != -1 && selectedIndex != pendingSelectIndex){
            (binding.rgPayMethod.getChildAt(pendingSelectIndex) as RadioButton).isChecked = true
        }else if (fragments.firstOrNull() is PayCompanyFragment){
            viewModel.getNavigationState().postValue(Resource(false))
        }
    }

    /**
     * Clears the group and adds one button per method that passes the same key and flag filter as
     * applyPayMethods. The counter gives consecutive tags 0, 1, 2 and so on, which are read back
     * as indexes into payMethodTitles.
     */
    private fun rebuildRadioButtons(within: List<DepositInfoResponse.PayMethod>){
        var kit = 0
        binding.rgPayMethod.removeAllViews()
        for (index in within){
            when(index.key.lowercase(Locale.US)){
                ChannelState.PayBank.code.lowercase(Locale.US) -> {
                    if (viewModel.hasBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.CGPayDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCgPayBankListFlag){
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.PayCard.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCardBankListFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }
                ChannelState.PayFast.code.lowercase(Locale.US) -> {
                    addRadioButton(
                        text = index.title,
                        tag = kit
                    )
                    kit++
                }
                ChannelState.PayQRCode.code.lowercase(Locale.US) -> {
                    if (viewModel.hasQRCodeBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }
                ChannelState.PayExtremelyFast.code.lowercase(Locale.US) -> {
                    addRadioButton(
                        text = index.title,
                        tag = kit
                    )
                    kit++
                }
                ChannelState.PayPhone.code.lowercase(Locale.US) -> {
                    if (viewModel.hasPhoneBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }
                ChannelState.OtherDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasOtherBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.PayCheck.code.lowercase(Locale.US) -> {
                    addRadioButton(
                        text = index.title,
                        tag = kit
                    )
                    kit++
                }

                ChannelState.PayCompany.code.lowercase(Locale.US) -> {
                    addRadioButton(
                        text = index.title,
                        tag = kit
                    )
                    kit++
                }

                ChannelState.PayApp.code.lowercase(Locale.getDefault()) -> {
                    if (viewModel.hasAppBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.GouBauPay.code.lowercase(Locale.US) -> {
                    if (viewModel.hasGouBauPayFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.CryptoDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasCryptoDepositFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }

                ChannelState.PayDigitalDeposit.code.lowercase(Locale.US) -> {
                    if (viewModel.hasDigitalBankFlag) {
                        addRadioButton(
                            text = index.title,
                            tag = kit
                        )
                        kit++
                    }
                }
            }
        }
    }

    /**
     * Removes child fragments one at a time, last first, until none are left, then adds the given
     * page to flFragments. commitNow makes each removal take effect before fragments is read
     * again, so the loop shrinks the list each time and ends; it also clears any overlay in
     * flSubFragments.
     */
    private fun resetChildFragments(fragment: Fragment) {
        while (childFragmentManager.fragments.size > 0) {
            childFragmentManager.beginTransaction().run {
                remove(childFragmentManager.fragments.last())
                commitNow()
            }
        }
        childFragmentManager.beginTransaction().run {
            add(R.id.flFragments, fragment)

            commitNow()
        }
    }

    private fun addRadioButton(
        text: String,
        tag: Int
    ) {
        // Each button shares the row equally by weight 1 and has a bottom margin. The built-in
        // check circle is removed, so the selector background and text colors alone show which
        // button is checked.
        binding.rgPayMethod.addView(RadioButton(context).apply {
            // The listener reads this tag back with a cast to Int, so it must stay an Int index.
            this.tag = tag
            this.text = text
            layoutParams = LinearLayout.LayoutParams(
                ResourceUtils.dimenPx(R.dimen.deposit_radio_btn_width),
                ResourceUtils.dimenPx(R.dimen.deposit_radio_btn_height),
                1.0f
            ).apply {
                setMargins(0, 0, 0, ResourceUtils.dimenPx(R.dimen.dp_5))
            }
            setPadding(
                ResourceUtils.dimenPx(R.dimen.dp_5), 0,
                ResourceUtils.dimenPx(R.dimen.dp_5), 0
            )
            buttonDrawable = null
            gravity = Gravity.CENTER
            background = ResourceUtils.drawable(R.drawable.bg_deposit_method_btn)
            setTextColor(
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.selector_deposit_method_txt
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        })
    }
}
