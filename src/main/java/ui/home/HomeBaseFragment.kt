/*
 * Base for the home page fragment: once the view is created it wires observers that pass events
 * between HomeViewModel and MainViewModel, show game-switch and notice dialogs, gate the VIP
 * countdown popup and render the news marquee. onResume redraws the toolbar, refreshes data,
 * starts the news refresh and loads or empties notices; onPause stops the refresh and clears
 * notices. Subclasses fill in the hooks and must assign pushInner by the end of initViews, since
 * onViewCreated binds it last.
 */
package ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import bbin.mobile.ui.view.pushInner.PushInner5s
import bbin.mobile.viewmodel.home.HomeViewModel
import com.game6.`in`.r1.R
import app.model.ObserverAdapter
import app.dialog2.MessageDialog
import app.dialog2.NoticeDialog
import app.ui.base.BaseFragment
import app.databinding2.FragmentHomeBinding as HomeFragmentBinding
import bbin.mobile.viewmodel.activity.MainViewModel

abstract class HomeBaseFragment : BaseFragment<HomeFragmentBinding, HomeViewModel>() {

    lateinit var pushInner: PushInner5s

    /** The page's HomeViewModel, under the name HomeFragment reads it by. */
    val homeViewModel: HomeViewModel get() = viewModel

    fun mainViewModel(): MainViewModel = mainViewModel

    /** Hooks HomeFragment fills in (its initViews and initListeners call them). */
    open fun setupToolBar() {}
    open fun observeBanners() {}
    open fun observeMiddleMenu() {}
    open fun setupNewsButton() {}
    open fun isRightSwitchOn(): Boolean = false

    override fun getBindingVariable(): Int = 36
    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    abstract fun initViews()
    abstract fun initListeners()
    abstract fun isStopped(): Boolean
    abstract fun refreshData()

    override fun onResume() {
        super.onResume()
        // the home tab's toolbar again: the member centre's tab puts its own up when it resumes
        setupToolBar()
        refreshData()

        viewModel.startRefreshNews()

        // Notices are touched only when loginStatus has no value or its data is false; after
        // launch completes they are loaded, and before that an empty notice is set.
        // isLaunchComplete is set from noticeDismiss below.
        val loginStatus = viewModel.loginStatus.value
        if (loginStatus == null || !loginStatus.data) {
            if (mainViewModel().isLaunchComplete) {
                viewModel.loadNotice()
            } else {
                viewModel.setEmptyNotice()
            }
        }
    }

    override fun onPause() {
        // Stop refreshing the news
        viewModel.stopRefreshNews()

        // Cleared on every pause; the next onResume loads or empties it again under the same login
        // condition.
        viewModel.clearNotice()

        // Super call
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
        initViews()
        observeAnnouncements()
        initListeners()
        pushInner.bind(viewLifecycleOwner, viewDataBinding.clAll, mainViewModel())
    }

    /**
     * Each apiHallGroup emission triggers the three MainViewModel updates below, in this order.
     */
    open fun observeLiveData() {
        // Observe API hall group
        viewModel.apiHallGroup.observe(viewLifecycleOwner, ObserverAdapter {
            // Refresh the balance
            mainViewModel().refreshBalance()
            // Refresh the cash payment data
            mainViewModel().updateCashPayment()
            // Update the API hall group data in MainViewModel
            mainViewModel().updateApiHallGroup()
        })

        mainViewModel().enterGameKind.observe(viewLifecycleOwner, ObserverAdapter {
            val activity = requireActivity()
            // Only the kinds "4", "23" and "48" show a dialog, and each one launches its paired
            // kind on confirm; any other value does nothing.
            when (it) {
                "4" -> {
                    MessageDialog(activity).apply {
                        setMessage(getString(R.string.toNewSP))
                        setOnConfirm {
                            mainViewModel().launchGameByKind("106", null, null)
                        }
                    }.show()
                }
                "23" -> {
                    MessageDialog(activity).apply {
                        setMessage(getString(R.string.toNewMG))
                        setOnConfirm {
                            mainViewModel().launchGameByKind("82", null, null)
                        }
                    }.show()
                }
                "48" -> {
                    MessageDialog(activity).apply {
                        setMessage(getString(R.string.toNewBNG))
                        setOnConfirm {
                            mainViewModel().launchGameByKind("95", null, null)
                        }
                    }.show()
                }
            }
        })

        viewModel.noticeSignal.observe(viewLifecycleOwner, ObserverAdapter {
            val activity = requireActivity()
            // A new NoticeDialog is built for each signal, and its setup callback sets
            // vipCountdownFlag on this page's view model.
            NoticeDialog(activity, mainViewModel()).apply {
                setup(it) {
                    viewModel.vipCountdownFlag.value = true
                }
            }.show()
        })

        viewModel.noticeDismiss.observe(viewLifecycleOwner, ObserverAdapter { dismiss ->
            mainViewModel().isLaunchComplete = dismiss
        })

        mainViewModel().mutableRefreshEvent.observe(viewLifecycleOwner, ObserverAdapter {
            // postValue applies the value on the main thread later, not before this callback
            // returns.
            viewModel.noticeEnabled.postValue(it)
        })

        mainViewModel().vipCountdown.observe(viewLifecycleOwner, Observer {
            viewModel.vipCountdown.value = it
        })

        viewModel.vipCountdownSignal.observe(viewLifecycleOwner, ObserverAdapter {
            // The flag is set before the VIP countdown popup is asked for, so it appears at most once per main
            // view model.
            if (!mainViewModel().isVipCountdownShownOnce()) {
                mainViewModel().setVipCountdownShownOnce(true)
                mainViewModel().requestShowDialog()
            }
        })
    }

    open fun observeAnnouncements() {
        viewDataBinding.tvAnnounce.apply { isSelected = true }

        viewModel.news.observe(viewLifecycleOwner, Observer {
            // While isStopped is true, an update is dropped and the marquee keeps its old text.
            if (isStopped()) return@Observer

            var strContents = ""
            var strSpace = ""
            // Builds the 80 spaces that separate the items.
            for (i in 1..80) {
                strSpace += " "
            }
            // A single item is shown alone. Otherwise each item, the last one too, is followed by
            // the 80 spaces, so A and B give A, 80 spaces, B, 80 spaces; an empty list gives empty
            // text.
            if (it.size == 1) {
                strContents = it[0].contents
            } else {
                for (entity in it) {
                    strContents += entity.contents + strSpace
                }
            }

            viewDataBinding.tvAnnounce.text = strContents
        })

        viewModel.marqueeSpeed.observe(viewLifecycleOwner, ObserverAdapter {
            // Divides the value by the screen density and truncates it: 30 at density 2.0 gives
            // 15, and at 2.625 gives 11 (from 11.43).
            val durationPerDp = (it / requireContext().resources.displayMetrics.density).toInt()
            viewDataBinding.tvAnnounce.setDurationPerDp(durationPerDp)
            viewDataBinding.tvAnnounce.startScrolling()
        })
    }
}
