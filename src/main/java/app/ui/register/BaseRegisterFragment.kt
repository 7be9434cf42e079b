package app.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import app.register.form.FieldWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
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
 * The register screen's base (fragment_register): binds the register view model, checks each field as it is
 * typed (FieldWatcher: required, format, the tenant's check when the field loses focus), fills the currency choice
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
                spCurrency.setSelection(currencies.indexOf(formViewModel.currency).coerceAtLeast(0))
            })
            spCurrency.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    formViewModel.currency = parent.getItemAtPosition(position) as String
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            watch(etAccount)
            watch(etPassword, etAccount)
            watch(etCheckPassword, etPassword)
            watch(etEmail)
            cbTreaty.setOnCheckedChangeListener { _, checked -> formViewModel.setTreatyAgreed(checked) }
            tvTreaty.setOnClickListener { formViewModel.openAgreement() }
            btnRegister.setOnClickListener { formViewModel.register() }
            btnResend.setOnClickListener(resendClickListener)
        }
    }

    /** Checks [field] as the user types (FieldWatcher), against [compare] where it must differ from or match it. */
    private fun watch(field: EditText, compare: EditText? = null) {
        val input = field as TextInputEditText
        // the edit text sits in a frame inside its TextInputLayout
        input.addTextChangedListener(
            FieldWatcher(input.parent.parent as TextInputLayout, input, formViewModel, compare as TextInputEditText?, viewDataBinding.spCurrency)
        )
    }

    companion object {
        /** The binding variable "registerViewModel". */
        const val BR_REGISTER_VIEW_MODEL = 84
    }
}
