/*
 * Hosts a bottom-tab screen whose child fragments are cached in a map keyed by item id. Each
 * fragment is created lazily through the subclass's factory and swapped by hide/show transactions
 * on the child fragment manager. The map's ids go into the saved state and are linked again by tag
 * when the view is recreated, so every tag must be its key as text. Once the view exists,
 * observers chain a confirm dialog, a six-digit code dialog and a push-setting prompt, and each
 * path ends by posting a refresh event. A golden-egg helper is attached unless a VIP countdown
 * runs, and only the Home nav item shows it.
 */
package app.ui.maintab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.databinding2.FragmentMainTabBinding
import app.dialog2.CommonDialog
import app.dialog2.ConfirmDialog
import app.dialog2.VerifyCodeDialog
import app.model.NavigationTarget
import app.model.ObserverAdapter
import app.model.Resource
import app.model.StorageKey
import app.core.ui.view.goldenegg.GoldenEggHelper
import app.ui.base.BaseFragment
import androidx.fragment.app.Fragment
import bbin.mobile.viewmodel.main.MainTabViewModel
import com.game6.`in`.r1.R
import timber.log.Timber
import java.net.URLDecoder

/**
 * 抽象 Fragment 基類，負責底部 Tab 與容器切換
 * 子類別須實作 [getFragmentFactory] 以提供對應的 Fragment。
 */
abstract class MainTabFragment2 : BaseFragment<FragmentMainTabBinding, MainTabViewModel>() {

    private var verifyDialog: VerifyCodeDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Set in onViewCreated. switchTab and the restore loop dereference it with !!, so both must
     * run after the view is created.
     */
    private var mainTabChildFragmentManager: FragmentManager? = null
    private val layoutResId: Int = R.layout.fragment_main_tab
    private val tabId = 97

    /**
     * Must be assigned before onViewCreated, which attaches it, and before any nav selection,
     * which shows or hides it.
     */
    lateinit var goldenEgg: GoldenEggHelper

    val tabViewModel: MainTabViewModel get() = viewModel

    /** 快取已建立的 Fragment，避免重複建立 */
    @JvmField protected val tabFragments = mutableMapOf<Int, Fragment>()

    /**
     * Returns the same live map typed as read-only, not a copy.
     */
    fun getTabFragments(): Map<Int, Fragment> {
        return tabFragments
    }

    abstract fun getFragmentFactory(): FragmentFactory

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState")
        // Only ids are saved. The child FragmentManager restores the fragments themselves, and
        // onViewCreated finds them by tag. An empty cache writes no array, so the restore loop is
        // skipped.
        val ids = tabFragments.keys
        if (ids.isNotEmpty()) {
            outState.putIntArray("fragmentIDs", ids.toIntArray())
        }
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getTabId(): Int {
        return tabId
    }

    override fun getViewModelClass(): Class<MainTabViewModel> {
        return MainTabViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null login state counts as logged out, so member info is not loaded.
        if (mainViewModel.mutableLoggedIn.value == true && !viewModel.isApiHallGroup) {
            refreshMemberStatus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mainTabChildFragmentManager == null) {
            mainTabChildFragmentManager = getChildFragmentManager()
        }
        if (savedInstanceState != null) {
            // Drops stale references before linking again, e.g. saved ids [0, 2] map to the
            // fragments tagged "0" and "2".
            tabFragments.clear()
            val fragmentIds = savedInstanceState.getIntArray("fragmentIDs")
            if (fragmentIds != null && fragmentIds.isNotEmpty()) {
                for (id in fragmentIds) {
                    val fragment =
                        mainTabChildFragmentManager!!.findFragmentByTag(id.toString()) as Fragment
                    tabFragments[id] = fragment
                }
            }
        }
        // initViews runs first, so the subclass sets up its views before the observers, route
        // handling and nav tint change below.
        initViews()
        observeViewModel()
        observeMemberChanges()
        handlePendingRoute()
        // A null tint list lets the nav item icons keep their own colours.
        binding.navView.itemIconTintList = null
        if (!mainViewModel.isVipCountdownRunning) {
            // The callback forwards the award ads to the main view model with null as the second
            // argument.
            goldenEgg.attach(
                viewLifecycleOwner, binding.clFragments, mainViewModel
            ) { awardAdvList, _ -> mainViewModel.setAwardAdv(awardAdvList, null) }
        }
    }

    abstract fun initViews()

