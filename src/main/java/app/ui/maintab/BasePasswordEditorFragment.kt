package app.ui.maintab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.model.ObserverAdapter
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.main.PasswordEditorViewModel
import com.game6.`in`.r1.R

/**
 * The login-password editor (fragment_editor_pwd), also shown after a login when the password is due for a
 * change: the new password is checked against the rules as it is typed (the unmet ones shown); old, new and repeated
 * password go to the server once the rules pass and the repeat matches; a refusal shows, a change or a skip closes
 * the screen.
 */
abstract class BasePasswordEditorFragment : Fragment() {

    val viewModel: PasswordEditorViewModel by viewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    abstract fun setupToolBar()

    fun setToolBarConfig(config: ToolBarConfig) {
        mainViewModel.setToolBarConfig(config)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_editor_pwd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        val etOldPwd = view.findViewById<EditText>(R.id.etOldPwd)
        val etNewPwd = view.findViewById<EditText>(R.id.etNewPwd)
        val etConfirmPwd = view.findViewById<EditText>(R.id.etConfirmPwd)
        val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
        // the view model's rule check of the new password, against the current one; the unmet rules, or ""
        fun unmetRules(): String {
            viewModel.oldPassword = etOldPwd.text.toString()
            viewModel.updatePasswordRules(etNewPwd.text.toString(), false)
            // sameAsOld and specialMissing are false when their rule fails
            val unmet = listOf((viewModel.lengthInvalid.value == true) to R.string.editor_rule_length,
                (viewModel.upperMissing.value == true) to R.string.editor_rule_upper,
                (viewModel.lowerMissing.value == true) to R.string.editor_rule_lower,
                (viewModel.digitMissing.value == true) to R.string.editor_rule_digit,
                (viewModel.specialMissing.value == false) to R.string.editor_rule_chars,
                (viewModel.sameAsOld.value == false) to R.string.editor_rule_same).filter { it.first }.map { getString(it.second) }
                .ifEmpty { listOf(getString(R.string.editor_rule_weak)) } // its strength level too low, or too common
            return if (viewModel.passwordValid.value == true) "" else getString(R.string.editor_rules, unmet.joinToString(", "))
        }
        etNewPwd.doAfterTextChanged { tvMsg.text = unmetRules() }
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            tvMsg.text = unmetRules().ifEmpty {
                if (etNewPwd.text.toString() != etConfirmPwd.text.toString()) getString(R.string.register_password_mismatch) else ""
            }
            if (tvMsg.text.isEmpty()) viewModel.changePassword(etOldPwd.text.toString(), etNewPwd.text.toString(), etConfirmPwd.text.toString())
        }
        view.findViewById<Button>(R.id.btnIgnore).setOnClickListener { viewModel.ignorePasswordChange() }
        // a forced change ("forcibly", after a password reset) can't be put off
        if (arguments?.getBoolean("forcibly") == true) view.findViewById<Button>(R.id.btnIgnore).visibility = View.GONE
        // the one refusal the view model passes on is its code: the current password is wrong
        viewModel.passwordErrorMessageLiveData.observe(viewLifecycleOwner, ObserverAdapter {
            tvMsg.text = if (it.isEmpty()) "" else getString(R.string.editor_old_pwd_wrong)
        })
        viewModel.editPwdResultLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            tvMsg.text = getString(R.string.editor_pwd_changed)
            findNavController().popBackStack()
        })
        viewModel.ignorePwdChgResultLiveData.observe(viewLifecycleOwner, ObserverAdapter { findNavController().popBackStack() })
    }
}
