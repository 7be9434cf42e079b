package bbin.mobile.ui.fragment.member.personal.patternsetting

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentPatternSwitchBinding
import app.model.ObserverAdapter
import app.pattern.settings.PatternSwitchHiltFragment
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.PatternSwitchViewModel
import com.game6.`in`.r1.R
import core.app.ui.helper.feedback.FeedBackHelper

/**
 * The gesture-pattern login switch of the personal page: shows whether this account logs in by pattern here;
 * a tap turns it off, or on when this device is bound for the account, else leads to setting a pattern.
 */
class PatternSwitchFragment : PatternSwitchHiltFragment<FragmentPatternSwitchBinding, PatternSwitchViewModel>() {

    lateinit var feedBackHelper: FeedBackHelper

    override fun getLayoutId(): Int = R.layout.fragment_pattern_switch

    override fun getViewModelClass(): Class<PatternSwitchViewModel> = PatternSwitchViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.patternEnabled.observe(viewLifecycleOwner, ObserverAdapter { enabled ->
            binding.swPatternLogin.isChecked = enabled
        })
        // Either way the pattern has to be drawn for this device first: the switch stays off meanwhile.
        val toSetting = ObserverAdapter<Boolean> {
            binding.swPatternLogin.isChecked = false
            mainViewModel.navigateToFragment(R.id.patternSettingFragment)
        }
        viewModel.enablePatternEvent.observe(viewLifecycleOwner, toSetting)
        viewModel.disablePatternEvent.observe(viewLifecycleOwner, toSetting)
        binding.swPatternLogin.setOnClickListener { viewModel.checkPatternOnAccount() }
        viewModel.loadUserLogin()
        viewModel.checkAllBindings()
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(
            ToolBarConfig(title = getString(R.string.personal_pattern_login), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER)
        )
        feedBackHelper.bindTo(viewLifecycleOwner, binding.llPatternSwitch) {
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }
}
