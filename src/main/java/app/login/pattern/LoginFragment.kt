/*
 * Login screen that sends four click targets through one onClick dispatch, shows the app version
 * and overrides the result and message observer hooks. A successful login removes the login
 * destination from the back stack and opens the main tabs. Both pattern-binding states remove it
 * and open pattern settings with an AfterLoginEvent name in the bundle. Every other state shows a
 * failure toast. The account list from LoginPasswordTabViewModel is passed on to mainViewModel.
 */
package app.login.pattern

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.databinding2.FragmentLoginBinding
import app.model.ObserverAdapter
import app.model.PatternBindState
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import com.game6.`in`.r1.R

class LoginFragment : BaseLoginFragment<FragmentLoginBinding>(), View.OnClickListener {
    companion object Factory {
        fun newInstance() = LoginFragment()
    }

    // 同一个实例在每次调用 getMessageObserver() 时返回
    private val messageObserver: ObserverAdapter<String> = ObserverAdapter {
        // Every message string replaces the tvMsg text.
        dataBinding.tvMsg.text = it
    }

    @SuppressLint("SetTextI18n")
    private fun resetDomainView() {
        // Runs on each view creation, so the domain code is emptied and the register button starts
        // hidden.
        with(dataBinding) {
            tvDomainCode.text = ""
            btnRegister.visibility = View.GONE
        }
    }

    /**
     * The cast requires viewModel to be a LoginPasswordTabViewModel, otherwise it throws
     * ClassCastException.
     */
    private fun observeAccounts() {
        (viewModel as LoginPasswordTabViewModel).listStateLiveData.observe(viewLifecycleOwner, ObserverAdapter {
            mainViewModel.setEsbPlusUrls(it)
        })
    }

    private fun showAppVersion() {
        with(dataBinding) {
            // The fixed string is used when the context is gone or the lookup gives null.
            tvVersionName.text = context?.packageManager
                ?.getPackageInfo(context?.packageName, 0)?.versionName ?: "6.1.46"
        }
    }
    override fun onClick(v: View?) {
        // Ids not listed here, and a null view, do nothing.
        when(v?.id) {
            R.id.btnRegister -> navController?.navigate(R.id.action_loginFragment_to_registerFragment)
            R.id.btnPrivacy -> navController?.navigate(R.id.privacyFragment)
            R.id.txtForgotpwd -> navController?.navigate(R.id.action_loginFragment_to_forgetPwdFragment)
            // Only validation starts here; the outcome arrives through getLoginResultObserver.
            R.id.btnAccountLogin -> viewModel.validateLoginForm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAppVersion()
        observeResults()
        observeAccounts()
        resetDomainView()
        with(dataBinding) {
            btnRegister.setOnClickListener(this@LoginFragment)
            btnPrivacy.setOnClickListener(this@LoginFragment)
            txtForgotpwd.setOnClickListener(this@LoginFragment)
            btnAccountLogin.setOnClickListener(this@LoginFragment)
        }
    }

    override fun getLoginResultObserver(): ObserverAdapter<PatternBindState> = ObserverAdapter {
        when (it) {
            PatternBindState.SUCCESS -> {
                // Read once, so exactly one of showVipTip and startCountdown runs.
                val hasConfig = viewModel.hasConfig()
                if (hasConfig) {
                    mainViewModel.showVipTip()
                }
                if (!hasConfig) {
                    viewModel.startCountdown()
                }
                // logged in on a device that has its pattern: on to the main tabs, as the QR login does
                navController?.popBackStack(R.id.loginFragment, true)
                navController?.navigate(R.id.mainTabFragment)
            }
            PatternBindState.BIND_PATTERN -> {
                val bundle = bundleOf(
                    "AfterLoginEvent" to AfterLoginEvent.BindPattern.name
                )
                // Inclusive pop removes the login screen itself, so Back does not return to it.
                navController?.popBackStack(R.id.loginFragment, true)
                navigateToPatternSetting(bundle)
            }
            PatternBindState.BIND_WITH_EXIST_PATTERN -> {
                val bundle = bundleOf(
                    "AfterLoginEvent" to AfterLoginEvent.BindWithExistPattern.name
                )
                navController?.popBackStack(R.id.loginFragment, true)
                navigateToPatternSetting(bundle)
            }
            PatternBindState.FAIL -> {
                // FAIL and every unmatched state show the same toast.
                Toast.makeText(context, getString(R.string.login_fail), Toast.LENGTH_LONG).show()
            }
            else -> {
                Toast.makeText(context, getString(R.string.login_fail), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun getMessageObserver(): ObserverAdapter<String> = messageObserver

    fun navigateToPatternSetting(bundle: Bundle) {
        // Shared by both bind states, and each supplies its own AfterLoginEvent bundle.
        navController?.navigate(R.id.patternSettingFragment, bundle)
    }
}
