/*
 * Shows LoginRecordViewModel.records in a vertical RecyclerView and asks for the log once the list
 * and its observer are set up.
 */
package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentLoginRecordBinding
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.LoginRecordViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment
import mobile.client.app.member.vip.personal.loginlog.LoginLogAdapter

/** The recent-logins page of the personal page: the member's login records, newest first. */
class LoginRecordFragment : BaseMemberFragment<FragmentLoginRecordBinding, LoginRecordViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_login_record
    override fun getViewModelClass() = LoginRecordViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RecyclerView lays out no rows without a layout manager, so it is set before any
        // adapter arrives.
        binding.rvLoginRecord.layoutManager = LinearLayoutManager(requireContext())
        // Each emission builds a new adapter over a copy of the list rather than updating the old
        // one.
        viewModel.records.observe(viewLifecycleOwner) { binding.rvLoginRecord.adapter = LoginLogAdapter(ArrayList(it)) }
        viewModel.loadLoginLog()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the toolbar shows this page again after returning from
        // elsewhere.
        setToolBarConfig(ToolBarConfig(title = getString(R.string.personal_recent_login), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER))
    }
}
