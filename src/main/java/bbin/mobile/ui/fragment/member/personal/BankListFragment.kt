/*
 * Fills a plain LinearLayout from BankListViewModel.banks with one TextView per bank, and shows
 * the no-bank note only when the list is empty.
 */
package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.databinding2.FragmentBankListBinding
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.BankListViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/** The bank-list page of the personal page: a line for each bank account the member has set (bank, account). */
class BankListFragment : BaseMemberFragment<FragmentBankListBinding, BankListViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_bank_list
    override fun getViewModelClass() = BankListViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.banks.observe(viewLifecycleOwner) { banks ->
            binding.llBank.removeAllViews()
            banks.forEach { bank ->
                binding.llBank.addView(TextView(requireContext()).apply {
                    // Blank parts are dropped before joining. A blank bank name leaves just the
                    // account, with no leading space.
                    text = listOf(bank.bankName, bank.bankAccount).filter { it.isNotBlank() }.joinToString(" ")
                })
            }
            binding.tvNoBank.visibility = if (banks.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the toolbar shows this page's title again when the user comes
        // back from another page.
        setToolBarConfig(ToolBarConfig(title = getString(R.string.personal_banklist), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER))
    }
}
