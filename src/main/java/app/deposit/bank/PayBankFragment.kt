/*
 * Shows one deposit method's bank list, payment channels and amount entry, and submits the deposit
 * through PayBankViewModel. onCreate reads the method from the arguments, and that method decides
 * which bank list observeViewModel watches. When banks load, the first bank is selected and its
 * channels are requested. The first channel then sets the amount hint and limits, the quick-amount
 * buttons and the discount box. Each amount edit goes through onAmountTextChanged, which validates
 * the text, redraws the discount and calls refreshAction to enable or disable sending. Crypto,
 * GouBauPay and CGPay methods add wallet binding, a bind dialog with a countdown, and password
 * checks; the channel layout binding is usable only between onViewCreated and onDestroyView.
 */
package app.deposit.bank

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.GridLayout
import android.widget.RadioButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.lifecycle.Observer

import app.audit.dispensing.DepositType
import app.databinding2.FragmentPayBankBinding
import app.databinding2.LayoutPaymentChannelBinding
import app.deposit.dialog.CGPayBindDialog
import app.deposit.dialog.VerifyCodeDialog
import app.dialog2.CommonDialog
import app.model.ChannelState
import app.model.DepositPage
import app.model.FieldValidators
import app.model.ImageSaver
import app.model.NumberFormatter
import app.model.ObserverAdapter
import app.model.Resource
import app.model.ResourceUtils
import app.model.UsdtNetwork
import app.model.toApiBoolean
import app.navigation2.text.TextWatcherAdapter
import app.register.form.ItemClickListener
import app.register.form.binder.DiscountBinder
import app.ui.maintab.MainTabFragment2
import app.util.DecimalUtils
import app.util.setSafeOnClickListener
import app.util.showQRCode

import bbin.mobile.data.api.deposit.DepositQuickResponse
import bbin.mobile.data.api.deposit.PayBank
import bbin.mobile.data.api.deposit.PaymentChannel
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.extension.utils.FixedGridLayoutManager
import bbin.mobile.ui.fragment.deposit.view.BankExpandableView
import bbin.mobile.viewmodel.deposit.PayBankViewModel

import com.game6.`in`.r1.R

import kotlin.math.abs

/**
 * Deposit page for a single ChannelState. Build it through create so the method reaches onCreate
 * through the arguments.
 */
class PayBankFragment : ExtraFragmentBase<FragmentPayBankBinding, PayBankViewModel>() {
    /**
     * Defaults to PayBank. onCreate replaces it from the arguments and then hands it to the view
     * model.
     */
    private var depositMethod: ChannelState = ChannelState.PayBank
    /**
     * Points at the payment channel sub-layout of the page binding. It is set in onViewCreated and
     * cleared in onDestroyView. Reading binding outside that window throws, and this includes
     * reads from the quick-amount layout listener.
     */
    private var _binding: LayoutPaymentChannelBinding? = null
    internal val binding get() = _binding!!
    /**
     * Non-null only while a GouBauPay bind dialog is open. The dialog's callback sets it back to
     * null, which allows a later dialog to open.
     */
    private var gouBauHelper: CGPayBindDialog? = null
    /**
     * Holds the latest verification dialog so that code images arriving later are drawn into it.
     */
    private var exchangeDialog: VerifyCodeDialog? = null
    /**
     * The channel picked by default or from the grid. The limit checks and the send-button checks
     * read it, and it is cleared whenever the view is recreated.
     */
    private var selectedChannel: PaymentChannel? = null
    /**
     * The last formatted discount or shortfall amount. updateDiscountState reuses it when it
     * redraws the discount line.
     */
    private var discountText: String = ""
    /**
     * Set by resumePending and cleared in onPause. Bank lists that arrive while it is false are
     * ignored.
     */
    private var isResumed = false
    /**
     * Each watcher is kept so it can be removed before a replacement is added. Channels can load
     * many times, and without removal the listeners would stack.
     */
    private var moneyWatcher: TextWatcherAdapter? = null
    private var amountWatcher: TextWatcherAdapter? = null
    private var cryptoWatcher: TextWatcherAdapter? = null

    /**
     * The last amount text that was handled, so a repeated callback with the same text does
     * nothing. reapplyChannelRules empties it to force the current text to be checked again.
     */
    private var lastAmount: String? = null
    /**
     * The amount text just before the latest edit. It is restored when the new text fails
     * validAmountRegex.
     */
    private var lastValidAmount: String? = null
    /**
     * QR image of the wallet address currently shown, used by the download button. It is null
     * while no wallet panel is shown.
     */
    private var qrBitmap: Bitmap? = null


    override fun getViewModelClass(): Class<PayBankViewModel> {
        return PayBankViewModel::class.java
    }

    override fun getLayoutId(): Int = R.layout.fragment_pay_bank

