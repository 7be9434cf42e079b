package bbin.mobile.ui.fragment.member.select

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentAccountSelectBinding
import app.member.accountselect.AccountSelectAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.select.AccountSelectViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The other-account page (shortcut other_account): the accounts saved on this device, pinned ones first; a pin
 * toggles, a row picks the account, and confirm (with one picked) goes to the login page.
 */
class AccountSelectFragment : BaseMemberFragment<FragmentAccountSelectBinding, AccountSelectViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_account_select
    override fun getViewModelClass() = AccountSelectViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AccountSelectAdapter(viewModel)
        binding.rvAccount.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAccount.adapter = adapter
        viewModel.accounts.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The pick is kept by name, so it stays highlighted when pinning moves its row.
        viewModel.selected.observe(viewLifecycleOwner) { (item, position) ->
            adapter.selectedItemName = item.userName + item.domainCode
            adapter.selectedPosition = position
        }
        binding.btnConfirm.setOnClickListener {
            if (viewModel.selected.value != null) mainViewModel.navigateToFragment(R.id.loginFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(ToolBarConfig(title = getString(R.string.account_select_title), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER))
    }
}
