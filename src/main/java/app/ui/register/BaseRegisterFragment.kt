package app.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.databinding2.FragmentRegisterBinding
import app.model.ObserverAdapter
import app.model.PatternBindState
import bbin.mobile.data.api.register.RegisterInitResponse
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.login.RegisterViewModel

/**
 * The register screen's base (fragment_register): binds the register view model, fills the currency choice
 * from the tenant's form, and hands the result of the register to [stateObserver], the agreement and e-mail
 * steps to [observeEvents] and the agreement's answer to [observeAgreed].
 */
abstract class BaseRegisterFragment : Fragment() {

    lateinit var viewDataBinding: FragmentRegisterBinding

    private val formViewModel: RegisterViewModel by viewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    fun viewModel(): RegisterViewModel = formViewModel

    fun navController(): NavController? = view?.let { Navigation.findNavController(it) }

    abstract val resendClickListener: View.OnClickListener

    abstract val stateObserver: ObserverAdapter<PatternBindState>

    abstract fun createCurrencyAdapter(currencyList: List<String>): ArrayAdapter<String>

    abstract fun createIdCodeAdapter(list: List<RegisterInitResponse.IdCodeOption>): ArrayAdapter<RegisterInitResponse.IdCodeOption>

    abstract fun observeAgreed()

    abstract fun observeEvents()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentRegisterBinding.inflate(inflater, container, false)
        viewDataBinding.setVariable(BR_REGISTER_VIEW_MODEL, formViewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formViewModel.state.observe(viewLifecycleOwner, stateObserver)
        formViewModel.message.observe(viewLifecycleOwner, ObserverAdapter { viewDataBinding.tvMsg.text = it })
        observeAgreed()
        observeEvents()
    }

    fun initViews() {
        with(viewDataBinding) {
            formViewModel.registerInit.observe(viewLifecycleOwner, Observer { init ->
                val currencies = init.basic.currencyList
                spCurrency.adapter = createCurrencyAdapter(currencies)
                spCurrency.setSelection(currencies.indexOf(formViewModel.currency.value).coerceAtLeast(0))
            })
            spCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    formViewModel.currency.value = parent.getItemAtPosition(position) as String
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            cbTreaty.setOnCheckedChangeListener { _, checked -> formViewModel.setTreatyAgreed(checked) }
            tvTreaty.setOnClickListener { formViewModel.openAgreement() }
            btnRegister.setOnClickListener { formViewModel.register() }
            btnResend.setOnClickListener(resendClickListener)
        }
    }

    companion object {
        /** The binding variable "registerViewModel". */
        const val BR_REGISTER_VIEW_MODEL = 84
    }
}