    override fun getBindingVariable(): Int = 72


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are set only by create with a non-null method. Without them the default
        // method is kept.
        depositMethod = (arguments?.getSerializable("DepositMethodKey") as ChannelState?) ?: depositMethod
        // The view model needs the method before any list loads, and onCreate runs before
        // onViewCreated starts the loads.
        viewModel.setupDepositMethod(depositMethod)

    }

    override fun onDestroyView() {
        // Stops the exchange-rate countdown so it does not keep ticking after the view is gone.
        viewModel.cancelCountdown()
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Only the GouBauPay dialog runs a countdown here. resumePending starts it again.
        if (depositMethod == ChannelState.GouBauPay) {
            gouBauHelper?.stopCountdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new view starts with no channel picked, so any selection left from an earlier view
        // is dropped.
        _binding = viewDataBinding.paymentChannel
        selectedChannel = null
        // The bank listener and all observers are attached before the loads start, so no early
        // result arrives without a handler.
        setupBankList()
        observeViewModel()
        viewModel.loadBankList()
        viewModel.loadAbandon()
    }

    /* ================== Bank ================== */
    private fun setupBankList() {
        // Empties the bank view, because onBankListLoaded only fills a view that has no data.
        viewDataBinding.bankExpandableView.reset()
        viewDataBinding.bankExpandableView.setBankSelectedListener(object :
            BankExpandableView.BankSelectedListener {
            override fun onSelected(bankId: String) {
                if (bankId.isNotEmpty()) {
                    // Tapping the bank that is already selected only stops the countdown and does
                    // not reload its channels. selectBankId must already hold a value.
                    if (viewModel.selectBankId.value!! == bankId) {
                        viewModel.cancelCountdown()
                    } else {
                        onBankSelected(bankId)
                    }
                }
            }
        })
    }

    private fun onBankSelected(bankFromView: String?) {
        // Null or empty ids are ignored. A valid id is stored, the old channels are cleared, and
        // then this bank's channels are requested.
        bankFromView?.takeIf { it.isNotEmpty() }?.let { bankId ->
            viewModel.selectBankId.value = bankId
            viewModel.clearChannels()
            viewModel.loadPaymentChannels(bankId)
        }
    }

    private fun onBankListLoaded(list: List<PayBank>) {
        // Fills the bank view only once per view, and only while resumed. Later emissions are
        // dropped while data is shown. Example: three banks arriving on a resumed, empty view
        // select list[0] and reset the discount for an amount of 0.
        if (isResumed && list.isNotEmpty() && !viewDataBinding.bankExpandableView.hasData()) {
            viewDataBinding.bankExpandableView.setData(list)
            onBankSelected(list[0].id)
            updateDiscount(0)
        }
    }
    /* ================= Channel ================= */
    private fun onChannelsLoaded(list: List<PaymentChannel>?) {
        // Order matters here. The grid is drawn first, then the default channel is bound, then the
        // buttons read the method, then the discount box is set. The spinner is hidden last.
        showChannelList(list)
        onChannelsDefault(list)
        setupButtons()
        updateDiscountVisibility()
        viewModel.isLoading.postValue(false)

    }

    private fun onChannelsDefault(list: List<PaymentChannel>?) {
        // With no channels nothing is picked, and the earlier selection stays in place.
        val first = list.orEmpty().firstOrNull() ?: return
        onChannelPicked(first)
    }

    private fun onChannelPicked(channel: PaymentChannel) {
        selectedChannel = channel
        viewModel.selectChannel.value = channel
        // The field and the view model hold the same channel, so refreshAction and the view model
        // agree on which one is picked.
        bindChannelByMethod(channel, viewModel.depositMethod)
    }

    /**
     * Reapplies the limits without rebuilding the channel UI. lastAmount is emptied so the current
     * text is validated again. If the current text is itself empty, the early return in
     * onAmountTextChanged still skips it.
     */
    private fun reapplyChannelRules(channel: PaymentChannel) {
        lastAmount = ""
        applyChannelRules(channel)
        val text = binding.etMoney.text.toString()
        onAmountTextChanged(text)
    }

    private fun bindChannelByMethod(channel: PaymentChannel, p: ChannelState) {
        when (p) {
            ChannelState.CryptoDeposit -> {
                // cryptoOrderStatus must hold a Resource whose data is a Boolean. When it is true
                // an order already exists, so only the limits are refreshed and the typed amount
                // stays. Otherwise the wallet panel is hidden and the full channel UI is built.
                val result = viewModel.cryptoOrderStatus.value!! as Resource<*>
                if (result.data as Boolean) {
                    reapplyChannelRules(channel)
                } else {
                    showCryptoWallet(null)
                    setupChannelUi(channel)
                }
            }

            ChannelState.GouBauPay -> {
                // GouBauPay is switched on in the view model before its channel UI is built.
                viewModel.enableGouBauPay(true)
                setupChannelUi(channel)
            }

            else -> {
                setupChannelUi(channel)
            }
        }
    }

    /**
     * Builds the channel UI in order: messages, limits, quick buttons, then a fresh amount
     * watcher. The discount box starts disabled.
     */
    private fun setupChannelUi(channel: PaymentChannel) {
        showChannelMessages(channel)
        applyChannelRules(channel)
        renderFastMoneyButtons(channel)
        bindMoneyInput()
        binding.clDiscount.isEnabled = false

    }

    /**
     * Picks one of four cases from two facts: whether a crypto order is open, and whether both
     * limits read as zero. The two crypto cases only change the hint. Zero limits outside crypto
     * clear the hint and set whether the box can be typed in. The last case sets the hint, clears
     * the amount and the CGPay password, and sets whether typing is allowed. Only that last case
     * clears the typed text. Example: min 100 and max 0 outside crypto gives a hint with the
     * unlimited text and an empty amount box.
     */
    private fun applyChannelRules(channel: PaymentChannel) {
        val crypto = depositMethod == ChannelState.CryptoDeposit &&
                (viewModel.cryptoOrderStatus.value!! as Resource<*>).data as Boolean
        val isAmountEmpty = channel.depositMin.toDoubleOrZero() == 0.0 && channel.depositMax.toDoubleOrZero() == 0.0
        if(crypto && isAmountEmpty){
            binding.etMoney.hint = ""
        }else if(crypto && !isAmountEmpty) {
            updateAmountHint(channel)
        }else if(isAmountEmpty){
            binding.etMoney.hint = ""
            applyAmountEditable(channel.limitAmountOn)
        }
        else{
            updateAmountHint(channel)
            binding.etMoney.text.clear()
            binding.etCGPayPassword.text.clear()
            applyAmountEditable(channel.limitAmountOn)
        }

    }

    private fun updateAmountHint(channel: PaymentChannel){
        val max = if(channel.depositMax.toDoubleOrZero() ==0.0){
            getString(R.string.unlimited)
        }else{
            NumberFormatter.toMoney(NumberFormatter.format(channel.depositMax)) + getString(R.string.dollars)
        }
        binding.etMoney.hint = ResourceUtils.format(R.string.deposit_min_max,NumberFormatter.toMoney(NumberFormatter.format(channel.depositMin)),max)
    }

    internal fun applyAmountEditable(limitAmountOn: String?) {
        // Only "Y" allows typing. Any other value, null included, disables the box, although the
        // quick buttons can still write into it.
        binding.etMoney.isEnabled = (limitAmountOn == "Y")

        // Shows the description again and hides any amount error left from the previous channel.
        binding.tvDescription.visibility = View.VISIBLE
        binding.tvMoneyErr.visibility = View.GONE
    }

    private fun showChannelMessages(channel: PaymentChannel) {
        // The service message is shown only when the channel carries a non-empty one.
        if (channel.depositErrMsg.isNullOrEmpty()) {
            binding.tvServiceUnAvailable.visibility = View.GONE
        } else {
            binding.tvServiceUnAvailable.visibility = View.VISIBLE
            binding.tvServiceUnAvailable.text = channel.depositErrMsg
        }

        if (channel.description.isEmpty()) {
            binding.tvDescription.visibility = View.GONE
            binding.tvDescription.text = ""
        } else {
            binding.tvDescription.visibility = View.VISIBLE
            // The description is shown behind a reference mark.
            binding.tvDescription.text = "※" + channel.description
        }
    }
    private fun renderFastMoneyButtons(channel: PaymentChannel) {
        // Old buttons are removed first, so switching channels does not add a second set.
        binding.glFastMoney.removeAllViews()
        // Quick amounts appear only when recommendAmountOn is "Y" and the amount list has entries.
        if (channel.recommendAmountOn == "Y" && channel.amount.isNotEmpty()) {
            binding.glFastMoney.visibility = View.VISIBLE

            val sideMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30f, requireContext().resources.displayMetrics
            ).toInt()

            val gridLayout = binding.glFastMoney
            val observer = gridLayout.viewTreeObserver
            // Requests a layout pass so the global layout listener gets a chance to fire.
            gridLayout.requestLayout()
            // The buttons are sized from the grid's width, so they are built once it has been laid out
            observer.addOnGlobalLayoutListener(
                FastMoneyLayoutListener(gridLayout, gridLayout, observer, this, channel, sideMargin)
            )
        } else {
            binding.glFastMoney.visibility = View.GONE
        }
    }
    /**
     * Runs after every edit through the watcher, and also from reapplyChannelRules. Empty text
     * resets the discount to zero and clears errors. Text that matches validAmountRegex updates
     * the discount, the send button and the quick-button highlight, then checks the limits. Any
     * other text is replaced by lastValidAmount, and that setText re-enters this method through
     * the watcher.
     */
    private fun onAmountTextChanged(amountFromView: String) {
        // Skips repeated text, which keeps the setText calls below from looping.
        if (amountFromView == lastAmount) return
        lastAmount = amountFromView
        if (amountFromView.isEmpty()) {
            binding.btnInputClear.visibility = View.GONE
            updateDiscount(0)
            refreshAction()
            highlightFastMoney(amountFromView)
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvMoneyErr.visibility = View.GONE
        } else {
            binding.btnInputClear.visibility = View.VISIBLE
            if (validAmountRegex.matches(amountFromView)) {
                // Example: "1500" with min 100 and max 1000 skips the min branch and shows the max
                // error.
                val v = amountFromView.toLong()
                updateDiscount(v)
                refreshAction()
                highlightFastMoney((amountFromView))
                selectedChannel?.let { ch ->
                    when {
                        // Example: "50" with min 100 hides the description and shows the min error
                        // formatted as money.
                        v.toDouble() < ch.depositMin.toDoubleOrZero() -> {
                            binding.tvDescription.visibility = View.GONE
                            binding.tvMoneyErr.visibility = View.VISIBLE
                            binding.tvMoneyErr.text = ResourceUtils.format(
                                R.string.deposit_discount_amount_min,
                                NumberFormatter.toMoney(
                                    NumberFormatter.format(ch.depositMin)
                                )
                            )
                        }

                        // A max of zero means there is no upper limit, so this branch is skipped.
                        v.toDouble() > ch.depositMax.toDoubleOrZero() && ch.depositMax.toDoubleOrZero() != 0.0 -> {
                            binding.tvDescription.visibility = View.GONE
                            binding.tvMoneyErr.visibility = View.VISIBLE
                            binding.tvMoneyErr.text = ResourceUtils.format(
                                R.string.deposit_discount_amount_max,
                                NumberFormatter.toMoney(
                                    NumberFormatter.format(ch.depositMax)
                                )
                            )
                        }

                        else -> {
                            binding.tvDescription.visibility = View.VISIBLE
                            binding.tvMoneyErr.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Example: typing "0" into an empty box fails the regex, so "" is restored. The
                // watcher then runs this method with "", which is no longer equal to lastAmount,
                // and the empty branch runs.
                binding.etMoney.setText(lastValidAmount)
                binding.etMoney.setSelection(binding.etMoney.text?.length ?: 0)
            }
        }
    }

    /**
     * Builds a three-column grid with a new adapter on each load, and the item click reads the
     * channel back from the view's tag. The grid container is shown only when there is more than
     * one channel. With a single channel the grid stays hidden, and onChannelsDefault picks that
     * channel.
     */
    private fun showChannelList(list: List<PaymentChannel>?) {
        val isNotEmpty = list?.isNotEmpty() ?: false
        if (isNotEmpty) {
            val gridLayoutManager = FixedGridLayoutManager(context, 3)
            val channelAdapter = PaymentChannelAdapter()
            binding.recyclerView.adapter = channelAdapter
            binding.recyclerView.layoutManager = gridLayoutManager

            channelAdapter.submitChannels(list!!)

            channelAdapter.itemClickListener = object : ItemClickListener {
                override fun onItemClick(itemView: View?) {
                    // The clicked view's tag must be the PaymentChannel the adapter stored there.
                    val channel = itemView?.tag as PaymentChannel
                    onChannelPicked(channel)
                }
            }
        }
        binding.clRecyclerView.visibility =
            if (list?.size!! > 1) View.VISIBLE else View.GONE
    }

    /**
     * The offer button is clickable only while abandon's giveUpOption is "Y". The method returns
     * the same flag so callers can gate toggling and visibility on it.
     */
    private fun updateOfferToggle(): Boolean {
        return if(viewModel.abandon.value?.giveUpOption == "Y"){
            binding.tvClickToGetOffer.isClickable = true
            true
        }else{
            binding.tvClickToGetOffer.isClickable = false
            false
        }
    }

    /**
     * The discount applies only when abandon data exists, its percent is not exactly "0%", and
     * chkFirstPay is "Y". Example: percent "0%" returns false even when chkFirstPay is "Y".
     */
    private fun hasFirstPayDiscount(): Boolean {
        return viewModel.abandon.value?.let {
            if (it.percent == "0%") return false
            it.chkFirstPay == "Y"
        } ?: false
    }

    /**
     * Hides the box when there is no first-pay discount. Otherwise it binds the offer text and
     * adds a toggle. The toggle flips the selection only while updateOfferToggle allows it, and
     * passes the new state to updateDiscountState.
     */
    private fun updateDiscountVisibility() {
        if (!hasFirstPayDiscount()) {
            binding.clDiscount.visibility = View.GONE
            return
        }

        binding.clDiscount.visibility = View.VISIBLE

        viewModel.abandon.value?.let {
            DiscountBinder.bind(it, binding.tvDiscountTxt)
        }

        binding.tvClickToGetOffer.setOnClickListener {
            if (updateOfferToggle()) {
                it.isSelected = !it.isSelected
                updateDiscountState(
                    isDiscountAvailable = true,
                    allowToggle = true,
                    isSelected = it.isSelected
                )
            }
        }
    }

    /**
     * Reads the amount from the view model, not from the edit box. A missing or empty amount, or
     * no channel, gives false. When max is 0, any amount of at least min passes, and a min of 0
     * accepts all amounts; otherwise the amount must lie between min and max inclusive. Example:
     * min 100 and max 5000 accept 5000 and reject 5001.
     */
    private fun isAmountValid(): Boolean {
        viewModel.inputAmount.value?.let { amountStr ->
            if (amountStr.isEmpty()) return false
            val amount = viewModel.inputAmount.value!!.toDouble()
            val channel = selectedChannel ?: return false

            val max = channel.depositMax.toDoubleOrZero()
            val min = channel.depositMin.toDoubleOrZero()

            val valid = when {
                max == 0.0 -> min == 0.0 || amount >= min
                else       -> amount >= min && amount <= max
            }

            return valid
        } ?: return false
    }

    /* ================= View behavior ================= */
    private fun observeViewModel() {

        // Only the list for this method is observed, so other methods' banks never reach
        // onBankListLoaded. Methods not listed here observe no bank list at all.
        when (depositMethod) {
            ChannelState.PayBank -> {
                viewModel.payBanks.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.PayCard -> {
                viewModel.payCards.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.PayPhone -> {
                viewModel.payPhones.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.PayQRCode -> {
                viewModel.payQRCodes.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.CGPayDeposit -> {
                viewModel.cgPayBanks.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.PayApp -> {
                viewModel.payApps.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.GouBauPay -> {
                viewModel.gouBauPayBanks.observe(viewLifecycleOwner, ObserverAdapter {  onBankListLoaded(it)           })
            }
            ChannelState.CryptoDeposit -> {
                viewModel.cryptoBanks.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            ChannelState.PayDigitalDeposit -> {
                viewModel.digitalBanks.observe(viewLifecycleOwner) { onBankListLoaded(it) }
            }
            else -> {

            }
        }

        // onChannelsLoaded runs first, so the default crypto channel is bound against the order
        // status the view model already holds. A fresh order request follows afterwards.
        viewModel.paymentChannels.observe(viewLifecycleOwner, ObserverAdapter {

            onChannelsLoaded(it)
            if (viewModel.depositMethod == ChannelState.CryptoDeposit) {
                viewModel.loadCryptoOrder()
            }
        })

        // The spinner and the channel area are never visible together.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            viewDataBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            viewDataBinding.clPaymentChannel.visibility = if (it) View.GONE else View.VISIBLE

         })



        // Order results show or hide the wallet panel only when the method is crypto.
        viewModel.cryptoOrder.observe(viewLifecycleOwner, ObserverAdapter {
            if (viewModel.depositMethod == ChannelState.CryptoDeposit) {
                showCryptoWallet(it)
            }

        })

        // A second source of channels. It rebuilds the same UI but does not request a crypto
        // order.
        viewModel.refreshedChannels.observe(viewLifecycleOwner, ObserverAdapter { onChannelsLoaded(it) })
        viewModel.loadingEvent.observe(viewLifecycleOwner, ObserverAdapter {
            mainViewModel.setLoading(it)
        })
        // Opens the processing page first. It then opens a non-empty order URL in another app, and
        // a failure to start that activity is logged and ignored.
        viewModel.depositResult.observe(viewLifecycleOwner, ObserverAdapter {

            mainViewModel.launchGameByKind(DepositPage.ProcessingDeposit.name, null, null)
            try {
                if (it.orderUrl.isNotEmpty()) {
                    val t = Intent(Intent.ACTION_VIEW, Uri.parse(it.orderUrl))
                    startActivity(t)
                }
            } catch (e: java.lang.Exception) {
                timber.log.Timber.w(e)
            }
        })

        // Observed with no action so the LiveData stays active. The discount code reads
        // abandon.value directly.
        viewModel.abandon.observe(viewLifecycleOwner, Observer { })

        // Recomputes the discount from the view model's amount whenever a true value arrives.
        viewModel.discountRefresh.observe(viewLifecycleOwner, ObserverAdapter {
            if (it) {
                updateDiscount(viewModel.amountValue())
            }
        })
        // Clicks the first child view of the grid, which runs the adapter's click handling.
        // Nothing happens while the grid has no children.
        viewModel.selectFirstChannel.observe(viewLifecycleOwner, ObserverAdapter {
            if (it) {
                val first = binding.recyclerView.getChildAt(0)
                first?.performClick()
            }
        })

        viewModel.showVerifyCode.observe(viewLifecycleOwner, ObserverAdapter{
            showPaymentDialog()
        })
        // Images reach whichever dialog was opened last. With no dialog open, they are dropped.
        viewModel.verifyCodeImage.observe(viewLifecycleOwner, Observer {
            exchangeDialog?.showCodeImage(it)
        })

        // On confirm, pops this screen unless the grandparent fragment is MainTabFragment2, then
        // opens the BankFirst page.
        viewModel.bankListError.observe(viewLifecycleOwner, ObserverAdapter {
            val dialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setContentText(getString(R.string.member_personal_bankList_error))
                setDismissVisible(true)
                setConfirmAction {
                    if (this@PayBankFragment.parentFragment?.parentFragment !is MainTabFragment2) {
                        getNavController()?.popBackStack()
                    }
                    mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
                }

            }
            dialog.show()
        })
        viewModel.withdrawHint.observe(viewLifecycleOwner, ObserverAdapter {
            val dialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.withdraw_hint_title))
                setContentText(getString(R.string.withdraw_hint_content))
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction {
                    if (this@PayBankFragment.parentFragment?.parentFragment !is MainTabFragment2) {
                        getNavController()?.popBackStack()
                    }
                    mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
                }

            }
            dialog.show()
        })

        // Follows the same pop rule as above but does not navigate anywhere else. The message text
        // comes from the emission.
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter {
            val dialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setContentText(it)
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction {
                    if (this@PayBankFragment.parentFragment?.parentFragment !is MainTabFragment2) {
                        getNavController()?.popBackStack()
                    }
                }
            }
            dialog.show()
        })

        // A URL that no app can open is logged and otherwise ignored.
        viewModel.redirectUrl.observe(viewLifecycleOwner, ObserverAdapter {
            try {
                val t = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(t)
            } catch (e: java.lang.Exception) {
                timber.log.Timber.w(e)
            }
        })
        // Shows a hint whose confirm action does nothing beyond closing the dialog.
        viewModel.depositHint.observe(viewLifecycleOwner, ObserverAdapter {
            val dialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setContentText(getString(R.string.withdraw_hint_content))
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction { }
            }
            dialog.show()
        })
        // Acts only for GouBauPay. true opens a dialog unless one is already open, and false
        // cancels the open one. The dialog shares this view model and is stored after show, and
        // its callback clears the field again.
        viewModel.gouBauPayDialog.observe(viewLifecycleOwner, ObserverAdapter{
            val channel=viewModel.depositMethod
            if(channel ==ChannelState.GouBauPay){
                if(it){
                    if(gouBauHelper!=null)return@ObserverAdapter
                    val dialog = CGPayBindDialog()
                    dialog.setDispensingMethod(DepositType.GouBauPay)
                    dialog.setViewModel(viewModel)
                    dialog.setContent(viewModel.gouBauPayContent)
                    dialog.setCallback{
                        gouBauHelper=null
                    }
                    dialog.show(requireActivity())
                    gouBauHelper=dialog
                }else{
                    gouBauHelper?.cancel()
                }
            }
        })
        viewModel.gameConfig.observe(viewLifecycleOwner, ObserverAdapter{it ->
            openUrl(it.url)
        })
        viewModel.processingDeposit.observe(viewLifecycleOwner, ObserverAdapter{
            mainViewModel.launchGameByKind(DepositPage.ProcessingDeposit3.name, null, null)
        })
        // A dialog for an expired crypto order. The two callbacks handed to setActions either open
        // the processing page or stop the countdown and request a new order.
        viewModel.cryptoOrderTimeUp.observe(viewLifecycleOwner,ObserverAdapter{
            val dialog = CommonDialog(requireActivity()).apply {

                setDismissText(getString(R.string.crypto_close))

                setConfirmText(getString(R.string.crypto_go_to_trans_record))

                setTitle(getString(R.string.crypto_order_time_up))
                setContentText(getString(R.string.crypto_receive_time_up_hint))

                setActions(callback = {
                    mainViewModel.launchGameByKind(DepositPage.ProcessingDeposit.name, null, null)
                 }, callback2 = {
                    viewModel.cancelCountdown()
                    viewModel.requestCryptoOrder()
                })
            }
            dialog.show()
        })
        // The expired-rate message shows only when the countdown reads 0 while its disposable
        // exists and is not disposed. A null disposable also keeps the message hidden.
        viewModel.exchangeRateCountdown.observe(viewLifecycleOwner) {
            viewDataBinding.paymentChannel.tvExchangeRateExpiredMsg.visibility =
                if(it == 0 && viewModel.countdownDisposable?.isDisposed() == false) View.VISIBLE else View.GONE
        }

        viewModel.cryptoNotice.observe(viewLifecycleOwner, ObserverAdapter {
            viewDataBinding.llCryptoNotice.visibility = View.VISIBLE
            viewDataBinding.tvNoticeMsg.text = it
        })
        // Crypto-only observers. Each transferred value rechecks the send button, because
        // refreshAction needs it for the crypto case.
        if (depositMethod == ChannelState.CryptoDeposit) {
            viewModel.transferredValue.observe(viewLifecycleOwner) {
                binding.tvTransferredValue.text = it
                refreshAction()
            }
            viewModel.walletBound.observe(viewLifecycleOwner, ObserverAdapter {
                Toast.makeText(context, getString(R.string.crypto_bind_done), Toast.LENGTH_SHORT).show()
            })
        }

    }

    /**
     * Applies only to first-pay offers. total is the amount minus the limit. A negative total
     * shows the shortfall in red and disables the offer. Otherwise the discount is the amount
     * times percent/100, capped at max when max is non-zero, and the offer becomes available and
     * selected. Example: limit 100, percent "10%" and max "50" give 40 short for an amount of 60,
     * 30 for 300, and a capped 50 for 1000.
     */
    private fun updateDiscount(moneyInput: Long) {
        viewModel.abandon.value?.let { res ->
            if(res.chkFirstPay =="Y"){
                val money = moneyInput.toDouble()
                val total = DecimalUtils.subtract(money, res.limit?.toDoubleOrZero() ?: 0.0)
                // For an opaque color, toHexString gives eight hex digits, and substring(2, 8)
                // drops the alpha pair to leave the six digits the HTML string takes.
                val discountTextColorHex = Integer.toHexString(
                    ContextCompat.getColor(requireContext(), R.color.deposit_discount_text)
                ).substring(2, 8)
                // Red when the amount falls short. Otherwise it matches the normal discount color.
                val redColor = Integer.toHexString(
                    ContextCompat.getColor(
                        requireContext(),
                        if (total < 0) R.color.red else R.color.deposit_discount_text
                    )
                ).substring(2, 8)
                if (total < 0) {
                    discountText = NumberFormatter.toMoney(DecimalUtils.formatDecimal(abs(total)))
                    binding.tvDiscountTxtWithAmount.text = HtmlCompat.fromHtml(
                        getString(
                            R.string.deposit_discount_amount,
                            discountTextColorHex,
                            ResourceUtils.dp(12F).toString(),
                            redColor,
                            ResourceUtils.dp(16F).toString(),
                            discountText
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    updateDiscountState(false, false, false)
                } else {
                    // A value such as "10%" split on "%" leaves "10" as the first part.
                    val percent = res.percent?.split("%")
                    if (percent != null) {
                        val fractionRate = percent[0].toDouble() / 100
                        val discount = DecimalUtils.multiply2(fractionRate, money)
                        // max must be non-null on this path.
                        val max = res.max!!
                        if (max.toDoubleOrZero() != 0.0 && discount > max.toDoubleOrZero()) {
                            discountText = NumberFormatter.format(max)
                        } else {
                            discountText = DecimalUtils.formatDecimal(discount)
                        }
                        binding.tvDiscountTxtWithAmount.text = HtmlCompat.fromHtml(
                            getString(
                                R.string.deposit_discount_amount_get,
                                discountTextColorHex,
                                ResourceUtils.dp(12F).toString(),
                                redColor,
                                ResourceUtils.dp(16F).toString(),
                                discountText
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        updateDiscountState(true, true, true)
                    }
                }
            }

        }
    }

    /**
     * Sets enablement and selection, informs the view model, then redraws the text and the gift
     * icon. When the discount is unavailable, the text is red, the offer is unchecked and the icon
     * disabled. When it is available, unselected and toggling is allowed, the text is plain and
     * the offer unchecked. When it is selected, the text is plain, the offer checked and the full
     * icon shown. The offer button is hidden whenever updateOfferToggle returns false.
     */
    private fun updateDiscountState(isDiscountAvailable: Boolean, allowToggle: Boolean, isSelected: Boolean) {
        binding.tvClickToGetOffer.isEnabled = isDiscountAvailable
        binding.clDiscount.isSelected = isSelected
        viewModel.setDiscountSelected(isSelected)
        if (binding.clDiscount.isSelected) {
            binding.tvClickToGetOffer.visibility = View.VISIBLE
        } else {
            binding.tvClickToGetOffer.visibility = if (isDiscountAvailable ) View.VISIBLE else View.GONE
        }
        if(!updateOfferToggle()){
            binding.tvClickToGetOffer.visibility = View.GONE
        }
        val discountTextColorHex = Integer.toHexString(
            ContextCompat.getColor(requireContext(), R.color.deposit_discount_text)
        ).substring(2, 8)
        if (!isDiscountAvailable) {
            val redColor = Integer.toHexString(ContextCompat.getColor(requireContext(), R.color.red)).substring(2, 8)
            binding.clDiscount.isSelected = false
            binding.tvClickToGetOffer.isChecked = false

            binding.tvDiscountTxtWithAmount.text = HtmlCompat.fromHtml(
                getString(
                    R.string.deposit_discount_amount,
                    discountTextColorHex,
                    ResourceUtils.dp(12F).toString(),
                    redColor,
                    ResourceUtils.dp(16F).toString(),
                    discountText
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.ivGift.setImageDrawable(ResourceUtils.drawable(R.drawable.icon_gift_disabled))
        } else {
            if (allowToggle && !isSelected) {
                val amountColor = Integer.toHexString(
                    ContextCompat.getColor(requireContext(), R.color.deposit_discount_text)
                ).substring(2, 8)
                binding.tvDiscountTxtWithAmount.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.deposit_discount_amount_get,
                        discountTextColorHex,
                        ResourceUtils.dp(12F).toString(),
                        amountColor,
                        ResourceUtils.dp(16F).toString(),
                        discountText
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.clDiscount.isSelected = false
                binding.tvClickToGetOffer.isChecked = false
                binding.ivGift.setImageDrawable(ResourceUtils.drawable(R.drawable.icon_gift_disabled))
            }

            if (isSelected) {
                val amountColor = Integer.toHexString(
                    ContextCompat.getColor(requireContext(), R.color.deposit_discount_text)
                ).substring(2, 8)
                binding.tvDiscountTxtWithAmount.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.deposit_discount_amount_get,
                        discountTextColorHex,
                        ResourceUtils.dp(12F).toString(),
                        amountColor,
                        ResourceUtils.dp(16F).toString(),
                        discountText
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.clDiscount.isSelected = true
                binding.tvClickToGetOffer.isChecked =true
                binding.ivGift.setImageDrawable(ResourceUtils.drawable(R.drawable.icon_gift))
            }
        }
    }

    /* ================= Buttons & Dialog ================= */
    private fun setupButtons() {

        // Tapping the container closes the soft keyboard.
        binding.clContainer.setOnClickListener {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                requireView().windowToken,
                0
            )
        }
        // For CGPay, the trimmed password is sent only when the password option is chosen and the
        // field is not blank. Every other case sends null.
        binding.btnSend.setSafeOnClickListener {
            var cgPayPassword: String? = null
            if (viewModel.depositMethod == ChannelState.CGPayDeposit){
                if (binding.rgVerityWays.checkedRadioButtonId == binding.rbCGPayPwd.id &&
                    !binding.etCGPayPassword.text.isBlank()
                ) {
                    cgPayPassword = binding.etCGPayPassword.text.toString().trim()
                }
            }
            viewModel.submitDeposit(cgPayPassword)
        }

        binding.btnConfirmExchangeRate.setSafeOnClickListener {
            // refreshAction is handed to the view model together with the confirmation.
            viewModel.confirmExchangeRate(refreshAction)
        }

        // setupButtons runs on every channel load, so click listeners are replaced, and the old
        // text watchers are removed before new ones are added.
        when (viewModel.depositMethod) {
            ChannelState.CGPayDeposit -> {
                // Choosing any other option hides the password field and the balance. Choosing the
                // password option shows the balance and attaches a watcher that rechecks the send
                // button as the user types.
                binding.rgVerityWays.setOnCheckedChangeListener { _, checkedId ->
                    refreshAction()
                    if (checkedId != R.id.rbCGPayPwd){
                        binding.etCGPayPassword.visibility = View.GONE
                        binding.tvCGPayAmount.visibility = View.GONE
                    }
                    else {
                        binding.etCGPayPassword.visibility = View.VISIBLE
                        binding.tvCGPayAmount.visibility = View.VISIBLE
                        binding.tvCGPayAmount.text = ResourceUtils.format(R.string.cgpay_amount, viewModel.cgPayBalance())
                        if(amountWatcher != null) {
                            binding.etCGPayPassword.removeTextChangedListener(amountWatcher)
                        }
                        amountWatcher = object : TextWatcherAdapter() {
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                refreshAction()
                            }
                        }
                        binding.etCGPayPassword.addTextChangedListener(amountWatcher)
                    }

                }
                // Checked after the listener is attached, so a change in the checked state runs
                // the listener and shows the password field.
                binding.rbCGPayPwd.isChecked = true
                binding.btnHowToUse.visibility = View.VISIBLE
            }

            ChannelState.CryptoDeposit -> {
                binding.btnDownloadQRCode.setSafeOnClickListener {
                    // Acts only while a wallet QR code is shown, and toasts whether the save
                    // worked.
                    if(qrBitmap != null){
                        val imageSaver = ImageSaver()
                        if(imageSaver.save(qrBitmap!!, requireActivity())){
                            Toast.makeText(context,
                                ResourceUtils.string(R.string.imageSave_success),
                                Toast.LENGTH_LONG).show()
                        }else{
                            Toast.makeText(context,
                                ResourceUtils.string(R.string.imageSave_failed),
                                Toast.LENGTH_LONG).show()
                        }

                    }
                }

                binding.btnCopyWalletText.setSafeOnClickListener {
                    // Copies the displayed wallet address to the clipboard as plain text.
                    val cm =
                        context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(
                        ClipData.newPlainText(
                            "Address",
                            binding.tvWalletAddress.text
                        )
                    )
                    Toast.makeText(
                        context,
                        getString(R.string.pay_fast_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                if(cryptoWatcher != null) {
                    binding.etCryptoWalletAddress.removeTextChangedListener(cryptoWatcher)
                }

                // Validates the address held by the view model on each change. Letters and digits
                // only are allowed, ERC20 addresses must start with "0x", and TRC20 addresses must
                // start with "T". The confirm button is enabled only when the input is ready and
                // no error was found. Example: "Tabc1" on TRC20 passes, while "0xabc" fails the
                // TRC20 prefix check.
                cryptoWatcher = object : TextWatcherAdapter() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // An empty callback with no change counts as the initial state, so no
                        // error is shown for it.
                        val first = s!!.isEmpty() && before == 0 && count == 0

                        // The address can only be checked once a crypto bank, channel and address are present
                        fun isCryptoReady(): Boolean {
                            if (viewModel.depositMethod != ChannelState.CryptoDeposit) return false
                            if (viewModel.selectBankId.value!!.isEmpty() || viewModel.selectChannel == null) return false
                            val address = viewModel.inputCryptoWalletAddress.value
                            return address != null && address.isNotEmpty() && selectedChannel != null
                        }

                        var errorStr = ""
                        if (!first) {
                            if (!isCryptoReady()) {
                                errorStr = getString(R.string.required)
                            } else if (!FieldValidators.matches(viewModel.inputCryptoWalletAddress.value!!, "^[a-zA-Z0-9]+$")) {
                                errorStr = getString(R.string.crypto_bind_input_error)
                            } else if (viewModel.selectBankId.value == UsdtNetwork.USDT_ERC20.code &&
                                viewModel.inputCryptoWalletAddress.value?.startsWith("0x") == false
                            ) {
                                errorStr = getString(R.string.crypto_wallet_address_erc20_startwith)
                            } else if (viewModel.selectBankId.value == UsdtNetwork.USDT_TRC20.code) {
                                val address = viewModel.inputCryptoWalletAddress.value
                                if (address != null && !address.startsWith("T")) {
                                    errorStr = getString(R.string.crypto_wallet_address_trc20_startwith)
                                }
                            }
                        }

                        binding.tvCryptoWalletAddressHint.text = errorStr
                        setConfirmButtonState(isCryptoReady() && errorStr.isEmpty())
                    }
                }
                binding.etCryptoWalletAddress.addTextChangedListener(cryptoWatcher)
                binding.btnBindCryptoConfirm.setSafeOnClickListener { viewModel.bindCryptoWallet() }
            }

            else -> {

            }
        }
    }

    /**
     * With an order, the amount and offer are locked and the exchange area is hidden but keeps its
     * space. The wallet panel shows the address and a 512 by 512 QR code, and the send button is
     * hidden. With null, all of this is reversed and the QR image is dropped.
     */
    private fun showCryptoWallet(it: DepositQuickResponse?) {
        if(it!=null){
            binding.etMoney.isEnabled = false
            binding.tvClickToGetOffer.isClickable = false
            binding.clExchangeRate.visibility = View.INVISIBLE
            binding.clCryptoWallet.visibility = View.VISIBLE
            binding.tvWalletAddress.text = it.address
            binding.btnSend.visibility = View.GONE
            qrBitmap=binding.ivCryptoWalletQRCode.showQRCode(it.address,512,512)

        }else{
            binding.etMoney.isEnabled = true
            binding.tvClickToGetOffer.isClickable = true
            binding.clExchangeRate.visibility = View.VISIBLE
            binding.clCryptoWallet.visibility = View.GONE
            binding.tvWalletAddress.text = ""
            binding.btnSend.visibility = View.VISIBLE
            qrBitmap=null
        }
    }

    /**
     * The enabled state and the button background are changed together, so the look always matches
     * whether the button can be used.
     */
    private fun setConfirmButtonState(isEnabled: Boolean) {
        binding.btnBindCryptoConfirm.isEnabled = isEnabled
        binding.btnBindCryptoConfirm.background =
            when {
                isEnabled -> ContextCompat.getDrawable(requireContext(), R.drawable.rounded_button_bule)
                else -> ContextCompat.getDrawable(requireContext(), R.drawable.rounded_button_gray)
            }
    }

    /**
     * Keeps the dialog for image updates, creates it, and then requests the first code image.
     * Cancel clears the code, and tapping the image requests a new one.
     */
    private fun showPaymentDialog() {
        val dialog = VerifyCodeDialog(requireActivity())
        dialog.setListeners(
            cancel = {
                viewModel.setVerifyCode(null)
            },
            clickImage = {
                viewModel.requestVerifyCode()
            },
            verify = { code: String ->
                viewModel.setVerifyCode(code)
                viewModel.confirmVerifyCode()
                // sent with this code; the next deposit asks a new one
                dialog.cancel()
            }
        )
        exchangeDialog = dialog
        dialog.createDialog()
        viewModel.requestVerifyCode()
    }

    /* ================= Utils ================= */
    private val validAmountRegex = Regex("^[1-9][0-9]*")

    /**
     * A URL that no app can open is logged and otherwise ignored.
     */
    private fun openUrl(it: String) {
        try {
            val t = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            startActivity(t)
        } catch (e: java.lang.Exception) {
            timber.log.Timber.w(e)
        }
    }

    /**
     * Sets isResumed, which onPause clears, so bank lists arriving from now on are accepted. Also
     * restarts the countdown of an open GouBauPay dialog.
     */
    fun resumePending() {
        isResumed = true

        if (gouBauHelper != null && depositMethod == ChannelState.GouBauPay) {
            gouBauHelper?.startCountdown()
        }
    }

    /**
     * Send is enabled only with a bank and a channel, a non-empty amount, and isAmountValid, plus
     * a check for each method. CGPay without exchange needs a password when the password option is
     * chosen. CGPay exchange, crypto, and digital channels marked isDigitalExchange need a
     * transferred value. GouBauPay needs isGouBauPayReady. A property lambda, so it can be passed
     * around as a callback.
     */
    private val refreshAction: () -> Unit = {
        val sendButton = binding.btnSend
        var enabled = false
        if (viewModel.selectBankId.value!!.isNotEmpty() && viewModel.selectChannel != null) {
            val amount = viewModel.inputAmount.value
            if (amount != null && amount.isNotEmpty() && selectedChannel != null) {
                val countdown = viewModel.exchangeRateCountdown.value
                val needsPassword = viewModel.depositMethod == ChannelState.CGPayDeposit &&
                        viewModel.isCGPayExchange.value != true
                val needsTransfer = viewModel.depositMethod == ChannelState.CGPayDeposit &&
                        viewModel.isCGPayExchange.value == true
                val passwordMissing = binding.rgVerityWays.checkedRadioButtonId == binding.rbCGPayPwd.id &&
                        binding.etCGPayPassword.text.isBlank()
                // Commas are removed before parsing. Example: "1,234.5" with a countdown of 30
                // parses to 1234.5, so the transfer is present. A null or zero countdown always
                // counts as missing.
                val transferMissing = if (countdown != null && countdown != 0) {
                    binding.tvTransferredValue.text.toString().replace(",", "").toDoubleOrNull() == null
                } else {
                    true
                }
                val isCrypto = viewModel.depositMethod == ChannelState.CryptoDeposit
                val isGouBauPay = viewModel.depositMethod == ChannelState.GouBauPay
                val isDigital = viewModel.depositMethod == ChannelState.PayDigitalDeposit
                val digitalExchange = selectedChannel?.isDigitalExchange
                if ((!needsPassword || !passwordMissing) &&
                    (!needsTransfer || !transferMissing) &&
                    (!isCrypto || !transferMissing) &&
                    (!isDigital || digitalExchange == null || !digitalExchange.toApiBoolean() || !transferMissing) &&
                    (!isGouBauPay || viewModel.isGouBauPayReady())
                ) {
                    enabled = isAmountValid()
                }
            }
        }
        sendButton.isEnabled = enabled
    }

    /**
     * Checks the button whose text equals the amount exactly and unchecks all others. Example:
     * typing "50" leaves a "500" button unchecked.
     */
    private fun highlightFastMoney(value: String) {
        binding.glFastMoney.children.forEach { cbv ->
            when (cbv) {
                is RadioButton -> {
                    if (cbv.text == value) {
                        cbv.isChecked = true
                        cbv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    } else {
                        cbv.isChecked = false
                        cbv.setTextColor(
                            Color.parseColor(
                                "#4DAFFC"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier amount watcher. beforeTextChanged keeps the prior text for the rollback
     * in onAmountTextChanged, and afterTextChanged hands the new text over to be checked.
     */
    private fun bindMoneyInput() {
        if(moneyWatcher != null) {
            binding.etMoney.removeTextChangedListener(moneyWatcher)
        }
        moneyWatcher = object : TextWatcherAdapter() {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastValidAmount = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                onAmountTextChanged(s.toString())
            }

        }
        binding.etMoney.addTextChangedListener(moneyWatcher)
        // Clears the amount, which runs the watcher, then removes the quick-button highlight.
        binding.btnInputClear.setOnClickListener {
            binding.etMoney.text.clear()
            highlightFastMoney(binding.etMoney.text.toString())
        }
    }

    /**
     * Builds the quick-amount buttons once the grid has a width, then unregisters itself. Clicking
     * the selected button clears both the selection and the amount. Clicking another button
     * selects it and writes its text into the amount box, and the amount watcher then validates
     * that text.
     */
    private class FastMoneyLayoutListener(
        private val gridLayout: GridLayout,
        private val binding: GridLayout,
        private val observer: ViewTreeObserver,
        private val fragment: PayBankFragment,
        private val channel: PaymentChannel,
        private val sideMargin: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The button selected through this listener. A highlight set by typing is not tracked
         * here.
         */
        private var currentRadioButton: RadioButton? = null
        /**
         * Time of the last accepted click. 0 means no click has been accepted yet.
         */
        private var previousTimestamp: Long = 0

        override fun onGlobalLayout() {
            // The grid has no width yet, so it waits for a later layout pass.
            if (gridLayout.width == 0) return

            // Example: a grid 900 px wide gives buttons 291 px wide.
            val singleWidth = (gridLayout.width / 3) - 9
            // Integer division. Example: seven amounts give a rowCount of 2.
            gridLayout.rowCount = channel.amount.size / 3
            channel.amount.forEachIndexed { index, amountStr ->
                val button = RadioButton(fragment.context).apply {
                    text = amountStr

                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    setPadding(1, 1, 1, 1)
                    width = singleWidth
                    gravity = android.view.Gravity.CENTER
                    textSize = 16f
                    setTextColor(Color.parseColor("#4DAFFC"))
                    background = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.cg_paybank_amount_select
                    )
                    setButtonDrawable(null)
                }

                fun setChecked(btn: RadioButton) {
                    btn.isChecked = true
                    btn.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.white
                        )
                    )
                }

                fun setUnchecked(btn: RadioButton) {
                    btn.isChecked = false
                    btn.setTextColor(Color.parseColor("#4DAFFC"))
                }

                fun onClick(clickedBtn: RadioButton) {
                    // A second click on the same button deselects it and empties the amount.
                    if (currentRadioButton == clickedBtn) {
                        setUnchecked(currentRadioButton!!)
                        currentRadioButton = null

                        fragment.binding.etMoney.text.clear()
                    } else {
                        currentRadioButton?.let { setUnchecked(it) }
                        setChecked(clickedBtn)
                        currentRadioButton = clickedBtn
                        clickedBtn.text?.let {
                            // The box is cleared before the button's text is written, so the
                            // watcher sees two separate edits.
                            fragment.binding.etMoney.text.clear()
                            fragment.binding.etMoney.setText(it)
                        }
                    }
                }

                // Clicks within 450 ms of the last accepted click are dropped. The first click
                // always passes.
                fun debounceClick(clickedBtn: RadioButton) {
                    val timestampNow = System.currentTimeMillis()
                    // handle the too fast opertaion
                    if (previousTimestamp == 0L || timestampNow - previousTimestamp > 450) {
                        previousTimestamp = timestampNow
                        onClick(clickedBtn)
                    }
                }
                button.setOnClickListener { debounceClick(button) }
                fragment.binding.glFastMoney.addView(button, singleWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Removed only after all buttons are added, so later layout passes do not build them
            // again.
            observer.removeOnGlobalLayoutListener(this)
        }
    }

    companion object FACTORY {
        /**
         * Returns a fragment whose arguments carry the method under the key that onCreate reads.
         */
        fun create(method: ChannelState?): PayBankFragment {
            return PayBankFragment().apply {
                // A null method leaves arguments unset, and onCreate then keeps the default method.
                method?.let { arguments = Bundle().apply { putSerializable("DepositMethodKey", it) } }
            }
        }
    }

}
