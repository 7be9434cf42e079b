package app.ui.maintab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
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
 * change: old, new and repeated password go to the server; a refusal shows, a change or a skip closes the screen.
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
        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            tvMsg.text = ""
            viewModel.changePassword(etOldPwd.text.toString(), etNewPwd.text.toString(), etConfirmPwd.text.toString())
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
