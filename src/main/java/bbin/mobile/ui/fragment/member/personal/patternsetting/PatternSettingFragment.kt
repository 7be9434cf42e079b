package bbin.mobile.ui.fragment.member.personal.patternsetting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.databinding2.FragmentPatternSettingBinding
import app.model.ObserverAdapter
import app.pattern.settings.PatternSettingHiltFragment
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.PatternSettingViewModel
import com.game6.`in`.r1.R

/**
 * Setting the gesture pattern for this device: the dots tapped make the pattern, drawn twice to confirm; once bound,
 * a login that asked for it ("AfterLoginEvent" argument) goes on to the main tabs, the pattern switch goes back.
 */
class PatternSettingFragment : PatternSettingHiltFragment<FragmentPatternSettingBinding, PatternSettingViewModel>() {

    private val pattern = StringBuilder()

    override fun getLayoutId(): Int = R.layout.fragment_pattern_setting

    override fun getViewModelClass(): Class<PatternSettingViewModel> = PatternSettingViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        DOTS.forEachIndexed { index, id ->
            view.findViewById<Button>(id).setOnClickListener { pattern.append(index + 1) }
        }
        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            viewModel.drawPattern(pattern.toString())
            pattern.setLength(0)
        }
        viewModel.hint.observe(viewLifecycleOwner) { tvHint.text = it }
        viewModel.bound.observe(viewLifecycleOwner, ObserverAdapter<Boolean> {
            if (arguments?.getString("AfterLoginEvent") != null) {
                // as the login screen did before it: off the back stack, so Back after a log out doesn't come here
                navController?.popBackStack(R.id.patternSettingFragment, true)
                navController?.navigate(R.id.mainTabFragment)
            } else navController?.popBackStack()
        })
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(
            ToolBarConfig(title = getString(R.string.personal_pattern_login), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER)
        )
    }

    companion object {
        private val DOTS = listOf(
            R.id.btnDot1, R.id.btnDot2, R.id.btnDot3, R.id.btnDot4, R.id.btnDot5,
            R.id.btnDot6, R.id.btnDot7, R.id.btnDot8, R.id.btnDot9
        )
    }
}
