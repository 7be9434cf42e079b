/*
 * Shows the withdrawal screen, with its payout-method buttons, a progress or content area, and the
 * navigation that follows a withdrawal request. The host passes a main-tab route through
 * newInstance, and onCreate reads it back to choose the toolbar style. Each time the screen
 * resumes, it sets the toolbar, asks WithdrawalViewModel to refresh and attaches the feedback
 * helper. The observers set up in onViewCreated turn view-model events into visibility changes,
 * dialogs or navigation through mainViewModel. Tapping the withdraw button leads to a hint
 * decision, while a dispensing type choice leads either to a CGPay binding check or straight to
 * the dispensing page.
 */
package bbin.mobile.ui.fragment.withdrawal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.annotation.Orientation
import app.annotation.SupportedOrientations
import app.model.DepositPage
import app.model.NavigationTarget
import app.model.ObserverAdapter
import app.model.StorageKey
import app.dialog2.CommonDialog
import core.app.ui.helper.feedback.FeedBackHelper
import app.audit.dispensing.DepositType
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.withdrawal.WithdrawalViewModel
import com.game6.`in`.r1.BuildConfig
import com.game6.`in`.r1.R
import javax.inject.Inject
import app.databinding2.FragmentWithdrawalBinding as WithdrawalBinding

