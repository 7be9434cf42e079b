package bbin.mobile.ui.fragment.member.personal

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentEmailBinding
import app.model.FieldValidators
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.EmailViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.member.base.BaseMemberFragment

/**
 * The e-mail page of the personal page: the address on file and whether it is verified; with none, an address is
 * typed and a verification mail sent to it; else the mail goes again to the address on file.
 */
class EmailFragment : BaseMemberFragment<FragmentEmailBinding, EmailViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_email
    override fun getViewModelClass() = EmailViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emailInputVisible.observe(viewLifecycleOwner) {
            binding.etEmail.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emailAddressText.observe(viewLifecycleOwner) { binding.tvEmailAddress.text = it }
        // The view model keeps the status line's string (Verified / NotVerified) in errorColor.
        viewModel.errorColor.observe(viewLifecycleOwner) { binding.tvEmailStatus.setText(it) }
        // A countdown ("HH:MM:SS") or a string's id written as text.
        viewModel.sendButtonText.observe(viewLifecycleOwner) { text ->
            binding.btnSendMail.text = text.toIntOrNull()?.let { getString(it) } ?: text
        }
        viewModel.sendEnabled.observe(viewLifecycleOwner) { binding.btnSendMail.isEnabled = it }
        viewModel.resendVisible.observe(viewLifecycleOwner) {
            binding.btnResend.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.btnSendMail.setOnClickListener {
            if (binding.etEmail.visibility == View.VISIBLE) {
                val email = binding.etEmail.text.toString().trim()
                if (!FieldValidators.isValidEmail(email)) {
                    binding.etEmail.error = getString(R.string.email_format)
                    return@setOnClickListener
                }
                viewModel.setEmail(email)
            }
            viewModel.resendCode()
        }
        binding.btnResend.setOnClickListener { viewModel.resendCode() }
    }

    override fun onResume() {
        super.onResume()
        setToolBarConfig(ToolBarConfig(title = getString(R.string.personal_email), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER))
    }
}
