package bbin.mobile.ui.fragment.withdrawal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.audit.dispensing.DepositType
import app.audit.dispensing.DispensingAlertDialog
import app.dialog.CommonDialogFragment
import app.model.DepositPage
import app.model.ObserverAdapter
import app.model.StorageKey
import bbin.mobile.viewmodel.member.withdrawal.DispensingSendViewModel
import com.game6.`in`.r1.R

/**
 * The dispensing (withdrawal) send page, nav dispensingSendFragment. The withdrawal tab and the withdraw
 * shortcuts open it with the way under DispensingType; the crypto shortcut passes none. It shows the balances,
 * takes the account, the amount and the withdrawal password, and sends once the audit check passes. On the crypto
 * way the add-wallet button binds a wallet address to the chosen crypto bank.
 */
class DispensingSendFragment : Hilt_DispensingSendFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_dispensing_send
    override fun getViewModelClass(): Class<DispensingSendViewModel> = DispensingSendViewModel::class.java

    /** The layout variable dispensingSendViewModel (BR id 22). */
    override fun getBindingVariable(): Int = 22

    private lateinit var type: DepositType

    /** The accounts the display offers, id to name: bank accounts, crypto wallets or CGPay digital ways. */
    private var accounts: Map<String, String> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getSerializable(StorageKey.DispensingType.name) as? DepositType ?: DepositType.Crypto
        viewModel.selectDispensingMethod(type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.btnBalanceTransfer.setOnClickListener { viewModel.recycleBalance() }
        binding.btnDeposit.setOnClickListener { mainViewModel.navigateToFragment(R.id.depositMainFragment) }
        binding.tvAccount.setOnClickListener { pickAccount() }
        binding.btnAddWallet.visibility = if (type == DepositType.Crypto) View.VISIBLE else View.GONE
        binding.btnAddWallet.setOnClickListener { bindWallet() }
        loadDisplay()
    }

    private fun loadDisplay() {
        when (type) {
            DepositType.Bank -> viewModel.getDispensingDisplay()
            DepositType.Crypto -> viewModel.fetchCryptoDisplay()
            else -> {
                viewModel.fetchCGPayDisplay()
                viewModel.fetchCGPayAccount(false)
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        loadingState.observe(viewLifecycleOwner, ObserverAdapter { mainViewModel.setLoading(it) })
        pageLoading.observe(viewLifecycleOwner, ObserverAdapter {
            binding.includeProgressWords.root.visibility = if (it) View.VISIBLE else View.GONE
        })
        displayData.observe(viewLifecycleOwner) { setAccounts(it.withdraw_bank) }
        cryptoDisplay.observe(viewLifecycleOwner) { display ->
            setAccounts(display.listWithdrawCrypto.associate { it.strId to it.strName })
        }
        cgDigitals.observe(viewLifecycleOwner) { digitals -> setAccounts(digitals.associate { it.id to it.name }) }

        // The audit check of the send button: passed, the member confirms the amount; else nothing is sent.
        checkDispensingResult.observe(viewLifecycleOwner, ObserverAdapter {
            if (it.pass == "Y") {
                DispensingAlertDialog(requireActivity())
                    .setButtonTexts()
                    .setMessage(getString(R.string.dispensing_send_confirm, amountText.orEmpty()))
                    .setButtonActions(onConfirm = { send() })
                    .show()
            } else {
                showMessage(getString(R.string.dispensing_betting_amount_unsatisfied))
            }
        })
        applyDispensingResult.observe(viewLifecycleOwner, ObserverAdapter { sent(it.cash) })
        applyCryptoResult.observe(viewLifecycleOwner, ObserverAdapter { sent(it.strCryptoCash) })
        bindWallet.observe(viewLifecycleOwner, ObserverAdapter {
            showMessage(getString(R.string.crypto_bind_done))
            loadDisplay()
        })
        applyCgPayResult.observe(viewLifecycleOwner, ObserverAdapter { sent(amountText.orEmpty()) })
        recycleResult.observe(viewLifecycleOwner, ObserverAdapter {
            showMessage(it.first)
            loadDisplay()
        })
        bundleEvent.observe(viewLifecycleOwner, ObserverAdapter { (key, message) ->
            showMessage(message.toString())
            if (key == "go2SetBank" || key == "go2BankFirst") {
                mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
            }
        })
    }

    /** Shows the first account as chosen; the account field opens the drawer to choose another. */
    private fun setAccounts(offered: Map<String, String>) {
        accounts = offered
        offered.entries.firstOrNull()?.let { choose(it.key) }
    }

    private fun pickAccount() {
        if (accounts.isEmpty()) return
        binding.bottomDrawer.setCategories(accounts.values.toList(), getString(R.string.dispensing_send_account))
        binding.bottomDrawer.showDrawer()
        binding.bottomDrawer.setCategoryTabListener { name ->
            accounts.entries.firstOrNull { it.value == name }?.let { choose(it.key) }
            binding.bottomDrawer.hideDrawer()
        }
    }

    /** The add-wallet button: the wallet-bind form binds the typed address to the chosen crypto bank. */
    private fun bindWallet() {
        val form = layoutInflater.inflate(R.layout.fragment_crypto_wallet_bind, null)
        CommonDialogFragment.DialogBuilder(requireActivity()).setCustomView(form).setCancelable(true)
            .setViewCallback { dialog, view, _ ->
                view.findViewById<Button>(R.id.btnBindCryptoConfirm).setOnClickListener {
                    dialog.dismiss()
                    viewModel.bindCryptoWallet(viewModel.bankId.orEmpty(), view.findViewById<EditText>(R.id.etCryptoWalletAddress).text.toString())
                }
            }.show()
    }

    private fun choose(id: String) {
        binding.tvAccount.text = accounts[id]
        when (type) {
            DepositType.Bank -> viewModel.bankId = id
            DepositType.Crypto -> {
                viewModel.bankId = id
                viewModel.walletAddress = viewModel.cryptoDisplay.value?.listWithdrawCrypto
                    ?.firstOrNull { it.strId == id }?.address.orEmpty()
            }
            else -> viewModel.selectBankId.value = id
        }
    }

    private fun send() {
        when (type) {
            DepositType.Bank -> viewModel.applyDispensing()
            DepositType.Crypto -> viewModel.applyCrypto()
            else -> {
                viewModel.cgId = binding.etWithdrawalPerson.text.toString()
                viewModel.applyCgPay()
            }
        }
    }

    /** A withdrawal went through: the balances are read again. */
    private fun sent(cash: String) {
        showMessage(getString(R.string.dispensing_send_done, cash))
        loadDisplay()
        mainViewModel.refreshBalance()
    }
}