@SupportedOrientations(option = [Orientation.V4_LANDSCAPE])
class WithdrawalFragment : Hilt_WithdrawalFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_withdrawal
    override fun getViewModelClass(): Class<WithdrawalViewModel> = WithdrawalViewModel::class.java

    @Inject
    lateinit var feedBack: FeedBackHelper

    val pageId: Int get() = 99
    /**
     * Holds the route given by newInstance, and stays null when the fragment is created without
     * that argument, which makes updateToolBar fall back to the member-style toolbar.
     */
    private var mainTab: String? = null

    companion object {
        fun newInstance(mainTabKey: NavigationTarget) = WithdrawalFragment().apply {
            arguments = Bundle().apply {
                // The route is stored under the enum constant's name, and onCreate reads it back
                // with the same key.
                putString(StorageKey.MainTabKey.name, mainTabKey.route)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.getString(StorageKey.MainTabKey.name) != null) {
                mainTab = it.getString(StorageKey.MainTabKey.name)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set on every resume rather than once, so it is restored when the user
        // returns from a screen that changed it.
        updateToolBar()
        // Runs on every return to this screen, so withdrawal data is reloaded after any page that
        // navigates away, such as CGPay login.
        viewModel.refreshWithdrawal()
        // The helper is tied to viewLifecycleOwner and the root layout, and its callback opens the
        // feedback page.
        feedBack.attach(
            viewLifecycleOwner,
            binding.clAll,
            callback = { mainViewModel.navigateToFragment(R.id.feedBackFragment) }
        )
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
        // when the view is recreated.
        observeViewModel()
        binding.btnWithdraw.setOnClickListener {
            viewModel.onWithdrawClick()
        }
    }

    fun observeViewModel() = with(viewModel) {
        loadingState.observe(viewLifecycleOwner, ObserverAdapter {
            mainViewModel.setLoading(it)
        })

        progressVisible.observe(viewLifecycleOwner, ObserverAdapter {
            // The progress overlay and the content swap visibility. Because contentVisible also
            // drives clContent, whichever of the two emits last decides whether the content is
            // shown.
            if (it) {
                binding.progressBar.clAll.visibility = View.VISIBLE
                binding.clContent.visibility = View.GONE
            } else {
                binding.progressBar.clAll.visibility = View.GONE
                binding.clContent.visibility = View.VISIBLE
            }
        })

        gameConfigEvent.observe(viewLifecycleOwner, ObserverAdapter {
            // 跳轉遊戲
            val bundle = bundleOf(StorageKey.GameConfig.name to it)
            mainViewModel.navigateToFragment(R.id.gameFragment, bundle)
        })

        cryptoVisible.observe(viewLifecycleOwner, Observer {
            // True maps to VISIBLE and false to GONE, so a hidden payout button takes no layout
            // space.
            binding.btnCrypto.visibility = if (it) View.VISIBLE else View.GONE
        })

        cgpayVisible.observe(viewLifecycleOwner, Observer {
            binding.btnCGPay.visibility = if (it) View.VISIBLE else View.GONE
        })

        gouBauVisible.observe(viewLifecycleOwner, Observer {
            binding.btnGouBauPay.visibility = if (it) View.VISIBLE else View.GONE
        })

        withdrawVisible.observe(viewLifecycleOwner, Observer {
            binding.btnWithdraw.visibility = if (it) View.VISIBLE else View.GONE
        })

        contentVisible.observe(viewLifecycleOwner, ObserverAdapter {
            binding.clContent.visibility = if (it) View.VISIBLE else View.GONE
        })

        withdrawHintEvent.observe(viewLifecycleOwner, ObserverAdapter {
            // True confirms the withdrawal at once. False shows a hint dialog whose confirm button
            // opens the BankFirst deposit page instead.
            if (it) {
                viewModel.confirmWithdraw()
            } else {
                CommonDialog(requireActivity()).apply {
                    setTitle(getString(R.string.withdraw_hint_title))
                    setContentText(getString(R.string.withdraw_hint_content))
                    setDismissVisible(true)
                    setConfirmText(getString(R.string.confirm))
                    setConfirmAction {
                        mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
                    }
                    show()
                }
            }
        })

        dispensingTypeEvent.observe(viewLifecycleOwner, ObserverAdapter {
            bundleOf(StorageKey.DispensingType.name to it).run {
                // The chosen type is put in the bundle under DispensingType. CGPay first goes
                // through the binding check, and every other type opens the dispensing page
                // directly.
                when (it) {
                    DepositType.CGPay -> openCgpay(this)
                    else -> navigateToWithdraw(this)
                }
            }
        })

        withdrawStateEvent.observe(viewLifecycleOwner, ObserverAdapter {
            // A bound account goes on with the bundle carried by the event. An unbound one is sent
            // to CGPay login with the CGPay type name and the canBinding flag.
            if (it.isBound) {
                navigateToWithdraw(it.bundle)
            } else if (!it.isBound) {
                Bundle().apply {
                    putString("CGPayType", DepositType.CGPay.name)
                    putBoolean("canBinding", it.canBinding)
                }.run {
                    navigateToCgpayLogin(this)
                }
            }
        })
    }

    /**
     * 更新工具列
     */
    private fun updateToolBar() {
        // Only the Withdrawal tab route gets the plain title-and-balance toolbar. Any other route,
        // including null, gets the member back-home toolbar. In both cases the title string
        // depends on whether LOBBY is "v5".
        if (mainTab == NavigationTarget.Withdrawal.route) {
            setToolBarConfig(
                ToolBarConfig(
                    title = if (BuildConfig.LOBBY == "v5") getString(R.string.withdrawal) else getString(
                        R.string.withdraw
                    ),
                    type = ToolBarType.TITLE_BALANCE,
                    style = ToolBarStyle.COMMON
                )
            )
        } else {
            setToolBarConfig(
                ToolBarConfig(
                    title = if (BuildConfig.LOBBY == "v5") getString(R.string.withdrawal) else getString(
                        R.string.withdraw
                    ),
                    type = ToolBarType.MEMBER_BACK_HOME_BALANCE,
                    style = ToolBarStyle.MEMBER
                )
            )
        }
    }

    /**
     * CGPay goes on only with a bound account (withdrawStateEvent).
     */
    private fun openCgpay(bundle: Bundle) {
        viewModel.checkCGPayBinding(bundle)
    }

    /**
     * 跳轉發放頁
     */
    private fun navigateToWithdraw(bundle: Bundle) {
        mainViewModel.navigateToFragment(R.id.dispensingSendFragment, bundle)
    }

    /**
     * 跳轉CGPAY登入頁
     */
    private fun navigateToCgpayLogin(bundle: Bundle) {
        mainViewModel.navigateToFragment(R.id.cgpayLoginFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