    open fun observeViewModel() {
        if (viewModel.loginResult.value!!) {
            mainViewModel.refreshBalance()
        }
        // The loading state of this tab's view model is mirrored into the shared main view model.
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter { loading: Boolean ->
            mainViewModel.setLoading(
                loading
            )
        })
        // On success the code dialog closes, a done message shows and the push prompt starts. On
        // failure setLoading(true) is called on the dialog, which stays open.
        viewModel.verifyResult.observe(viewLifecycleOwner, ObserverAdapter { success: Boolean ->
            if (success) {
                verifyDialog?.dismiss()
                showMessage(getString(R.string.ubBtnDone))
                observePushSettingDialog()
            } else {
                verifyDialog?.setLoading(true)
            }
        })
        // Confirming opens the code dialog, cancelling goes on to the push prompt, and false skips
        // straight to the push prompt, unless the prompt or its code dialog still waits for an answer.
        viewModel.ralleToDialog.observe(viewLifecycleOwner, ObserverAdapter { show: Boolean ->
            if (show) {
                // A new dialog is built for each true value. The field keeps only the latest one,
                // which onDestroyView dismisses.
                confirmDialog = ConfirmDialog(requireActivity())
                confirmDialog!!.setActions(
                    onConfirm = { this@MainTabFragment2.showVerifyDialog() },
                    onCancel = { this@MainTabFragment2.observePushSettingDialog() }
                )
                confirmDialog?.show()
            } else if (confirmDialog?.isShowing() != true && verifyDialog?.isShowing() != true) {
                observePushSettingDialog()
            }
        })
        mainViewModel.mutableRightHand.observe(viewLifecycleOwner) { right ->
            goldenEgg.setRightHand(right)
        }
    }

    fun observeMemberChanges() {
        viewModel.memberInfo.observe(
            viewLifecycleOwner
        ) { entity ->
            if (entity?.basicData != null && entity.basicData!!.personalEdit) {
                viewModel.checkIgnorePwdChangeState()
            }
        }
        viewModel.selectedItemId.observe(viewLifecycleOwner) { itemId ->
            // the flag opens the editor once: this tab's view, shown again after it, gets the last value again
            if (itemId == 2 || itemId == 3) viewModel.selectedItemId.value = 0
            // Only an explicit false blocks navigation, while a null login result still navigates.
            // Value 2 opens the editor with forcibly=false and 3 with forcibly=true; any other
            // value does nothing.
            if (viewModel.loginResult.value != false) {
                when (itemId) {
                    2 -> {
                        val bundle = bundleOf("forcibly" to false)
                        mainViewModel.navigateToFragment(
                            R.id.PasswordEditorFragment,
                            bundle
                        )
                    }

                    3 -> {
                        val bundle = bundleOf("forcibly" to true)
                        mainViewModel.navigateToFragment(
                            R.id.PasswordEditorFragment,
                            bundle
                        )
                    }
                }
            }
        }
    }

    fun observePushSettingDialog() {
        // The confirm cancel, code close and verify success paths can each call this, so earlier
        // observers are removed first. Otherwise each call would add another observer that shows
        // its own prompt.
        viewModel.pushSwitch.removeObservers(viewLifecycleOwner)
        viewModel.pushSwitch.observe(viewLifecycleOwner) { show ->
            if (!show) {
                // When push is off, no dialog appears and the refresh event fires at once. Either
                // dialog button also saves the choice before firing it.
                mainViewModel.mutableRefreshEvent.postValue(Resource(true))
            } else {
                val dialog = CommonDialog(requireActivity()).apply {
                    setDismissText(getString(R.string.push_after_setting))
                    setConfirmText(getString(R.string.push_setting_active))
                    setTitle(getString(R.string.push_new_function))
                    setContentText(getString(R.string.push_dialog_content))
                    setActions(
                        callback = {
                            viewModel.updatePushSwitch(true)
                            mainViewModel.mutableRefreshEvent.postValue(Resource(true))
                        },
                        callback2 = {
                            viewModel.updatePushSwitch(false)
                            mainViewModel.mutableRefreshEvent.postValue(Resource(true))
                        }
                    )
                }
                dialog.show()
            }
        }
    }

    private fun showVerifyDialog() {
        verifyDialog = VerifyCodeDialog(requireActivity()).apply {
            // The help link is URL-decoded as UTF-8 before opening, while the bind link is opened
            // as is. Both go through openUrl, which logs any failure.
            setCallbacks(
                onNeedHelp = {
                    openUrl(URLDecoder.decode(viewModel.downloadLink.value, "UTF-8"))
                },
                onToBind = {
                    openUrl(viewModel.bindLink.value)
                },
                onSubmit = { verifyCode: String ->
                    if (verifyCode.length == 6) {
                        // Only a code of exactly six characters reaches verifyCode, and its result
                        // comes back through verifyResult. A five-character entry such as "12345"
                        // only calls setLoading(true).
                        verifyDialog?.setLoading(false)
                        viewModel.verifyCode(verifyCode)
                    } else {
                        verifyDialog?.setLoading(true)
                    }
                },
                onClose = {
                    this@MainTabFragment2.observePushSettingDialog()
                }
            )

            show()
        }
    }

    fun handlePendingRoute() {
        // The pending route is consumed once. userData is cleared whether or not a game kind was
        // present, so a recreated view does not launch again.
        mainViewModel.userData?.let { user ->
            if (user.gameKind != null && user.gameKind!!.isNotEmpty()) {
                mainViewModel.launchGameByKind(user.gameKind, null, null)
            }
            mainViewModel.userData = null
        }
    }

    fun refreshMemberStatus() {
        viewModel.loadMemberInfo()
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the golden-egg visibility is applied again for the nav's
        // current selection.
        binding.navView.apply {
            onNavItemSelected(selectedItemId)
        }
        arguments?.let {
            // Arguments carrying the password-editor flag trigger the dialog check on every resume
            // while the flag is there.
            if (it.getBoolean(StorageKey.IsFromPasswordEditor.name)) {
                viewModel.checkRalleToDialog()
            }
        }
    }

    override fun onDestroyView() {
        // The dialogs are dismissed before the view goes, and Resource(false) is posted to the
        // refresh event.
        verifyDialog?.dismiss()
        confirmDialog?.dismiss()
        mainViewModel.mutableRefreshEvent.postValue(Resource(false))
        super.onDestroyView()
    }

    fun onNavItemSelected(itemId: Int) {
        // Compares the menu item id with the Home enum ordinal, so item ids must match
        // NavigationTarget ordinals for the egg to show.
        if (itemId == NavigationTarget.Home.ordinal) {
            goldenEgg.show()
        } else {
            goldenEgg.hide()
        }
    }

    /** The online service (and custom nav links) open outside the app, like MainViewModel's OpenOutSide. */
    fun openServiceUrl(url: String?) = openUrl(url)

    /** A nav item was picked: the golden egg follows the tab. */
    fun selectTab(itemId: Int) = onNavItemSelected(itemId)

    /**
     * Unlike selectTab, this swaps the child fragment and leaves the golden egg alone.
     */
    fun selectTabById(itemId: Int) = switchTab(itemId)

    /**
     * Any exception, such as no activity for the intent, is logged and otherwise ignored.
     */
    fun openUrl(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun hideAllTabs(transaction: FragmentTransaction) {
        val fragmentsToHide = tabFragments.values
        for (tab in fragmentsToHide) {
            transaction.hide(tab)
            // Hidden tabs are capped at STARTED, so only the visible tab reaches RESUMED.
            // switchTab raises the cap again when it shows a cached tab.
            transaction.setMaxLifecycle(tab, Lifecycle.State.STARTED)
        }
    }

    fun switchTab(itemId: Int) {
        // Selecting the current item again commits nothing. The selection is tracked in the view
        // model.
        if (viewModel.currentSelectItemId == itemId) {
            return
        }
        val transaction = mainTabChildFragmentManager!!.beginTransaction()
        var fragment: Fragment? = tabFragments[itemId]

        hideAllTabs(transaction)
        // On a first visit the factory builds the fragment with the current login state, which may
        // be null. The fragment is then cached and added with its id as the tag that onViewCreated
        // looks up, e.g. item 1 gets tag "1".
        if (fragment == null) {
            fragment = getFragmentFactory().createFragment(itemId, mainViewModel.mutableLoggedIn.value)
            tabFragments[itemId] = fragment
            transaction.add(
                R.id.flFragments,
                fragment,
                itemId.toString()
            )
        } else {
            // A cached tab is shown again with its lifecycle cap raised back to RESUMED.
            transaction.show(fragment)
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
        viewModel.currentSelectItemId = itemId
        // commit() applies the transaction asynchronously, and calling it after the state is saved
        // throws an IllegalStateException.
        transaction.commit()
    }
}
