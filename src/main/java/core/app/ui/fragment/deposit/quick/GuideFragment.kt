package core.app.ui.fragment.deposit.quick

import androidx.databinding.ViewDataBinding
import bbin.mobile.viewmodel.deposit.PayQuickMainViewModel
import com.game6.`in`.r1.R

/** The quick-pay guide tab: how quick pay is used (text of its layout). */
class GuideFragment : BasePayQuickFragment<ViewDataBinding, PayQuickMainViewModel>() {

    override fun getVariableId(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_pay_quick_guide

    override fun getViewModelClass(): Class<PayQuickMainViewModel> = PayQuickMainViewModel::class.java

    companion object {
        fun newInstance(): GuideFragment = GuideFragment()
    }
}
