/*
 * Three view-model streams drive the form. The existence result shows or hides the
 * current-password field. The change-password response either hands success back to the view model
 * or prints the server's message. The withdrawal result, which success leads to, shows a toast and
 * leaves the page. submit() checks the fields locally first and calls changePassword only when
 * every check passes. It reads the current-password field only while that field is visible.
 */
package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding2.FragmentWithdrawalPwdBinding
import app.model.FieldValidators
import app.model.ObserverAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.WithdrawalPwdViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The withdrawal-password page of the personal page: a first password (4 digits, typed twice), or a new one for
 * the current one; the server's answer is shown, and a change done closes the page.
 */
class WithdrawalPwdFragment : BaseMemberFragment<FragmentWithdrawalPwdBinding, WithdrawalPwdViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_withdrawal_pwd
    override fun getViewModelClass() = WithdrawalPwdViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A member who has one already gives the current password too.
        viewModel.existenceResultLiveData.observe(viewLifecycleOwner) {
            // This visibility is the only record submit() has of whether the current password is
            // asked for.
            binding.etOldPwd.visibility = if (it.peekContent()) View.GONE else View.VISIBLE
        }
        viewModel.modifyPwdResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status == "Y") {
                // The page is not closed here; it closes when withdrawalResultLiveData then emits.
                viewModel.markWithdrawalSuccess()
            } else {
                binding.tvMsg.text = response.message
            }
        }
        viewModel.withdrawalResultLiveData.observe(viewLifecycleOwner, ObserverAdapter {
            Toast.makeText(requireContext(), R.string.withdrawal_pwd_done, Toast.LENGTH_SHORT).show()
            // With no navController the toast still shows but the page stays open.
            navController?.popBackStack()
        })
        binding.btnConfirm.setOnClickListener { submit() }
    }

    private fun submit() {
        val newPwd = binding.etNewPwd.text.toString()
        // A hidden field sends an empty current password.
        val oldPwd = if (binding.etOldPwd.visibility == View.VISIBLE) binding.etOldPwd.text.toString() else ""
        // The first failing check sets the message and nothing is sent; for example, a valid new
        // password whose confirmation differs shows the mismatch text. When all checks pass, the
        // request goes out and the message is cleared to "".
        binding.tvMsg.text = when {
            !FieldValidators.isValidWithdrawalPwd(newPwd) -> getString(R.string.withdrawal_pwd_format)
            newPwd != binding.etConfirmPwd.text.toString() -> getString(R.string.withdrawal_pwd_mismatch)
            binding.etOldPwd.visibility == View.VISIBLE && !FieldValidators.isValidWithdrawalPwd(oldPwd) ->
                getString(R.string.withdrawal_pwd_format)
            else -> {
                viewModel.changePassword(oldPwd, newPwd)
                ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume, so it is applied again each time this page returns to the front.
        setToolBarConfig(
            ToolBarConfig(title = getString(R.string.personal_withdrawal_password), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER)
        )
    }
}
