/*
 * Quick-pay screen that shows deposit, history and guide pages in a ViewPager linked to a
 * TabLayout. newInstance puts the target's route into the arguments, and onCreate reads it back
 * and creates the pager adapter. onViewCreated then fills that adapter, and onResume sets the
 * toolbar and the feedback button. Selecting a page triggers view model actions: opening the
 * history page while logged out starts the logout flow, and returning to the deposit page emits
 * success.
 */
package bbin.mobile.ui.fragment.deposit.quick

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.annotation.Orientation
import app.annotation.SupportedOrientations
import app.model.NavigationTarget
import app.model.StorageKey
import app.deposit.bank.DepositPagerAdapter
import core.app.ui.fragment.deposit.quick.BasePayQuickFragment
import core.app.ui.fragment.deposit.quick.DepositFragment
import core.app.ui.fragment.deposit.quick.GuideFragment
import core.app.ui.fragment.deposit.quick.HistoryFragment
import core.app.ui.helper.feedback.FeedBackHelper

import app.databinding2.PayQuickBindingBase

import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.deposit.PayQuickMainViewModel

import com.game6.`in`.r1.R

// 快速支付
@SupportedOrientations(option = [Orientation.V4_LANDSCAPE])
class PayQuickMainFragment : BasePayQuickFragment<PayQuickBindingBase, PayQuickMainViewModel>() {
	/**
	 * Holds the route string from the arguments and stays null if it is missing; setupToolbar
	 * compares it against the Payfast route.
	 */
	private var mainTabKey: String? = null
	lateinit var pagerAdapter: DepositPagerAdapter
	/**
	 * Must be assigned before onResume, which uses it to show the feedback button.
	 */
	lateinit var feedBack: FeedBackHelper

	private var titles: MutableList<String> = mutableListOf()
	private var fragments: MutableList<Fragment> = mutableListOf()

	override fun getVariableId(): Int {
		return 78
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_pay_quick_main
	}

	override fun getViewModelClass(): Class<PayQuickMainViewModel> {
		return PayQuickMainViewModel::class.java
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments
		args?.getString(StorageKey.MainTabKey.name)?.let {
			mainTabKey = it
		}
		// Built on childFragmentManager so the page fragments belong to this fragment; it must
		// exist before onViewCreated calls setupViewPager.
		pagerAdapter = DepositPagerAdapter(childFragmentManager)
	}

	override fun onResume() {
		super.onResume()
		setupToolbar()
		// Tapping the feedback button navigates to the feedback screen through the shared main
		// view model.
		feedBack.showFeedBack(viewLifecycleOwner, binding.clAll) {
			mainViewModel.navigateToFragment(R.id.feedBackFragment)
		}
	}

	private fun setupToolbar() {
		// When opened as the Payfast tab the toolbar shows only a title; from any other entry it
		// uses the member back-home style.
		if (mainTabKey == NavigationTarget.Payfast.route) {
			val config = ToolBarConfig(
				title = getString(R.string.pay_quick_system),
				type = ToolBarType.ONLY_TITLE,
			)
			setToolBarConfig(config)
		} else {
			val config = ToolBarConfig(
				title = getString(R.string.pay_quick_system),
				type = ToolBarType.MEMBER_BACK_HOME,
				style = ToolBarStyle.MEMBER
			)
			setToolBarConfig(config)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViewPager()
	}

	private fun setupViewPager() {
		binding.viewPager
			.apply {
				// With three pages and a limit of 2, every page stays alive whichever one is
				// showing.
				offscreenPageLimit = 2
				adapter = pagerAdapter
			}
		binding.tabLayout.setupWithViewPager(binding.viewPager)
		// The lists are fields that outlive the view, so they are cleared to avoid duplicate pages
		// when the view is created again.
		titles.clear()
		fragments.clear()
		titles.add(getString(R.string.pay_quick_deposit))
		titles.add(getString(R.string.pay_quick_history))
		titles.add(getString(R.string.pay_quick_guide))

		// The order must match titles: index 0 is deposit, 1 is history and 2 is guide, and
		// onPageSelected relies on these indices.
		fragments.add(DepositFragment.newInstance())
		fragments.add(HistoryFragment.newInstance())
		fragments.add(GuideFragment.newInstance())

		pagerAdapter.setPages(fragments, titles)
		pagerAdapter.notifyDataSetChanged()

		addPageChangeListener()
	}

	private fun addPageChangeListener() {
		binding.viewPager
			.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int,
				) {
				}

				override fun onPageSelected(position: Int) {
					when {
						// This branch runs only when loginState is exactly false; a null state
						// leaves the history page without action.
						position == 1 && viewModel.loginState.value == false ->
							mainViewModel.onLogoutClicked()
						position == 0 ->
							viewModel.emitSuccess()
					}
				}

				override fun onPageScrollStateChanged(state: Int) {
				}
			})
	}

	companion object {
		fun newInstance(mainTabKey: NavigationTarget): PayQuickMainFragment {
			val fragment = PayQuickMainFragment()
			val bundle = Bundle()
			bundle.putString(StorageKey.MainTabKey.name, mainTabKey.route)
			fragment.arguments = bundle
			return fragment
		}
	}
}
