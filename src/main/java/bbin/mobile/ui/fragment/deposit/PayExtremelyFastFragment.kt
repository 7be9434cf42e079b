package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import app.databinding2.PayExtremelyFastBinding
import app.deposit.bank.BankDropDownAdapter
import app.deposit.bank.PayExtremelyFastFragmentBase
import app.dialog2.CommonDialog
import app.model.EventObserver
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel.PayFastValidationError
import com.game6.`in`.r1.R

/**
 * The extremely-fast deposit page: the bank, amount, payer's name and way are filled in on the form (the amount and
 * name checked as their fields lose focus), shown for confirmation, then sent, with or without the offer when
 * one applies; a sent deposit opens its result page.
 */
class PayExtremelyFastFragment : PayExtremelyFastFragmentBase<PayExtremelyFastBinding, PayExtremelyFastViewModel>() {

    private val binding: PayExtremelyFastBinding get() = viewDataBinding

    /** The banks as the bank list shows them, a placeholder first. */
    private var banks: List<PayFastDepositResponse.Bank> = emptyList()
    private var ways: List<Pair<String, String>> = emptyList()

    override fun getBindingVariable(): Int = 76

    override fun getLayoutId(): Int = R.layout.fragment_pay_extremely_fast

    override fun getViewModelClass(): Class<PayExtremelyFastViewModel> = PayExtremelyFastViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etMoney.addTextChangedListener(MoneyTextWatcher(binding))
        binding.etMoney.onFocusChangeListener = MoneyFocusChangeListener(binding, this)
        binding.etDepositUsername.onFocusChangeListener = UsernameFocusChangeListener(binding, this)
        binding.tvHowuse.setOnClickListener(HowToUseClickListener(binding))
        binding.imHowUseClose.setOnClickListener {
            binding.clHowUse.visibility = View.GONE
            binding.clPayFast.visibility = View.VISIBLE
        }
        binding.btnNext.setOnClickListener { showConfirm() }
        binding.btnCancel.setOnClickListener {
            binding.clConfirmPayFastInfo.visibility = View.GONE
            binding.clPayFast.visibility = View.VISIBLE
        }
        val discountToggle = DiscountToggleClickListener(binding, this)
        binding.btnConfirm.setOnClickListener {
            discountToggle.onClick(it)
            // Without an offer to take or give up, the deposit goes as it is.
            if (binding.clAbandon.visibility != View.VISIBLE) submit("N")
        }
        binding.btnGetAbandon.setOnClickListener { submit("N") }
        binding.btnUnGetAbandon.setOnClickListener { submit("Y") }
        observeViewModel()
        viewModel.fetchPayFastDeposit()
        viewModel.startTimer()
    }

    override fun onDestroyView() {
        viewModel.cancelTimer()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.payFastResult.observe(viewLifecycleOwner) { showForm(it) }
        viewModel.payFastState.observe(viewLifecycleOwner, EventObserver {
            viewModel.clearFields()
            navController?.navigate(R.id.payExtremelyFastResultFragment)
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { (_, message) ->
            binding.clAbandon.visibility = View.GONE
            binding.clPayFast.visibility = View.VISIBLE
            showMessage(message)
        })
        viewModel.timerExpired.observe(viewLifecycleOwner) { expired ->
            if (expired == true) {
                // The form has expired: it is loaded anew.
                viewModel.timerExpired.value = false
                viewModel.clearFields()
                viewModel.fetchPayFastDeposit()
                viewModel.startTimer()
            }
        }
    }

    private fun showForm(result: PayFastDepositResponse) {
        banks = listOf(PayFastDepositResponse.Bank("", "", getString(R.string.pay_fast_choose_bank), "", "")) + result.bank_list
        binding.spBankList.adapter = BankDropDownAdapter(requireContext(), banks)
        binding.spBankList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.bankId = banks[position].id.takeIf { position > 0 }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                viewModel.bankId = null
            }
        }
        ways = result.pay_method.toList()
        binding.spDepositWayList.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, ways.map { it.second })
        binding.spDepositWayList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.way = ways[position].first
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                viewModel.way = null
            }
        }
    }

    /** The filled-in form for confirmation, or the first missing or failed field. */
    private fun showConfirm() {
        // The focused field's check runs before the form is read.
        binding.root.findFocus()?.clearFocus()
        // The region and payer-card fields have no rule of their own: filled in, they pass.
        with(viewModel) {
            provincePassed = true; countryPassed = true; locationPassed = true; payerCardPassed = true
        }
        val missing = viewModel.getMissingPasses().entries.first()
        if (!missing.value) {
            Toast.makeText(requireContext(), getString(R.string.required) + ": " + getString(fieldWords(missing.key)), Toast.LENGTH_SHORT).show()
            return
        }
        binding.tvBankName.text = banks.firstOrNull { it.id == viewModel.bankId }?.name
        binding.tvWayName.text = ways.firstOrNull { it.first == viewModel.way }?.second
        binding.clPayFast.visibility = View.GONE
        binding.clConfirmPayFastInfo.visibility = View.VISIBLE
    }

    /** The words the form shows for the field a check [key] (a PayFastValidationError name) names. */
    private fun fieldWords(key: String): Int = when (PayFastValidationError.valueOf(key)) {
        PayFastValidationError.BANKID -> R.string.pay_fast_bank
        PayFastValidationError.MONEY, PayFastValidationError.MONEYPASS -> R.string.pay_fast_amount
        PayFastValidationError.USERNAME, PayFastValidationError.USERNAMEPASS -> R.string.pay_fast_name
        PayFastValidationError.WAY -> R.string.pay_company_way
        PayFastValidationError.PROYINCEPASS -> R.string.pay_company_province
        PayFastValidationError.COUNTRYPASS -> R.string.pay_company_city
        PayFastValidationError.LOCATIONPASS -> R.string.pay_company_branch
        PayFastValidationError.PAYERCARDPASS -> R.string.pay_fast_payer_card
        PayFastValidationError.TEXTCOUNTPASS -> R.string.pay_fast_region_length
    }

    /** Sends the deposit; [giveUpOffer] is "Y" when the offer is given up. */
    private fun submit(giveUpOffer: String) {
        binding.clAbandon.visibility = View.GONE
        viewModel.payAccount = giveUpOffer
        viewModel.submitPayFast()
    }

    private fun showMessage(message: String) {
        val dialog = CommonDialog(requireActivity())
        dialog.setTitle(getString(R.string.SystemMsg))
        dialog.setContentText(message)
        dialog.setDismissVisible(true)
        dialog.show()
    }
}
