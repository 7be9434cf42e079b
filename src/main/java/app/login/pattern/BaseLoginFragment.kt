package app.login.pattern

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.dialog2.RalleToLoginDialog
import app.login.captcha.CaptchaDialog
import app.model.ObserverAdapter
import app.model.PatternBindState
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import com.game6.`in`.r1.R
import java.lang.reflect.ParameterizedType

/**
 * The account-and-password login screen's base: inflates the binding [B] (its static inflate), binds the
 * password-tab view model and hands the login result and messages to the subclass's observers; opened on its
 * register tab, it goes on to the register screen.
 */
abstract class BaseLoginFragment<B : ViewDataBinding> : LoginEntryFragmentBase() {

    lateinit var dataBinding: B

    val viewModel: LoginPasswordTabViewModel by viewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    val navController: NavController?
        get() = view?.let { Navigation.findNavController(it) }

    abstract fun getLoginResultObserver(): ObserverAdapter<PatternBindState>

    abstract fun getMessageObserver(): ObserverAdapter<String>

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        dataBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as B
        dataBinding.setVariable(BR_LOGIN_PASSWORD_TAB_VIEW_MODEL, viewModel)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    /** The login's register tab, asked for with the argument "selectTab" (MainViewModel.navigateToRegister). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getString("selectTab") == "register") {
            requireArguments().remove("selectTab")
            view.post { navController?.navigate(R.id.action_loginFragment_to_registerFragment) }
        }
    }

    /**
     * Result and message of the login, the captcha the tenant asks for (its dialog), and the VIP countdown fetched
     * after the login (handed to the main view model).
     */
    fun observeResults() {
        viewModel.loginResult.observe(viewLifecycleOwner, getLoginResultObserver())
        viewModel.message.observe(viewLifecycleOwner, getMessageObserver())
        viewModel.vipCountdown.observe(viewLifecycleOwner, ObserverAdapter { mainViewModel.updateVipCountdown(it) })
        viewModel.captchaRequest.observe(viewLifecycleOwner, ObserverAdapter {
            CaptchaDialog.newInstance(it).show(childFragmentManager, CaptchaDialog.TAG)
        })
        // the login of a member bound to RalleTo waits for the authenticator's approval on this dialog
        viewModel.pendingLogin.observe(viewLifecycleOwner, ObserverAdapter { pending ->
            (approvalDialog ?: RalleToLoginDialog(requireActivity()).also { approvalDialog = it }).showWhile(pending)
        })
    }

    private var approvalDialog: RalleToLoginDialog? = null

    companion object {
        /** The binding variable "loginPasswordTabViewModel". */
        const val BR_LOGIN_PASSWORD_TAB_VIEW_MODEL = 50
    }
}
