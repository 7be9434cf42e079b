/*
 * Runs a company-transfer deposit form: the user picks their own bank, a receiving account (remit)
 * and a pay method on separate pages, enters an amount and payer details, and submits through
 * PayCompanyViewModel, whose success response swaps the form for a summary. Picks made on those
 * pages come back through the activity's passed-data slot and are applied by restoreSelections.
 * LiveData from the view model drive navigation, dialogs, loading and reloads. A five-minute
 * countdown coroutine reloads the display data each time it reaches zero. Posting a navigation
 * state on the parent-scoped DepositMainViewModel resets every field and flag and loads again.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewTreeObserver
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.viewmodel.deposit.PayCompanyViewModel
import com.game6.`in`.r1.R
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import bbin.mobile.data.api.deposit.PayCompanyDepositResponse
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.extension.view.setOnFocusChangeListener
import bbin.mobile.ui.activity.BaseMainActivity
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import com.blankj.utilcode.util.ToastUtils
import app.navigation2.launchOnMain
import app.util.DecimalUtils
import app.navigation2.text.TextWatcherAdapter
import app.model.ChoiceState
import app.model.FieldValidators
import app.model.NumberFormatter
import app.model.ObserverAdapter
import app.common.util.PageKey
import app.model.Resource
import app.nav.deposit.InBankDestination
import app.nav.deposit.PayMethodDestination
import app.nav.deposit.YourBankDestination
import app.dialog2.CommonDialog
import app.deposit.bank.PayCompanyFragmentBase
import app.deposit.dialog.VerifyCodeDialog
import app.ui.maintab.MainTabFragment2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

class PayCompanyFragment : PayCompanyFragmentBase<PayCompanyBinding, PayCompanyViewModel>() {

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and any other
     * child that asks with the same owner. Its navigation-state LiveData is observed below and is
     * also posted to from here to reset the whole form.
     */
    private val depositViewModel: DepositMainViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Casts the base class's binding again on each access, so it can only be used while the view
     * exists.
     */
    private val binding: PayCompanyBinding get() = viewDataBinding as PayCompanyBinding

    private val payModel: PayCompanyViewModel get() = viewModel as PayCompanyViewModel

    /**
     * True while the bonus is selected. submitDeposit sends it as the "Y"/"N" drop flag and the
     * done page shows yes or no from it.
     */
    private var bonusChecked = false
    /**
     * Set by bindBonus when a discount exists. validateAmount only brings the bonus card back when
     * this is true.
     */
    private var bonusVisible = false
    /**
     * Each *ErrorShown flag marks its field as visited: focused, left, or failed on submit. The
     * matching validator shows the required-field message for empty text only when that flag is
     * set, so untouched fields start without errors.
     */
    private var nameErrorShown = false
    private var provinceErrorShown = false
    private var cityErrorShown = false
    var branchErrorShown = false
    var idNumErrorShown = false
    var phoneErrorShown = false
    private var transferCodeErrorShown = false
    private var atmCodeErrorShown = false
    private var hintShown = false
    /** Set by PayCompanyAmountFocusListener: 1 while the amount field has focus, else 0. */
    var amountInputState = 0
    private var cardNumErrorShown = false
    private var memoErrorShown = false
    private var optionsPopup: VerifyCodeDialog? = null
    /**
     * Each *Required flag is true when the server's field setting is 1. The validators and
     * submitDeposit treat a true flag as permission to leave that field empty without a required
     * error.
     */
    private var idNumRequired = false
    private var phoneRequired = false
    private var transferCodeRequired = false
    private var atmCodeRequired = false
    private var cardNumRequired = false
    private var memoRequired = false
    /**
     * Each watcher is kept so bindInputWatchers can remove the previous instance before adding a
     * new one, which leaves one watcher per field if binding runs again.
     */
    private var amountWatcher: TextWatcherAdapter? = null
    private var nameWatcher: TextWatcherAdapter? = null
    private var provinceWatcher: TextWatcherAdapter? = null
    private var cityWatcher: TextWatcherAdapter? = null
    private var branchWatcher: TextWatcherAdapter? = null
    private var idNumWatcher: TextWatcherAdapter? = null
    private var phoneWatcher: TextWatcherAdapter? = null
    private var transferCodeWatcher: TextWatcherAdapter? = null
    private var atmCodeWatcher: TextWatcherAdapter? = null
    private var tradeNumWatcher: TextWatcherAdapter? = null
    private var cardNumWatcher: TextWatcherAdapter? = null
    private var memoWatcher: TextWatcherAdapter? = null
    /**
     * Kept so bindDisplay and onDestroyView can unregister it from clDone's view tree observer.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The running countdown loop. startTimer cancels it before launching a new one, so only one
     * loop ticks at a time.
     */
    private var timerJob: Job? = null
    private var datePicker: DatePickerDialog? = null
    private var confirmDialog: CommonDialog? = null
    /**
     * Until this is true, an out-of-range amount clears the error instead of showing it. Typing
     * (through setCheckedFlag), a submit attempt, and picking a bank or remit set it.
     */
    private var amountTouched = false
    /**
     * Last amount text seen by the amount watcher. refreshInBank parses it to auto-pick a remit
     * that fits the amount.
     */
    private var selectedAmount = ""
    /**
     * Id of the user's own bank; -1 means none is chosen yet.
     */
    private var yourBankId = -1
    /**
     * NotChosen means the remit is picked automatically into remitId. InvalidChoice clears the
     * in-bank panel. Any other value is a remit id the user picked on the in-bank page.
     */
    private var inBankChoice = ChoiceState.NotChosen.value
    /**
     * Id of the automatically picked remit, or -1 when none fits.
     */
    private var remitId = -1
    /**
     * Index into payModel.payMethods; -1 means no pay method is chosen, which submitDeposit
     * rejects.
     */
    private var payMethodIndex = -1
    /**
     * Seconds left before the display reloads; it starts at 300. Setting it to 1 makes the next
     * tick reach 0 and reload at once.
     */
    private var countdownSeconds = 60 * 5
    /**
     * A pickYear of -1 tells updateDepositTime to fill all five pick fields from the current time.
     * pickMonth follows Calendar and is zero-based.
     */
    private var pickYear = -1
    private var pickMonth = -1
    private var pickDay = -1
    private var pickHour = -1
    private var pickMinute = -1
    /**
     * True until the first display data arrive through pendingDialogLive. While it is true,
     * bindDisplayStatic keeps the input form hidden behind the progress bar.
     */
    private var initialLoad = true

    companion object {
        fun newInstance(): PayCompanyFragment {
            return PayCompanyFragment()
        }
    }

    override fun getBindingVariable(): Int = 74

    override fun getLayoutId(): Int = R.layout.fragment_pay_company

    override fun getViewModelClass(): Class<PayCompanyViewModel> = PayCompanyViewModel::class.java

    /**
     * Observers are attached first. restoreSelections then applies any pick returned from a
     * selection page, binds the form, attaches the watchers and starts the countdown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        restoreSelections()
    }

    /**
     * Releases what would outlive the view: open dialogs, the global-layout listener on clDone,
     * the amount field's focus listener and watcher, and the countdown job.
     */
    override fun onDestroyView() {
        datePicker?.dismiss()
        datePicker = null
        confirmDialog?.dismiss()
        confirmDialog = null
        optionsPopup?.cancel()
        optionsPopup = null
        layoutListener?.let {
            binding.clDone.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        binding.etDepositAmount.onFocusChangeListener = null
        binding.etDepositAmount.removeTextChangedListener(amountWatcher)
        stopTimer()
        super.onDestroyView()
    }

    /**
     * Marks the bonus card clickable in both branches and returns whether discountGiveUp is "Y".
     * The card's click handler uses the result to decide whether a tap toggles the bonus.
     * updateBonusAmount uses it to decide whether to hide the check row.
     */
    fun isBonusClickable(): Boolean {
        val value = payModel.displayResponse as PayCompanyDisplayResponse
        return if (value.paySet.discountGiveUp == "Y") {
            binding.clBonus.isClickable = true
            true
        } else {
            binding.clBonus.isClickable = true
            false
        }
    }

    /**
     * Runs on every edit of the trade number field. That field has no validator, so its error is
     * only cleared here.
     */
    private fun clearTradeNumError() {
        binding.tvTradeNumError.text = ""
        binding.tvTradeNumError.visibility = View.GONE
    }

    // What the field listeners (NameFocusListener ... TransferCodeFocusListener, Amount2..5FocusListener) and
    // DepositAmountWatcher call: a focused field counts as visited, so leaving it empty shows the required error.
    fun highlightImagesStatic(index: Int) = highlightImages(index)

    fun clearTradeNumErrorStatic() = clearTradeNumError()

    fun setNameFocus(focused: Boolean) { nameErrorShown = focused }

    /**
     * Runs the same check as the name field's text watcher. The name field has no optional flag,
     * so only nameErrorShown decides whether empty text shows an error.
     */
    fun setNameEntry(text: String) = validateName(text)

    fun setProvinceFocus(focused: Boolean) { provinceErrorShown = focused }

    fun setProvinceInput(text: String) = validateProvince(text)

    fun setCityFocus(focused: Boolean) { cityErrorShown = focused }

    fun setCityInput(text: String) = validateCity(text)

    fun setTransferCodeFocus(focused: Boolean) { transferCodeErrorShown = focused }

    fun setTransferCodeInput(text: String) = validateTransferCode(text)

    fun setAtmCodeFocus(focused: Boolean) { atmCodeErrorShown = focused }

    fun setAtmCodeInput(text: String) = validateAtmCode(text)

    fun setCardNumFocus(focused: Boolean) { cardNumErrorShown = focused }

    /** The ATM card number. */
    fun setAtmStatic(text: String) = validateCardNum(text)

    fun setMemoFocus(focused: Boolean) { memoErrorShown = focused }

    fun setMemoInput(text: String) = validateMemo(text)

    fun setTradeNumFocus(focused: Boolean) { hintShown = focused }

    /** Typing an amount lets its out-of-range error show. */
    fun setCheckedFlag(checked: Boolean) { amountTouched = checked }

    fun setSelectedAmount(amount: String) { selectedAmount = amount }

    /**
     * Recomputes the bonus line for the given amount, exactly as the amount watcher does.
     */
    fun updateBonusStatic(amount: Double) = updateBonusAmount(amount)

    fun runValidateAmount() = validateAmount()

    /** The in-bank (remit) choice. */
    fun getMonthStatic(): Int = inBankChoice

    /**
     * Only stores the value. Callers follow with runUpdateInBank to redraw the in-bank panel.
     */
    fun setInBankChoice(choice: Int) { inBankChoice = choice }

    fun runUpdateInBank() = refreshInBank()

    /**
     * Returns the base view model, which at runtime is the PayCompanyViewModel that payModel
     * casts.
     */
    fun getDepositViewModel(): BaseViewModel? = viewModel

    /**
     * Checks run in a fixed order and stop at the first failure: the own bank has a URL, a pay
     * method is picked, the amount is in range and well formed, the name is filled, province, city
     * and branch are filled when the method's more flag is "Y", then each visible optional field
     * that is not flagged optional. Each failure turns loading off and makes send clickable again,
     * undoing the first two steps. Only when all checks pass is payModel.submitDeposit called; its
     * result returns through depositResultLive.
     */
    private fun submitDeposit() {
        val binding = binding
        payModel.setLoading(true)
        binding.btnSend.isClickable = false
        val amount = binding.etDepositAmount.text.toString().toDoubleOrZero()
        // The pattern removes leading and trailing whitespace only, keeping inner spaces: "  A B "
        // becomes "A B". The same trim is applied to each text field below except the trade
        // number.
        val depositName = Regex("(^\\s*)|(\\s*$)").replace(binding.etName.text.toString(), "")
        // The value sent as memo is the deposit time text, as written by updateDepositTime or the
        // date and time pickers.
        val memo = binding.tvInBankTimeValue.text.toString()
        val useDrop = if (bonusChecked) "Y" else "N"
        // A remit the user picked wins over the automatic pick in remitId.
        val remitIdToUse = if (inBankChoice == ChoiceState.NotChosen.value) remitId else inBankChoice
        val bankDirectName = binding.etTradeNum.text.toString()
        val province = Regex("(^\\s*)|(\\s*$)").replace(binding.etProvince.text.toString(), "")
        val city = Regex("(^\\s*)|(\\s*$)").replace(binding.etCity.text.toString(), "")
        val branch = Regex("(^\\s*)|(\\s*$)").replace(binding.etBranch.text.toString(), "")
        val ownerBankCard = Regex("(^\\s*)|(\\s*$)").replace(binding.etIDNum.text.toString(), "")
        val cellphone = Regex("(^\\s*)|(\\s*$)").replace(binding.etPhone.text.toString(), "")
        val businessUnionReference = Regex("(^\\s*)|(\\s*$)").replace(binding.etTransferCode.text.toString(), "")
        val atmRemark = Regex("(^\\s*)|(\\s*$)").replace(binding.etATMCode.text.toString(), "")
        val vipCardAccount = Regex("(^\\s*)|(\\s*$)").replace(binding.etCardNum.text.toString(), "")
        val remark = Regex("(^\\s*)|(\\s*$)").replace(binding.etMemo.text.toString(), "")

        // An empty URL from getBankUrlById marks a missing or unusable own-bank pick. The dialog's
        // confirm scrolls the form back to the top, where the bank row is.
        if (payModel.getBankUrlById(yourBankId).isEmpty()) {
            confirmDialog?.dismiss()
            confirmDialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setDismissVisible(true)
                setContentText(getString(R.string.pay_company_select_bank))
                setConfirmAction {
                    binding.svInput.smoothScrollTo(0, 0)
                }
            }
            confirmDialog!!.show()
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (payMethodIndex == -1) {
            confirmDialog?.dismiss()
            confirmDialog = CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setDismissVisible(true)
                setContentText(getString(R.string.pay_company_way_hint))
                setConfirmAction { }
            }
            confirmDialog!!.show()
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        // Forcing amountTouched makes validateAmount show an out-of-range message even if the user
        // never typed. The single-space error is the marker validateAmount sets for any bad
        // amount.
        amountTouched = true
        validateAmount()
        if (binding.layoutDepositAmount.error == " ") {
            // Clearing and then requesting focus puts the cursor on the failing field. The same
            // pattern is used for each field below.
            binding.etDepositAmount.clearFocus()
            binding.etDepositAmount.requestFocus()
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (depositName.isEmpty()) {
            nameErrorShown = true
            binding.etName.clearFocus()
            binding.etName.requestFocus()
            binding.tvNameError.text = getString(R.string.FieldRequired)
            binding.tvNameError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        // payMethodIndex is not -1 here, because of the earlier check.
        if (payModel.payMethods[payMethodIndex].more == "Y") {
            if (province.isEmpty()) {
                provinceErrorShown = true
                binding.etProvince.clearFocus()
                binding.etProvince.requestFocus()
                binding.tvProvinceError.text = getString(R.string.FieldRequired)
                payModel.setLoading(false)
                binding.btnSend.isClickable = true
                return
            }

            if (city.isEmpty()) {
                cityErrorShown = true
                binding.etCity.clearFocus()
                binding.etCity.requestFocus()
                binding.tvCityError.text = getString(R.string.FieldRequired)
                payModel.setLoading(false)
                binding.btnSend.isClickable = true
                return
            }

            if (branch.isEmpty()) {
                branchErrorShown = true
                binding.etBranch.clearFocus()
                binding.etBranch.requestFocus()
                binding.tvBranchError.text = getString(R.string.FieldRequired)
                payModel.setLoading(false)
                binding.btnSend.isClickable = true
                return
            }
        }

        // Each optional field is checked only when its row is visible and its setting is not 1.
        // With idNumber 2 and an empty ID the submit stops here; with idNumber 1 it passes; with 0
        // the row is hidden and skipped.
        if (ownerBankCard.isEmpty() && binding.clIDNum.visibility == View.VISIBLE && !idNumRequired) {
            idNumErrorShown = true
            binding.etIDNum.clearFocus()
            binding.etIDNum.requestFocus()
            binding.tvIDNumError.text = getString(R.string.FieldRequired)
            binding.tvIDNumError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (cellphone.isEmpty() && binding.clPhone.visibility == View.VISIBLE && !phoneRequired) {
            phoneErrorShown = true
            binding.etPhone.clearFocus()
            binding.etPhone.requestFocus()
            binding.tvPhoneError.text = getString(R.string.FieldRequired)
            binding.tvPhoneError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (businessUnionReference.isEmpty() && binding.clTransferCode.visibility == View.VISIBLE && !transferCodeRequired) {
            transferCodeErrorShown = true
            binding.etTransferCode.clearFocus()
            binding.etTransferCode.requestFocus()
            binding.tvTransferCodeError.text = getString(R.string.FieldRequired)
            binding.tvTransferCodeError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (atmRemark.isEmpty() && binding.clATMCode.visibility == View.VISIBLE && !atmCodeRequired) {
            atmCodeErrorShown = true
            binding.etATMCode.clearFocus()
            binding.etATMCode.requestFocus()
            binding.tvATMCodeError.text = getString(R.string.FieldRequired)
            binding.tvATMCodeError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (vipCardAccount.isEmpty() && binding.clCardNum.visibility == View.VISIBLE && !cardNumRequired) {
            cardNumErrorShown = true
            binding.etCardNum.clearFocus()
            binding.etCardNum.requestFocus()
            binding.tvCardNumError.text = getString(R.string.FieldRequired)
            binding.tvCardNumError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        if (remark.isEmpty() && binding.clMemo.visibility == View.VISIBLE && !memoRequired) {
            memoErrorShown = true
            binding.etMemo.clearFocus()
            binding.etMemo.requestFocus()
            binding.tvMemoError.text = getString(R.string.FieldRequired)
            binding.tvMemoError.visibility = View.VISIBLE
            payModel.setLoading(false)
            binding.btnSend.isClickable = true
            return
        }

        // The two radio states are sent as booleans next to the city and branch texts.
        // showDepositDone reads the same states to title those rows.
        payModel.submitDeposit(
            amount,
            payModel.payMethods[payMethodIndex].id,
            depositName,
            memo,
            useDrop,
            yourBankId,
            remitIdToUse,
            bankDirectName,
            province,
            city,
            branch,
            binding.rbCity.isChecked,
            binding.rbStreet.isChecked,
            ownerBankCard,
            cellphone,
            businessUnionReference,
            atmRemark,
            vipCardAccount,
            remark
        )
    }

    /**
     * The activity's passed data is a Pair of the returning page's key and an Int: a bank id, a
     * remit id or a pay-method index. A value of -1 sets countdownSeconds to 1, so the next tick
     * reloads the display. Any other value is stored and its panel redrawn. In each handled case
     * setDataPassed() is then called with no arguments. Whatever the key, the form is bound,
     * watchers attached and the timer started.
     */
    fun restoreSelections() {
        val mainTabKey = (activity as BaseMainActivity).getDataPassed()
        if (mainTabKey is Pair<*, *> && mainTabKey.first is String) {
            when (mainTabKey.first) {
                "YourBankFragment" -> {
                    // The second value must be an Int; any other type makes this cast throw.
                    val bankId = mainTabKey.second as Int
                    when (bankId) {
                        -1 -> {
                            countdownSeconds = 1
                        }

                        else -> {
                            yourBankId = bankId
                            refreshYourBank()
                        }
                    }
                    (activity as BaseMainActivity).setDataPassed()
                }

                "InBankFragment" -> {
                    val remitId2 = mainTabKey.second as Int
                    when (remitId2) {
                        -1 -> {
                            countdownSeconds = 1
                        }

                        else -> {
                            inBankChoice = remitId2
                            refreshInBank()
                        }
                    }
                    (activity as BaseMainActivity).setDataPassed()
                }

                "PayMethodFragment" -> {
                    val index = mainTabKey.second as Int
                    when (index) {
                        -1 -> {
                            countdownSeconds = 1
                        }

                        else -> {
                            payMethodIndex = index
                            refreshPayMethod()
                        }
                    }
                    (activity as BaseMainActivity).setDataPassed()
                }
            }
        }

        bindDisplay()
        bindInputWatchers()
        startTimer()
    }

    /**
     * True only when realAbandonSp is "Y" and discountPercent parses to more than zero. For
     * example, "Y" with a percent of "0" hides the bonus card.
     */
    private fun hasBonusDiscount(): Boolean {
        val paySet = (payModel.displayResponse as PayCompanyDisplayResponse).paySet
        return paySet.realAbandonSp == "Y" && paySet.discountPercent.toDoubleOrZero() > 0
    }

    /**
     * Shows or hides the bonus card. When shown, it builds the description from the pay settings,
     * wires the tap-to-toggle handler and recomputes the bonus for the amount already typed.
     */
    private fun bindBonus() {
        if (hasBonusDiscount().not()) {
            bonusVisible = false
            binding.clBonus.visibility = View.GONE
            return
        }

        bonusVisible = true
        binding.clBonus.visibility = View.VISIBLE
        (payModel.displayResponse as PayCompanyDisplayResponse).paySet.let { paySet ->
            val discountLimit = if (paySet.discountLimit == "∞") {
                paySet.discountLimit
            } else {
                NumberFormatter.toDisplayText(NumberFormatter.formatNumber(paySet.discountLimit))
            }
            val dailySpDiscountLimit = if (paySet.dailySpDiscountLimit == "∞") {
                paySet.dailySpDiscountLimit
            } else {
                paySet.dailySpDiscountLimit
                    ?.let { NumberFormatter.formatNumber(it) }
                    ?.let { NumberFormatter.toDisplayText(it) }
            }
            val discountPercent = NumberFormatter.toDisplayText(NumberFormatter.formatNumber(paySet.discountPercent))
            val discountAmount = NumberFormatter.toDisplayText(NumberFormatter.formatNumber(paySet.discountAmount))

            // The template is chosen by which limits are "∞" and whether discountAmount is exactly
            // "0", a value updateBonusAmount treats as no minimum. For example, discountLimit "∞",
            // dailySpDiscountLimit "500" and discountAmount "0" pick des5 with the percent and the
            // daily limit. If both limits are finite and an amount is set, the last branch fills
            // all four values.
            binding.payCompanyBonus.tvBonusDes.text = HtmlCompat.fromHtml(
                when {
                    paySet.discountLimit == "∞" && paySet.dailySpDiscountLimit == "∞" -> {
                        if (paySet.discountAmount == "0") {
                            requireContext().getString(
                                R.string.pay_company_bonus_des4,
                                discountPercent
                            )
                        } else {
                            requireContext().getString(
                                R.string.pay_company_bonus_des1,
                                discountAmount,
                                discountPercent
                            )
                        }
                    }

                    paySet.discountLimit == "∞" -> {
                        if (paySet.discountAmount == "0") {
                            requireContext().getString(
                                R.string.pay_company_bonus_des5,
                                discountPercent,
                                dailySpDiscountLimit
                            )
                        } else {
                            requireContext().getString(
                                R.string.pay_company_bonus_des2,
                                discountAmount,
                                discountPercent,
                                dailySpDiscountLimit
                            )
                        }
                    }

                    paySet.dailySpDiscountLimit == "∞" -> {
                        if (paySet.discountAmount == "0") {
                            requireContext().getString(
                                R.string.pay_company_bonus_des6,
                                discountPercent,
                                discountLimit
                            )
                        } else {
                            requireContext().getString(
                                R.string.pay_company_bonus_des7,
                                discountAmount,
                                discountPercent,
                                discountLimit
                            )
                        }
                    }

                    paySet.discountAmount == "0" -> {
                        requireContext().getString(
                            R.string.pay_company_bonus_des3,
                            discountPercent,
                            discountLimit,
                            dailySpDiscountLimit
                        )
                    }

                    else -> {
                        requireContext().getString(
                            R.string.pay_company_bonus_des,
                            discountAmount,
                            discountPercent,
                            discountLimit,
                            dailySpDiscountLimit
                        )
                    }
                }, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // A tap flips the card's selected state and mirrors it into bonusChecked and the check
            // row. Nothing happens when isBonusClickable returns false.
            binding.clBonus.setOnClickListener { v ->
                if (!isBonusClickable()) {
                    return@setOnClickListener
                } else {
                    v.isSelected = !v.isSelected
                    bonusChecked = v.isSelected
                    applyBonusState(true, true, v.isSelected)
                }
            }
            // Brings the bonus line in line with an amount that may already be in the field.
            updateBonusAmount(binding.etDepositAmount.text.toString().toDoubleOrZero())
        }
    }

    /**
     * Connects the view-model LiveData to the screen: loading, page navigation, display binding,
     * dialogs, the deposit result, captcha, countdown timeouts and the parent's reset signal.
     */
    private fun observeViewModel() {
        // Forwards this fragment's loading flag to the shared main loading indicator.
        payModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            mainViewModel.showLoading.value = Resource(value)
        })

        // loadingLive, submittingLive and refreshingLive each open one selection page: your bank,
        // the in-bank remit and the pay method, in that order.
        payModel.loadingLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> {
            openYourBankPage()
        })

        payModel.submittingLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> {
            openInBankPage()
        })

        payModel.refreshingLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> {
            openPayMethodPage()
        })

        // Display data are ready. Clearing initialLoad first lets bindDisplayStatic reveal the
        // form unless the value asks for a refresh.
        payModel.pendingDialogLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            initialLoad = false
            bindDisplayStatic(value)
        })

        // Only a true value shows the prompt. Its confirm opens the bank-binding page.
        payModel.needBindBankLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            if (value) {
                confirmDialog?.dismiss()
                confirmDialog = CommonDialog(requireActivity()).apply {
                    setTitle(getString(R.string.SystemMsg))
                    setContentText(getString(R.string.withdraw_hint_content))
                    setDismissVisible(true)
                    setConfirmText(getString(R.string.confirm))
                    setConfirmAction {
                        // popBackStack runs only when the grandparent is not MainTabFragment2; the
                        // bank-binding page opens in both cases.
                        if (parentFragment?.parentFragment !is MainTabFragment2) {
                            navController?.popBackStack()
                        }
                        mainViewModel.openUrl(PageKey.BankFirst.name)
                    }
                }
                confirmDialog!!.show()
            }
        })

        // A PayCompanyDepositResponse means success. Any other value re-enables the send button
        // that submitDeposit disabled.
        payModel.depositResultLive.observe(viewLifecycleOwner, ObserverAdapter<Any> { value ->
            when (value) {
                is PayCompanyDepositResponse -> {
                    showDepositDone(value)
                    // Posting true reaches the navigation observer below, which resets the form
                    // while leaving the done page in place.
                    depositViewModel.getNavigationState().postValue(Resource(true))
                }

                else -> {
                    binding.btnSend.isClickable = true
                }
            }
        })

        payModel.needBankCodeLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> {
            // The bank asks for a code, so the verify-code dialog opens and a captcha is fetched
            // for it.
            showVerifyCodeDialog()
        })

        // Captcha images go to the open verify-code dialog. If none is open, the safe call skips
        // them.
        payModel.captchaImageLive.observe(viewLifecycleOwner, Observer<String> {
            optionsPopup?.showCodeImage(it)
        })

        payModel.bankBound.observe(viewLifecycleOwner, Observer { })

        // The go-to-pay-company button shows only for a true value while the first load is still
        // pending. Any other combination hides it.
        payModel.depositSubmitLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            if (value && initialLoad) {
                binding.btnGo2PayCompany.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                binding.btnGo2PayCompany.visibility = View.GONE
            }
        })

        // Setting 1 makes the next countdown tick reach zero and reload the display.
        payModel.timeoutLive.observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            if (value) {
                countdownSeconds = 1
            }
        })

        // The dialog shows when the parent is not a DepositMainFragment, or when its view model
        // reports resumed. Otherwise only the retry button is restored, without a dialog.
        payModel.errorMessageLive.observe(viewLifecycleOwner, ObserverAdapter<String> { value ->
            if (parentFragment !is DepositMainFragment ||
                ((parentFragment as DepositMainFragment).viewModel as DepositMainViewModel).isResumed()
            ) {
                confirmDialog?.dismiss()
                confirmDialog = CommonDialog(requireActivity()).apply {
                    setTitle(getString(R.string.SystemMsg))
                    setContentText(value)
                    setDismissVisible(true)
                    setConfirmText(getString(R.string.confirm))
                    setConfirmAction {
                        binding.btnGo2PayCompany.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }
                confirmDialog!!.show()
            } else {
                binding.btnGo2PayCompany.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        })

        // False means start over: the progress bar shows and the done page hides. True, sent after
        // a successful deposit, leaves the done page as it is. In both cases every selection, flag
        // and input goes back to its start value and the form is rebound with initialLoad true, so
        // it stays hidden until new data arrive. Data reload only when a bank is bound.
        depositViewModel.getNavigationState().observe(viewLifecycleOwner, ObserverAdapter<Boolean> { value ->
            if (value.not()) {
                binding.progressBar.visibility = View.VISIBLE
                binding.clDone.visibility = View.GONE
            }

            binding.svInput.visibility = View.GONE
            initialLoad = true
            amountTouched = false
            selectedAmount = ""
            yourBankId = -1
            inBankChoice = ChoiceState.NotChosen.value
            remitId = -1
            payMethodIndex = -1
            countdownSeconds = 60 * 5
            pickYear = -1
            pickMonth = -1
            pickDay = -1
            pickHour = -1
            pickMinute = -1
            bonusChecked = false
            bonusVisible = false
            nameErrorShown = false
            provinceErrorShown = false
            cityErrorShown = false
            branchErrorShown = false
            idNumErrorShown = false
            phoneErrorShown = false
            transferCodeErrorShown = false
            atmCodeErrorShown = false
            hintShown = false
            cardNumErrorShown = false
            memoErrorShown = false
            idNumRequired = false
            phoneRequired = false
            transferCodeRequired = false
            atmCodeRequired = false
            cardNumRequired = false
            memoRequired = false
            // Flags are reset before the fields are cleared, so the watchers fired by these
            // setText calls see untouched state and show no errors.
            val currentBinding = binding
            currentBinding.etDepositAmount.setText("")
            currentBinding.tvInBankAmountValue.text = "0"
            currentBinding.etName.setText("")
            currentBinding.etProvince.setText("")
            currentBinding.etCity.setText("")
            currentBinding.etBranch.setText("")
            currentBinding.etIDNum.setText("")
            currentBinding.etPhone.setText("")
            currentBinding.etTransferCode.setText("")
            currentBinding.etATMCode.setText("")
            currentBinding.etTradeNum.setText("")
            currentBinding.etCardNum.setText("")
            currentBinding.etMemo.setText("")
            // Radio buttons go back to county and branch, the unchecked side of the rbCity and
            // rbStreet checks in submit and on the done page.
            currentBinding.rbCounty.isChecked = true
            currentBinding.rbBranch.isChecked = true
            bindDisplay(value)

            // Without a bound bank no timer or reload starts; the progress bar is replaced by the
            // go-to-pay-company button.
            if (payModel.isBankBound()) {
                startTimer()
                payModel.loadDisplay(value)
            } else {
                binding.progressBar.visibility = View.GONE
                binding.btnGo2PayCompany.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Gives each input a focus-loss listener that marks it visited and validates it, and a text
     * watcher that validates on each edit. Any previous watcher is removed first, so running this
     * again does not stack them. The amount field also drives the bonus line and the remit pick.
     */
    private fun bindInputWatchers() {
        val binding = binding
        // Focusing the amount field clears the preset-amount highlight (index 0); leaving it
        // validates the amount.
        binding.etDepositAmount.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                highlightImages(0)
            } else {
                validateAmount()
            }
        }

        amountWatcher?.let {
            binding.etDepositAmount.removeTextChangedListener(it)
        }

        // Order matters: selectedAmount is stored before refreshInBank, which reads it to choose a
        // remit for the new amount.
        val amountWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                val amount = editable?.toString() ?: ""
                selectedAmount = amount
                validateAmount()
                updateBonusAmount(amount.toDoubleOrZero())
                refreshInBank()
            }
        }
        this.amountWatcher = amountWatcher
        binding.etDepositAmount.addTextChangedListener(amountWatcher)
        binding.etName.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                nameErrorShown = true
                validateName(binding.etName.text.toString())
            }
        })
        nameWatcher?.let {
            binding.etName.removeTextChangedListener(it)
        }

        val nameWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateName(editable?.toString() ?: "")
            }
        }
        this.nameWatcher = nameWatcher
        binding.etName.addTextChangedListener(nameWatcher)
        provinceWatcher?.let {
            binding.etProvince.removeTextChangedListener(it)
        }

        val provinceWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateProvince(editable?.toString() ?: "")
            }
        }
        this.provinceWatcher = provinceWatcher
        binding.etProvince.addTextChangedListener(provinceWatcher)
        cityWatcher?.let {
            binding.etCity.removeTextChangedListener(it)
        }

        val cityWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateCity(editable?.toString() ?: "")
            }
        }
        this.cityWatcher = cityWatcher
        binding.etCity.addTextChangedListener(cityWatcher)
        branchWatcher?.let {
            binding.etBranch.removeTextChangedListener(it)
        }

        val branchWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateBranch(editable?.toString() ?: "")
            }
        }
        this.branchWatcher = branchWatcher
        binding.etBranch.addTextChangedListener(branchWatcher)
        binding.etProvince.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                provinceErrorShown = true
                validateProvince(binding.etProvince.text.toString())
            }
        })
        binding.etCity.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                cityErrorShown = true
                validateCity(binding.etCity.text.toString())
            }
        })
        binding.etBranch.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                branchErrorShown = true
                validateBranch(binding.etBranch.text.toString())
            }
        })
        binding.etIDNum.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                idNumErrorShown = true
                validateIdNum(binding.etIDNum.text.toString())
            }
        })
        idNumWatcher?.let {
            binding.etIDNum.removeTextChangedListener(it)
        }

        val idNumWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateIdNum(editable?.toString() ?: "")
            }
        }
        this.idNumWatcher = idNumWatcher
        binding.etIDNum.addTextChangedListener(idNumWatcher)
        binding.etPhone.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                phoneErrorShown = true
                validatePhone(binding.etPhone.text.toString())
            }
        })
        phoneWatcher?.let {
            binding.etPhone.removeTextChangedListener(it)
        }

        val phoneWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validatePhone(editable?.toString() ?: "")
            }
        }
        this.phoneWatcher = phoneWatcher
        binding.etPhone.addTextChangedListener(phoneWatcher)
        binding.etTransferCode.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                transferCodeErrorShown = true
                validateTransferCode(binding.etTransferCode.text.toString())
            }
        })
        transferCodeWatcher?.let {
            binding.etTransferCode.removeTextChangedListener(it)
        }

        val transferCodeWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateTransferCode(editable?.toString() ?: "")
            }
        }
        this.transferCodeWatcher = transferCodeWatcher
        binding.etTransferCode.addTextChangedListener(transferCodeWatcher)
        binding.etATMCode.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                atmCodeErrorShown = true
                validateAtmCode(binding.etATMCode.text.toString())
            }
        })
        atmCodeWatcher?.let {
            binding.etATMCode.removeTextChangedListener(it)
        }

        val atmCodeWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateAtmCode(editable?.toString() ?: "")
            }
        }
        this.atmCodeWatcher = atmCodeWatcher
        binding.etATMCode.addTextChangedListener(atmCodeWatcher)
        // The trade number has no required or format check. Leaving the field only sets hintShown,
        // and its watcher only clears the error.
        binding.etTradeNum.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hintShown = true
            }
        })
        tradeNumWatcher?.let {
            binding.etTradeNum.removeTextChangedListener(it)
        }

        val tradeNumWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                clearTradeNumError()
            }
        }
        this.tradeNumWatcher = tradeNumWatcher
        binding.etTradeNum.addTextChangedListener(tradeNumWatcher)
        binding.etCardNum.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                cardNumErrorShown = true
                validateCardNum(binding.etCardNum.text.toString())
            }
        })
        cardNumWatcher?.let {
            binding.etCardNum.removeTextChangedListener(it)
        }

        val cardNumWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateCardNum(editable?.toString() ?: "")
            }
        }
        this.cardNumWatcher = cardNumWatcher
        binding.etCardNum.addTextChangedListener(cardNumWatcher)
        binding.etMemo.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                memoErrorShown = true
                validateMemo(binding.etMemo.text.toString())
            }
        })
        memoWatcher?.let {
            binding.etMemo.removeTextChangedListener(it)
        }

        val memoWatcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                validateMemo(editable?.toString() ?: "")
            }
        }
        this.memoWatcher = memoWatcher
        binding.etMemo.addTextChangedListener(memoWatcher)
    }

    /**
     * Range checks come from payModel. A failing range shows the under or over hint only once
     * amountTouched is set; before that the error is cleared. In range, the text must be digits
     * with an optional dot and at most two decimals: "100", "100." and "100.25" pass, while
     * "100.255" and ".5" get the error with no hint. The second part shows the bonus card for
     * empty or in-range amounts when bonusVisible is set, and hides it otherwise.
     */
    private fun validateAmount() {
        val binding = binding
        val amount = binding.etDepositAmount.text.toString()
        if (payModel.isAmountAboveDepositMin(amount).not()) {
            if (amountTouched) {
                // A single space puts the layout in an error state with no visible message.
                // submitDeposit compares against exactly this string, and "" clears it.
                binding.layoutDepositAmount.error = " "
                binding.tvInBankAmountHint.text = getString(R.string.pay_company_amount_under)
                binding.tvInBankAmountHint.visibility = View.VISIBLE
            } else {
                binding.layoutDepositAmount.error = ""
                binding.tvInBankAmountHint.visibility = View.GONE
            }
        } else if (payModel.isAmountBelowDepositMax(amount).not()) {
            if (amountTouched) {
                binding.layoutDepositAmount.error = " "
                binding.tvInBankAmountHint.text = getString(R.string.pay_company_amount_over)
                binding.tvInBankAmountHint.visibility = View.VISIBLE
            } else {
                binding.layoutDepositAmount.error = ""
                binding.tvInBankAmountHint.visibility = View.GONE
            }
        } else {
            val matches = Regex("^[0-9]+(\\.)?([0-9]{1,2})?$").matches(amount)
            binding.layoutDepositAmount.error = if (matches) {
                ""
            } else {
                " "
            }
            binding.tvInBankAmountHint.visibility = View.GONE
        }

        if (payModel.isEmptyAmount(amount)) {
            if (bonusVisible) {
                binding.clBonus.visibility = View.VISIBLE
            }
        } else if (payModel.isAmountBelowDepositMax(amount) && payModel.isAmountAboveDepositMin(amount)) {
            if (bonusVisible) {
                binding.clBonus.visibility = View.VISIBLE
            }
        } else {
            binding.clBonus.visibility = View.GONE
        }
    }

    /**
     * The QR row is hidden first; applyRemit shows it again only for a remit with QRCodeSwitch
     * "Y". With NotChosen, the remit is picked automatically. No own bank clears the panel. A
     * previous automatic pick for the same bank is kept. Otherwise findRemitByBank picks by bank
     * and current amount and stores its id. A user-picked remit id that no longer exists posts
     * false on the navigation state, which resets the whole form.
     */
    private fun refreshInBank() {
        binding.clInBankQR.visibility = View.GONE
        when {
            inBankChoice == ChoiceState.NotChosen.value -> {
                if (yourBankId == -1) {
                    clearInBank()
                    return
                }

                val remitData = payModel.remits.find {
                    it.id == remitId
                }
                if (remitData != null && remitData.bankId == yourBankId && remitId != -1) {
                    applyRemit(remitData)
                    return
                }

                val remit = payModel.findRemitByBank(yourBankId, selectedAmount.toDoubleOrZero())
                if (remit != null) {
                    remitId = remit.id
                    applyRemit(remit)
                    return
                }

                clearInBank()
            }

            inBankChoice == ChoiceState.InvalidChoice.value -> {
                clearInBank()
            }

            else -> {
                val remitData = payModel.findRemitById(inBankChoice)
                if (remitData == null) {
                    depositViewModel.getNavigationState().postValue(Resource(false))
                    return
                }
                // A remit picked by the user counts as touching the amount, so range errors can
                // show from here on.
                amountTouched = true
                applyRemit(remitData)
            }
        }
    }

    /**
     * Returns the in-bank panel to its empty state: the hint and go arrow show, copy icons and
     * value rows hide, and text values become "-" or blank.
     */
    private fun clearInBank() {
        val binding = binding
        binding.tvInBankValue.visibility = View.GONE
        binding.tvInBankHint.visibility = View.VISIBLE
        binding.ivInBankGo.visibility = View.VISIBLE
        binding.tvInBankMore.visibility = View.GONE
        binding.ivInBankInfoCopy.visibility = View.GONE
        binding.ivInBankCopy.visibility = View.GONE
        binding.ivInBankManCopy.visibility = View.GONE
        binding.clInBankPS.visibility = View.GONE
        binding.clInBankAmountRange.visibility = View.GONE
        binding.ivInBankNumberCopy.visibility = View.GONE
        binding.tvInBankManValue.text = "-"
        binding.tvInBankInfoValue.text = "-"
        binding.tvInBankPSValue.text = ""
    }

    /**
     * -1 shows the hint and hides the address and trade number rows. Otherwise the method's more
     * flag "Y" shows province, city and branch, and its tradeNumber flag "Y" shows the trade
     * number row.
     */
    private fun refreshPayMethod() {
        val binding = binding
        when (payMethodIndex) {
            -1 -> {
                binding.tvWay.visibility = View.GONE
                binding.tvWayHint.visibility = View.VISIBLE
                setPayMethodFieldsVisible(false)
                setTradeNumVisible(false)
            }

            else -> {
                binding.tvWay.text = payModel.getPayMethodName(payMethodIndex)
                binding.tvWay.visibility = View.VISIBLE
                binding.tvWayHint.visibility = View.GONE
                setPayMethodFieldsVisible(payModel.payMethods[payMethodIndex].more == "Y")
                setTradeNumVisible(payModel.payMethods[payMethodIndex].tradeNumber == "Y")
            }
        }
    }

    /**
     * Fills the picks from the current time when pickYear is -1, then writes them as "yyyy-MM-dd
     * HH:mm". For example, a month index of 2 prints as "03" because the picks are zero-based
     * Calendar months.
     */
    private fun updateDepositTime() {
        if (pickYear == -1) {
            val now = Calendar.getInstance()
            pickYear = now.get(Calendar.YEAR)
            pickMonth = now.get(Calendar.MONTH)
            pickDay = now.get(Calendar.DAY_OF_MONTH)
            pickHour = now.get(Calendar.HOUR_OF_DAY)
            pickMinute = now.get(Calendar.MINUTE)
        }

        val calendar = Calendar.getInstance()
        calendar.set(pickYear, pickMonth, pickDay, pickHour, pickMinute)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val dateTime = sdf.format(calendar.time)
        binding.tvInBankTimeValue.text = dateTime
    }

    /**
     * With no bank the hint row shows and the in-bank panel is left as it is. With a bank the name
     * shows, amountTouched is set, and the remit is picked again for that bank.
     */
    private fun refreshYourBank() {
        val binding = binding
        if (yourBankId == -1) {
            binding.tvYourBank.visibility = View.GONE
            binding.tvYourBankHint.visibility = View.VISIBLE
            return
        }
        amountTouched = true
        binding.tvYourBank.text = payModel.getBankNameById(yourBankId)
        binding.tvYourBank.visibility = View.VISIBLE
        binding.tvYourBankHint.visibility = View.GONE
        refreshInBank()
    }

    /**
     * First a date, then a time. Setting the date writes a date-only text and stores year, month
     * and day, then opens a time picker preset to pickHour and pickMinute. Setting the time
     * rewrites the text with hours and minutes. If the time picker is cancelled, the date-only
     * text stays.
     */
    private fun showDatePicker() {
        datePicker?.dismiss()
        datePicker = DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // Only the date is set here; the hour and minute come from the current time, but
                // this format prints no time.
                calendar.set(year, month, dayOfMonth)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val dateTime = sdf.format(calendar.time)
                binding.tvInBankTimeValue.text = dateTime
                pickYear = calendar.get(Calendar.YEAR)
                pickMonth = calendar.get(Calendar.MONTH)
                pickDay = calendar.get(Calendar.DAY_OF_MONTH)
                TimePickerDialog(
                    requireContext(),
                    TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                        val calendarSet = Calendar.getInstance()
                        calendarSet.set(year, month, dayOfMonth, hourOfDay, minute)
                        val sdfSet = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                        val dateTimeSet = sdfSet.format(calendarSet.time)
                        binding.tvInBankTimeValue.text = dateTimeSet
                        pickHour = calendarSet.get(Calendar.HOUR_OF_DAY)
                        pickMinute = calendarSet.get(Calendar.MINUTE)
                    },
                    pickHour,
                    pickMinute,
                    true
                ).show()
            },
            pickYear,
            pickMonth,
            pickDay
        )
        datePicker!!.show()
    }

    /**
     * The confirm pops back and opens the bank-binding page only when the grandparent is not
     * MainTabFragment2; otherwise it just closes the dialog.
     */
    private fun showWithdrawHint() {
        confirmDialog?.dismiss()
        confirmDialog = CommonDialog(requireActivity()).apply {
            setTitle(getString(R.string.withdraw_hint_title))
            setContentText(getString(R.string.withdraw_hint_content))
            setDismissVisible(true)
            setConfirmText(getString(R.string.confirm))
            setConfirmAction {
                if (parentFragment?.parentFragment !is MainTabFragment2) {
                    navController?.popBackStack()
                    mainViewModel.openUrl(PageKey.BankFirst.name)
                }
            }
        }
        confirmDialog!!.show()
    }

    /**
     * The cancel callback re-enables send and clears the stored bank code. The refresh callback
     * fetches a new captcha. The trailing callback receives the entered code, stores it on the
     * view model, runs the full submit again and closes the dialog. The first captcha is requested
     * right after the dialog is created.
     */
    private fun showVerifyCodeDialog() {
        val dialog = VerifyCodeDialog(requireActivity())
        dialog.setListeners({
            binding.btnSend.isClickable = true
            payModel.bankCode = null
        }, {
            payModel.fetchCaptcha()
        }) {
            payModel.bankCode = it
            submitDeposit()
            optionsPopup?.cancel()
        }
        optionsPopup = dialog
        dialog.createDialog()
        payModel.fetchCaptcha()
    }

    /**
     * Cancels any earlier loop, then ticks at once and every 1000 ms for as long as the job is
     * active.
     */
    private fun startTimer() {
        val job = timerJob
        if (job != null) {
            job.cancel()
        }
        val launch = launchOnMain {
            while (isActive) {
                tickCountdown()
                delay(1000L)
            }
        }
        timerJob = launch
    }

    /**
     * Cancels the loop but keeps the reference; cancelling an already cancelled job does nothing,
     * so startTimer can call cancel on it again.
     */
    private fun stopTimer() {
        val job = timerJob
        if (job != null) {
            job.cancel()
        }
    }

    /**
     * With an amount typed, only remits that fit it are offered; with an empty field, all remits
     * are. The id handed over is the user's pick or, failing that, the automatic pick. The
     * remaining countdown is passed along too.
     */
    private fun openInBankPage() {
        val remitIdToUse = if (inBankChoice == ChoiceState.NotChosen.value) remitId else inBankChoice
        val amount = binding.etDepositAmount.text.toString()
        val remits = if (amount.isNotEmpty()) {
            payModel.filterRemitsByAmount(amount.toDoubleOrZero())
        } else {
            payModel.remits
        }
        (activity as BaseMainActivity).setDataPassed(
            InBankDestination.Nav.Args(remits, remitIdToUse, countdownSeconds)
        )
        // Posting the IN_BANK target on the parent view model is what moves to that page;
        // openPayMethodPage and openYourBankPage do the same with their own targets.
        depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.IN_BANK.value))
    }

    private fun openPayMethodPage() {
        (activity as BaseMainActivity).setDataPassed(
            PayMethodDestination.Nav.Args(payModel.payMethods, payMethodIndex, countdownSeconds)
        )
        depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.PAY_METHOD.value))
    }

    private fun openYourBankPage() {
        (activity as BaseMainActivity).setDataPassed(
            YourBankDestination.Nav.Args(
                payModel.banks,
                yourBankId,
                payModel.remits,
                payModel.selectedBanks,
                countdownSeconds
            )
        )
        depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.YOUR_BANK.value))
    }

    /**
     * Counts down with wrap-around: 300 becomes (300 + 299) % 300 = 299 and shows "04:59"; 1
     * becomes 0 and triggers a reload; 0 wraps to 299, so the next cycle starts without a reset.
     */
    private fun tickCountdown() {
        countdownSeconds = (countdownSeconds + 60 * 5 - 1) % (60 * 5)
        val min = countdownSeconds / 60
        val sec = countdownSeconds - min * 60
        val newFormattedMinutes = "%02d".format(min)
        val newFormattedSeconds = "%02d".format(sec)
        val done = getString(R.string.pay_company_update_after1) + newFormattedMinutes + ":" + newFormattedSeconds + getString(R.string.pay_company_update_after2)
        binding.tvCountDown.text = done
        // At zero, the address texts and their visited flags are cleared before loadDisplay, so
        // the cleared fields show no required errors.
        if (countdownSeconds == 0) {
            provinceErrorShown = false
            cityErrorShown = false
            branchErrorShown = false
            binding.etProvince.setText("")
            binding.etCity.setText("")
            binding.etBranch.setText("")
            payModel.loadDisplay()
        }
    }

    /**
     * Each pay field setting works the same way: 1 or 2 shows the row, and any other value hides
     * it. A 1 also sets the matching *Required flag. For example, cellphone 2 shows the phone row
     * and makes it required on submit, cellphone 1 shows it as optional, and 0 hides it.
     */
    private fun applyPayFields() {
        val payDisplay = payModel.displayResponse as PayCompanyDisplayResponse
        payDisplay.payFields.apply {
            // Despite the names, setIdNumRequiredFlag, setPhoneRequiredFlag and
            // setTransferCodeRequiredFlag only show or hide their rows, like the set*Visible
            // helpers.
            setIdNumRequiredFlag(idNumber == 1 || idNumber == 2)
            setPhoneRequiredFlag(cellphone == 1 || cellphone == 2)
            setTransferCodeRequiredFlag(transferCode == 1 || transferCode == 2)
            setAtmCodeVisible(atmCode == 1 || atmCode == 2)
            setCardNumVisible(cardNumber == 1 || cardNumber == 2)
            setMemoVisible(memo == 1 || memo == 2)

            // A value of 1 marks the field as optional.
            idNumRequired = idNumber == 1
            phoneRequired = cellphone == 1
            transferCodeRequired = transferCode == 1
            atmCodeRequired = atmCode == 1
            cardNumRequired = cardNumber == 1
            memoRequired = memo == 1
        }
    }

    /**
     * Checks emptiness only; any non-empty transfer code passes.
     */
    private fun validateTransferCode(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (transferCodeErrorShown && !transferCodeRequired) {
                binding.tvTransferCodeError.text = getString(R.string.FieldRequired)
                binding.tvTransferCodeError.visibility = View.VISIBLE
            } else {
                binding.tvTransferCodeError.text = ""
                binding.tvTransferCodeError.visibility = View.GONE
            }
        } else {
            binding.tvTransferCodeError.visibility = View.GONE
            binding.tvTransferCodeError.text = ""
        }
    }

    /**
     * Hiding the address rows also resets their visited flags, so they start without errors if
     * shown again.
     */
    private fun setPayMethodFieldsVisible(isVisible: Boolean) {
        val binding = binding
        if (isVisible) {
            binding.clProvince.visibility = View.VISIBLE
            binding.clCity.visibility = View.VISIBLE
            binding.clBranch.visibility = View.VISIBLE
        } else {
            provinceErrorShown = false
            cityErrorShown = false
            branchErrorShown = false
            binding.clProvince.visibility = View.GONE
            binding.clCity.visibility = View.GONE
            binding.clBranch.visibility = View.GONE
        }
    }

    private fun setTradeNumVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.clTradeNum.visibility = View.VISIBLE
        } else {
            binding.clTradeNum.visibility = View.GONE
        }
    }

    private fun setTransferCodeRequiredFlag(isVisible: Boolean) {
        if (isVisible) {
            binding.clTransferCode.visibility = View.VISIBLE
        } else {
            binding.clTransferCode.visibility = View.GONE
        }
    }

    /**
     * The whole string must avoid every listed symbol, the hyphen and all whitespace: "AB12"
     * passes, while "AB 12" and "A-1" show the symbol error. Empty text shows the required error
     * only when visited and not flagged optional.
     */
    private fun validateAtmCode(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (atmCodeErrorShown && !atmCodeRequired) {
                binding.tvATMCodeError.text = getString(R.string.FieldRequired)
                binding.tvATMCodeError.visibility = View.VISIBLE
            } else {
                binding.tvATMCodeError.text = ""
                binding.tvATMCodeError.visibility = View.GONE
            }
        } else if (Regex("^[^~`,:;!@#\$%^&*?<>()+=|\\-\\[\\]{}\\\\\"/._'\\s]*\$").matches(text)) {
            binding.tvATMCodeError.visibility = View.GONE
            binding.tvATMCodeError.text = ""
        } else {
            binding.tvATMCodeError.visibility = View.VISIBLE
            binding.tvATMCodeError.text = getString(R.string.pay_company_symbol)
        }
    }

    /**
     * Public because PayCompanyBranchFocusListener calls it. Empty text shows the required message
     * only after a visit. Any listed symbol anywhere is rejected, but spaces and hyphens are
     * allowed, unlike the ATM, card and memo checks: "North-1 Rd" passes, "Rd." fails on the dot.
     * Only the text changes here, not the visibility.
     */
    fun validateBranch(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            binding.tvBranchError.text = if (branchErrorShown) getString(R.string.FieldRequired) else ""
        } else if (Regex("[~`,:;!@#\$%^&*?<>()+=|\\[\\]{}\\\\\"/._']").containsMatchIn(text)) {
            binding.tvBranchError.text = getString(R.string.rex_country_error)
        } else {
            binding.tvBranchError.text = ""
        }
    }

    /**
     * Same rule as validateAtmCode, using the card number's own flags and error view.
     */
    private fun validateCardNum(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (cardNumErrorShown && !cardNumRequired) {
                binding.tvCardNumError.text = getString(R.string.FieldRequired)
                binding.tvCardNumError.visibility = View.VISIBLE
            } else {
                binding.tvCardNumError.text = ""
                binding.tvCardNumError.visibility = View.GONE
            }
        } else if (Regex("^[^~`,:;!@#\$%^&*?<>()+=|\\-\\[\\]{}\\\\\"/._'\\s]*\$").matches(text)) {
            binding.tvCardNumError.visibility = View.GONE
            binding.tvCardNumError.text = ""
        } else {
            binding.tvCardNumError.visibility = View.VISIBLE
            binding.tvCardNumError.text = getString(R.string.pay_company_symbol)
        }
    }

    /**
     * Same rule as validateBranch, for the city field.
     */
    private fun validateCity(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            binding.tvCityError.text = if (cityErrorShown) getString(R.string.FieldRequired) else ""
        } else if (Regex("[~`,:;!@#\$%^&*?<>()+=|\\[\\]{}\\\\\"/._']").containsMatchIn(text)) {
            binding.tvCityError.text = getString(R.string.rex_country_error)
        } else {
            binding.tvCityError.text = ""
        }
    }

    /**
     * Public for PayCompanyIdNumFocusListener. Empty text follows the visited and optional flags.
     * Non-empty text goes to a FieldValidators check chosen by the member currency, with a general
     * check for currencies not listed.
     */
    fun validateIdNum(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (idNumErrorShown && !idNumRequired) {
                binding.tvIDNumError.text = getString(R.string.FieldRequired)
                binding.tvIDNumError.visibility = View.VISIBLE
            } else {
                binding.tvIDNumError.text = ""
                binding.tvIDNumError.visibility = View.GONE
            }
        } else {
            val isValid = when (payModel.memberCurrency) {
                "KRW" -> FieldValidators.isValidKrIdNumber(text)
                "RMB" -> FieldValidators.isValidCnIdNumber(text)
                "VND" -> FieldValidators.isValidVnIdNumber(text)
                else -> FieldValidators.isValidIdNumber(text)
            }
            if (isValid) {
                binding.tvIDNumError.visibility = View.GONE
                binding.tvIDNumError.text = ""
            } else {
                binding.tvIDNumError.visibility = View.VISIBLE
                binding.tvIDNumError.text = getString(R.string.pay_company_symbol)
            }
        }
    }

    /**
     * Same character rule as validateAtmCode, using the memo's flags and error view.
     */
    private fun validateMemo(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (memoErrorShown && !memoRequired) {
                binding.tvMemoError.text = getString(R.string.FieldRequired)
                binding.tvMemoError.visibility = View.VISIBLE
            } else {
                binding.tvMemoError.text = ""
                binding.tvMemoError.visibility = View.GONE
            }
        } else if (Regex("^[^~`,:;!@#\$%^&*?<>()+=|\\-\\[\\]{}\\\\\"/._'\\s]*\$").matches(text)) {
            binding.tvMemoError.visibility = View.GONE
            binding.tvMemoError.text = ""
        } else {
            binding.tvMemoError.visibility = View.VISIBLE
            binding.tvMemoError.text = getString(R.string.pay_company_symbol)
        }
    }

    /**
     * The name has no optional flag: empty text errors as soon as the field is visited. Non-empty
     * text goes to a FieldValidators check chosen by the member currency.
     */
    private fun validateName(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (nameErrorShown) {
                binding.tvNameError.text = getString(R.string.FieldRequired)
                binding.tvNameError.visibility = View.VISIBLE
            } else {
                binding.tvNameError.text = ""
                binding.tvNameError.visibility = View.GONE
            }
        } else {
            val isValid = when (payModel.memberCurrency) {
                "RMB" -> FieldValidators.isValidCnName(text)
                "THB" -> FieldValidators.isValidThName(text)
                "VND" -> FieldValidators.isValidVnName(text)
                else -> FieldValidators.isValidName(text)
            }
            if (isValid) {
                binding.tvNameError.visibility = View.GONE
                binding.tvNameError.text = ""
            } else {
                binding.tvNameError.visibility = View.VISIBLE
                binding.tvNameError.text = getString(R.string.pay_company_symbol)
            }
        }
    }

    /**
     * Public for PayCompanyPhoneFocusListener. Non-empty text must be ASCII digits only, so
     * "123-456" and "+123" show the phone error.
     */
    fun validatePhone(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            if (phoneErrorShown && !phoneRequired) {
                binding.tvPhoneError.text = getString(R.string.FieldRequired)
                binding.tvPhoneError.visibility = View.VISIBLE
            } else {
                binding.tvPhoneError.text = ""
                binding.tvPhoneError.visibility = View.GONE
            }
        } else if (Regex("^[0-9]*\$").matches(text)) {
            binding.tvPhoneError.visibility = View.GONE
            binding.tvPhoneError.text = ""
        } else {
            binding.tvPhoneError.visibility = View.VISIBLE
            binding.tvPhoneError.text = getString(R.string.pay_company_phone_error)
        }
    }

    /**
     * Same rule as validateBranch, for the province field.
     */
    private fun validateProvince(text: String) {
        val binding = binding
        if (text.isEmpty()) {
            binding.tvProvinceError.text = if (provinceErrorShown) getString(R.string.FieldRequired) else ""
        } else if (Regex("[~`,:;!@#\$%^&*?<>()+=|\\[\\]{}\\\\\"/._']").containsMatchIn(text)) {
            binding.tvProvinceError.text = getString(R.string.rex_country_error)
        } else {
            binding.tvProvinceError.text = ""
        }
    }

    /**
     * Fills the response-driven parts (preset amounts, order number, min/max hint, bonus card,
     * optional rows) only when the display response has the expected type. It then redraws the
     * three picks and resets the deposit time to now. Last, it chooses between progress bar and
     * form from initialLoad and isRefresh.
     */
    private fun bindDisplayStatic(isRefresh: Boolean?) {
        if (payModel.displayResponse is PayCompanyDisplayResponse) {
            val response = payModel.displayResponse as PayCompanyDisplayResponse
            val binding = binding
            // The response must hold at least five recommended amounts, or indexing fails. Each is
            // shown with the grouping pattern ",###", and the tile listeners strip the commas
            // again.
            listOf(
                binding.tvAmount1,
                binding.tvAmount2,
                binding.tvAmount3,
                binding.tvAmount4,
                binding.tvAmount5
            ).forEachIndexed { i, value ->
                value.text = NumberFormatter.formatNumber(response.recommendAmount[i], ",###")
            }
            binding.tvInBankNumberValue.text = response.orderNumber
            binding.etDepositAmount.hint = getString(R.string.pay_company_min_max).format(
                NumberFormatter.toDisplayText(NumberFormatter.formatNumber(response.paySet.depositMin)),
                NumberFormatter.toDisplayText(NumberFormatter.formatNumber(response.paySet.depositMax))
            )
            // Numeric keyboard with a decimal point; the characters typed are still checked by
            // validateAmount's pattern.
            binding.etDepositAmount.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            bindBonus()
            applyPayFields()
        }
        refreshYourBank()
        refreshInBank()
        refreshPayMethod()
        // Forcing -1 makes updateDepositTime take the current time on each bind, discarding an
        // earlier pick.
        pickYear = -1
        updateDepositTime()
        // While loading for the first time the form stays hidden. If no bank is bound, the button
        // to the bank flow replaces the progress bar. After loading, the form shows unless this is
        // a refresh.
        if (initialLoad) {
            binding.svInput.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            if (!payModel.isBankBound()) {
                binding.progressBar.visibility = View.GONE
                binding.btnGo2PayCompany.visibility = View.VISIBLE
            }
        } else {
            if (isRefresh != true) {
                binding.svInput.visibility = View.VISIBLE
            }
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Binds the display, then wires the tiles, copy icons, time picker, bank, send and retry
     * buttons and the done-page layout listener. Setting these listeners again replaces the old
     * ones, and the layout listener is removed before a new one is added, so repeat calls do not
     * stack handlers.
     */
    private fun bindDisplay(isRefresh: Boolean? = false) {
        updateDepositTime()
        val binding = binding
        bindDisplayStatic(isRefresh)
        // Focusing a preset tile copies its amount without commas into the amount field ("1,000"
        // becomes "1000"), which fires the amount watcher, and highlights that tile.
        binding.tvAmount1.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etDepositAmount.setText(binding.tvAmount1.text.toString().replace(",", ""))
                highlightImages(1)
            }
        })
        binding.tvAmount2.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etDepositAmount.setText(binding.tvAmount2.text.toString().replace(",", ""))
                highlightImages(2)
            }
        })
        binding.tvAmount3.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etDepositAmount.setText(binding.tvAmount3.text.toString().replace(",", ""))
                highlightImages(3)
            }
        })
        binding.tvAmount4.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etDepositAmount.setText(binding.tvAmount4.text.toString().replace(",", ""))
                highlightImages(4)
            }
        })
        binding.tvAmount5.setOnFocusChangeListener(viewLifecycleOwner, View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etDepositAmount.setText(binding.tvAmount5.text.toString().replace(",", ""))
                highlightImages(5)
            }
        })
        // Each copy icon copies its row's text and shows the same text in the toast.
        binding.ivInBankCopy.setOnClickListener {
            copyToClipboard(binding.tvInBankValue.text, binding.tvInBankValue.text.toString())
        }
        binding.ivInBankManCopy.setOnClickListener {
            copyToClipboard(binding.tvInBankManValue.text, binding.tvInBankManValue.text.toString())
        }
        binding.ivInBankInfoCopy.setOnClickListener {
            copyToClipboard(binding.tvInBankInfoValue.text, binding.tvInBankInfoValue.text.toString())
        }
        binding.ivInBankPSCopy.setOnClickListener {
            copyToClipboard(binding.tvInBankPSValue.text, binding.tvInBankPSValue.text.toString())
        }
        binding.ivInBankNumberCopy.setOnClickListener {
            copyToClipboard(binding.tvInBankNumberValue.text, binding.tvInBankNumberValue.text.toString())
        }
        binding.tvInBankTimeValue.setOnClickListener {
            showDatePicker()
        }
        // An empty URL means no usable own bank, so a dialog asks for one; otherwise the bank's
        // page opens.
        binding.btnGoToBank.setOnClickListener {
            val url = payModel.getBankUrlById(yourBankId)
            if (url.isEmpty()) {
                confirmDialog?.dismiss()
                confirmDialog = CommonDialog(requireActivity()).apply {
                    setTitle(getString(R.string.SystemMsg))
                    setDismissVisible(true)
                    setContentText(getString(R.string.pay_company_select_bank))
                    setConfirmAction { }
                }
                confirmDialog!!.show()
            } else {
                mainViewModel.openWebPage("", url, true, "")
            }
        }
        binding.btnSend.setOnClickListener {
            submitDeposit()
        }
        // With a bound bank, posting false resets the form and reloads; without one, the bind-bank
        // hint opens.
        binding.btnGo2PayCompany.setOnClickListener {
            if (payModel.isBankBound()) {
                depositViewModel.getNavigationState().postValue(Resource(false))
            } else {
                showWithdrawHint()
            }
        }
        layoutListener?.let {
            binding.clDone.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        // Runs on every layout pass and hides the input form whenever the done page is visible, so
        // the two never show together.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (binding.clDone.visibility == View.VISIBLE) {
                binding.svInput.visibility = View.GONE
            }
        }
        binding.clDone.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // The hint text is sized to 12 dp through a span, because the second AbsoluteSizeSpan
        // argument means dip units.
        val tradeNumHint = SpannableString(getString(R.string.pay_company_trade_num_hint))
        tradeNumHint.setSpan(AbsoluteSizeSpan(12, true), 0, tradeNumHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.etTradeNum.hint = SpannedString(tradeNumHint)
    }

    /**
     * This and the other setFieldDone* helpers show or hide one row of the done summary, driven by
     * the same 1-or-2 pay field rule as the input rows.
     */
    private fun setFieldDoneAtm(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDoneATMCode.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDoneATMCode.visibility = View.GONE
        }
    }

    private fun setFieldDoneIdNum(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDoneIDNum.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDoneIDNum.visibility = View.GONE
        }
    }

    private fun setMemoVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.clMemo.visibility = View.VISIBLE
        } else {
            binding.clMemo.visibility = View.GONE
        }
    }

    private fun setPhoneRequiredFlag(isVisible: Boolean) {
        if (isVisible) {
            binding.clPhone.visibility = View.VISIBLE
        } else {
            binding.clPhone.visibility = View.GONE
        }
    }

    private fun setCardNumVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.clCardNum.visibility = View.VISIBLE
        } else {
            binding.clCardNum.visibility = View.GONE
        }
    }

    private fun setFieldDoneCardNum(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDoneCardNum.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDoneCardNum.visibility = View.GONE
        }
    }

    private fun setFieldDoneCellphone(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDonePhone.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDonePhone.visibility = View.GONE
        }
    }

    private fun setIdNumRequiredFlag(isVisible: Boolean) {
        if (isVisible) {
            binding.clIDNum.visibility = View.VISIBLE
        } else {
            binding.clIDNum.visibility = View.GONE
        }
    }

    private fun setFieldDoneMemo(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDoneMemo.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDoneMemo.visibility = View.GONE
        }
    }

    private fun setFieldDoneTransferCode(isVisible: Boolean) {
        if (isVisible) {
            binding.payCompanyDone.clDoneTransferCode.visibility = View.VISIBLE
        } else {
            binding.payCompanyDone.clDoneTransferCode.visibility = View.GONE
        }
    }

    private fun setAtmCodeVisible(isVisible: Boolean) {
        when {
            isVisible -> {
                binding.clATMCode.visibility = View.VISIBLE
            }

            else -> {
                binding.clATMCode.visibility = View.GONE
            }
        }
    }

    /**
     * Index 1 to 5 selects that preset tile and shows its check image while clearing the rest.
     * Index 0, or anything out of range such as 6, clears all five and hides every check.
     */
    private fun highlightImages(index: Int) {
        val binding = binding
        val amounts = listOf(
            binding.tvAmount1,
            binding.tvAmount2,
            binding.tvAmount3,
            binding.tvAmount4,
            binding.tvAmount5
        )
        val checks = listOf(
            binding.ivAmount1,
            binding.ivAmount2,
            binding.ivAmount3,
            binding.ivAmount4,
            binding.ivAmount5
        )
        amounts.forEach {
            it.isSelected = index > 0 && index <= amounts.size && it == amounts[index - 1]
        }
        checks.forEach {
            it.isSelected = index > 0 && index <= checks.size && it == checks[index - 1]

            val shouldShow = index > 0 && index <= checks.size && it == checks[index - 1]
            it.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the in-bank panel from a remit; a null remit looks up bank id -1 and leaves blank
     * texts. The info and note rows show only when their text is non-empty. The amount range shows
     * an amountMax of "0" as unlimited (min "100", max "0" reads as 100 to unlimited), and the
     * range row hides only when both bounds are "0".
     */
    private fun applyRemit(remit: PayCompanyDisplayResponse.Remit?) {
        val binding = binding
        binding.tvInBankValue.text = payModel.getBankNameById(remit?.bankId ?: -1)
        binding.tvInBankManValue.text = remit?.payee ?: ""
        binding.tvInBankInfoValue.text = remit?.message
        if (remit?.message.isNullOrEmpty()) {
            binding.clInBankInfo.visibility = View.GONE
        } else {
            binding.ivInBankInfoCopy.visibility = View.VISIBLE
            binding.clInBankInfo.visibility = View.VISIBLE
        }
        binding.tvInBankPSValue.text = remit?.memo
        if (remit?.memo.isNullOrEmpty()) {
            binding.clInBankPS.visibility = View.GONE
        } else {
            binding.clInBankPS.visibility = View.VISIBLE
        }
        // The QR image is handed to the layout through the binding's setQrCode variable.
        if (remit?.QRCodeSwitch == "Y") {
            binding.clInBankQR.visibility = View.VISIBLE
            binding.setQrCode(remit.QRCode)
        }
        binding.tvInBankAmountRangeValue.text = getString(
            R.string.pay_company_deposit_amount_range,
            remit?.amountMin,
            when (remit?.amountMax == "0") {
                true -> getString(R.string.unlimited)
                else -> remit?.amountMax ?: ""
            }
        )
        binding.clInBankAmountRange.visibility = if (remit?.amountMin == "0" && remit.amountMax == "0") View.GONE else View.VISIBLE
        binding.tvInBankValue.visibility = View.VISIBLE
        binding.tvInBankHint.visibility = View.GONE
        binding.ivInBankGo.visibility = View.GONE
        binding.tvInBankMore.visibility = View.VISIBLE
        binding.ivInBankCopy.visibility = View.VISIBLE
        binding.ivInBankManCopy.visibility = View.VISIBLE
        binding.ivInBankNumberCopy.visibility = View.VISIBLE
    }

    /**
     * Copies text as plain-text clip data and confirms with a dark toast ending in label. The
     * clipboard refusing access with a SecurityException shows a red toast instead; any earlier
     * toast is cancelled first in both paths.
     */
    fun copyToClipboard(
        text: CharSequence,
        label: String
    ) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("Copied Text", text)
        try {
            clipboardManager!!.setPrimaryClip(clipData)
            ToastUtils.cancel()
            val toast = ToastUtils.make()
            toast.setBgColor(ResourceUtils.getColor(R.color.em_black_87))
            toast.setTextColor(ResourceUtils.getColor(R.color.white))
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show(getString(R.string.pay_company_copied) + label)
        } catch (e: SecurityException) {
            ToastUtils.cancel()
            val toast = ToastUtils.make()
            toast.setBgColor(ResourceUtils.getColor(R.color.red))
            toast.setTextColor(ResourceUtils.getColor(R.color.white))
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show(getString(R.string.pay_company_cannot_access_clickboard))
        }
    }

    /**
     * Does nothing unless the response has the expected type and realAbandonSp is "Y".
     * discountAmount works as the minimum: at 100, typing 60.5 shows that 39.50 more is needed and
     * disables the bonus. At or above it, the bonus is percent × amount, capped by a finite
     * discountLimit: 10% of 200 is 20, shown as 15 when the limit is 15. The bonus is then marked
     * as checked.
     */
    private fun updateBonusAmount(amount: Double) {
        val paySet = if (payModel.displayResponse is PayCompanyDisplayResponse) {
            (payModel.displayResponse as PayCompanyDisplayResponse).paySet
        } else {
            null
        }
        if (paySet != null) {
            if (paySet.realAbandonSp != "Y") return
            val remaining = amount - paySet.discountAmount.toDoubleOrZero()
            if (remaining < 0) {
                val requirement = BigDecimal(abs(remaining)).setScale(2, RoundingMode.HALF_UP).toDouble()
                binding.payCompanyBonus.tvBonusAmount.text = getString(R.string.pay_company_bonus_need).format(
                    NumberFormatter.toDisplayText(DecimalUtils.format(abs(requirement), "###,###,###.##"))
                )
                applyBonusState(false, false)
            } else {
                val bonusAmount = paySet.discountPercent.toDouble() / 100 * amount
                binding.payCompanyBonus.tvBonusAmount.text = when (paySet.discountLimit) {
                    "∞" -> DecimalUtils.format(bonusAmount, "###,###,###.##")
                    else -> DecimalUtils.format(min(bonusAmount, paySet.discountLimit.toDoubleOrZero()), "###,###,###.##")
                }
                applyBonusState(true, true, true)
                // When the bonus cannot be toggled, it stays applied and the check row that would
                // offer toggling is hidden.
                if (!isBonusClickable()) {
                    applyBonusState(true, true, true)
                    binding.payCompanyBonus.clBonusCheck.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Disabled turns the amount red, hides the check row and unchecks, then returns. Enabled with
     * isFirstEnable and unchecked shows the "click to get" state. Checked shows the "click to
     * cancel" state and sets bonusChecked. Enabled without isFirstEnable and unchecked only
     * changes isEnabled.
     */
    private fun applyBonusState(
        isEnabled: Boolean,
        isFirstEnable: Boolean = false,
        isChecked: Boolean = false
    ) {
        binding.clBonus.isEnabled = isEnabled
        val color = ResourceUtils.getColor(R.color.deposit_discount_text)
        when {
            isEnabled.not() -> {
                binding.payCompanyBonus.tvBonusAmount.setTextColor(ResourceUtils.getColor(R.color.red))
                binding.payCompanyBonus.clBonusCheck.visibility = View.GONE
                bonusChecked = false
                return
            }

            isFirstEnable && isChecked.not() -> {
                binding.payCompanyBonus.tvBonusAmount.setTextColor(color)
                binding.payCompanyBonus.ivCheck.isSelected = false
                binding.clBonus.isSelected = false
                binding.payCompanyBonus.clBonusCheck.visibility = View.VISIBLE
                binding.payCompanyBonus.tvCheck.text = getString(R.string.click_me_to_get)
                bonusChecked = false
            }
        }

        if (isChecked) {
            binding.payCompanyBonus.tvBonusAmount.setTextColor(color)
            binding.payCompanyBonus.ivCheck.isSelected = true
            binding.clBonus.isSelected = true
            binding.payCompanyBonus.vCheck.isSelected = true
            binding.payCompanyBonus.clBonusCheck.visibility = View.VISIBLE
            binding.payCompanyBonus.tvCheck.text = getString(R.string.click_me_to_cancel)
            bonusChecked = true
        }
    }

    /**
     * Stops the countdown and swaps the form for the summary. The summary copies the values the
     * user saw and typed, then shows or hides rows by the pay field settings, the method's more
     * flag and whether each value is empty. The time comes from the server response.
     */
    private fun showDepositDone(result: PayCompanyDepositResponse) {
        stopTimer()
        val binding = binding
        binding.svInput.visibility = View.GONE
        binding.clDone.visibility = View.VISIBLE

        binding.payCompanyDone.tvDoneOrderValue.text = binding.tvInBankNumberValue.text
        binding.payCompanyDone.tvDoneBankValue.text = binding.tvYourBank.text
        binding.payCompanyDone.tvDoneTimeValue.text = result.depositTime
        binding.payCompanyDone.tvDoneManValue.text = binding.tvInBankManValue.text
        binding.payCompanyDone.tvDoneNameValue.text = binding.etName.text.toString()
        binding.payCompanyDone.tvDoneInfoValue.text = binding.tvInBankInfoValue.text
        binding.payCompanyDone.tvDonePSValue.text = binding.tvInBankPSValue.text
        binding.payCompanyDone.tvDoneAmountValue.text = binding.etDepositAmount.text.toString()
        binding.payCompanyDone.tvDoneNameValue.text = binding.etName.text.toString()
        binding.payCompanyDone.tvDoneWayValue.text = binding.tvWay.text
        binding.payCompanyDone.tvDoneBonusValue.text = getString(if (bonusChecked) R.string.pay_company_yes else R.string.pay_company_no)
        binding.payCompanyDone.tvDoneTradeNumValue.text = binding.etTradeNum.text.toString()
        binding.payCompanyDone.tvDoneProvinceValue.text = binding.etProvince.text.toString()
        binding.payCompanyDone.tvDoneCityValue.text = binding.etCity.text.toString()
        binding.payCompanyDone.tvDoneBranchValue.text = binding.etBranch.text.toString()
        binding.payCompanyDone.tvDoneIDNumValue.text = binding.etIDNum.text.toString()
        binding.payCompanyDone.tvDonePhoneValue.text = binding.etPhone.text.toString()
        binding.payCompanyDone.tvDoneTransferCodeValue.text = binding.etTransferCode.text.toString()
        binding.payCompanyDone.tvDoneATMCodeValue.text = binding.etATMCode.text.toString()
        binding.payCompanyDone.tvDoneCardNumValue.text = binding.etCardNum.text.toString()
        binding.payCompanyDone.tvDoneMemoValue.text = binding.etMemo.text.toString()

        if (binding.payCompanyDone.tvDoneTradeNumValue.text.isNullOrEmpty()) {
            binding.payCompanyDone.clDoneTradeNum.visibility = View.GONE
        } else {
            binding.payCompanyDone.clDoneTradeNum.visibility = View.VISIBLE
        }

        val payDisplay = payModel.displayResponse as PayCompanyDisplayResponse
        payDisplay.payFields.apply {
            setFieldDoneIdNum(idNumber == 1 || idNumber == 2)
            setFieldDoneCellphone(cellphone == 1 || cellphone == 2)
            setFieldDoneTransferCode(transferCode == 1 || transferCode == 2)
            setFieldDoneAtm(atmCode == 1 || atmCode == 2)
            setFieldDoneCardNum(cardNumber == 1 || cardNumber == 2)
            setFieldDoneMemo(memo == 1 || memo == 2)
        }

        // Row titles follow the radio choices sent with the deposit: city or county, street or
        // branch.
        if (binding.rbCity.isChecked) {
            binding.payCompanyDone.tvDoneCityTitle.text = getString(R.string.pay_company_city)
        } else {
            binding.payCompanyDone.tvDoneCityTitle.text = getString(R.string.pay_company_county)
        }
        if (binding.rbStreet.isChecked) {
            binding.payCompanyDone.tvDoneBranchTitle.text = getString(R.string.pay_company_street)
        } else {
            binding.payCompanyDone.tvDoneBranchTitle.text = getString(R.string.pay_company_branch)
        }

        if (binding.payCompanyDone.tvDonePSValue.text.isNullOrEmpty()) {
            binding.payCompanyDone.clDonePS.visibility = View.GONE
        } else {
            binding.payCompanyDone.clDonePS.visibility = View.VISIBLE
        }

        // payMethodIndex is set here, because submitDeposit refuses to send without it.
        if (payModel.payMethods[payMethodIndex].more == "Y") {
            if (binding.payCompanyDone.tvDoneProvinceValue.text.isNullOrEmpty()) {
                binding.payCompanyDone.clDoneProvince.visibility = View.GONE
            } else {
                binding.payCompanyDone.clDoneProvince.visibility = View.VISIBLE
            }
            if (binding.payCompanyDone.tvDoneCityValue.text.isNullOrEmpty()) {
                binding.payCompanyDone.clDoneCity.visibility = View.GONE
            } else {
                binding.payCompanyDone.clDoneCity.visibility = View.VISIBLE
            }
            if (binding.payCompanyDone.tvDoneBranchValue.text.isNullOrEmpty()) {
                binding.payCompanyDone.clDoneBranch.visibility = View.GONE
            } else {
                binding.payCompanyDone.clDoneBranch.visibility = View.VISIBLE
            }
        } else {
            binding.payCompanyDone.clDoneProvince.visibility = View.GONE
            binding.payCompanyDone.clDoneCity.visibility = View.GONE
            binding.payCompanyDone.clDoneBranch.visibility = View.GONE
        }

        // Opens the processing-deposit page with the company query, where this deposit's record
        // can be checked.
        binding.payCompanyDone.btnCheckRecord.setOnClickListener {
            mainViewModel.openPageWithQuery(PageKey.ProcessingDeposit.name, "?current=getCompany")
        }
    }

}

/**
 * Highlights the branch field while focused and validates its text when focus leaves.
 */
class PayCompanyBranchFocusListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    /**
     * Setting branchErrorShown on focus means an empty branch shows the required message once it
     * is left or edited. The orange tint marks the active field and white restores it.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.branchErrorShown = true
            binding.etBranch.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etBranch.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            fragment.validateBranch(binding.etBranch.text.toString())
        }
    }
}

/**
 * Highlights the ID number field while focused and validates its text when focus leaves.
 */
class PayCompanyIdNumFocusListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    /**
     * Same pattern as the branch listener: focus marks the ID field visited and tints it, and
     * leaving it runs validateIdNum.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.idNumErrorShown = true
            binding.etIDNum.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etIDNum.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            fragment.validateIdNum(binding.etIDNum.text.toString())
        }
    }
}

/**
 * Highlights the phone field while focused and validates its text when focus leaves.
 */
class PayCompanyPhoneFocusListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    /**
     * Same pattern as the branch listener: focus marks the phone field visited and tints it, and
     * leaving it runs validatePhone.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.phoneErrorShown = true
            binding.etPhone.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etPhone.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            fragment.validatePhone(binding.etPhone.text.toString())
        }
    }
}

/**
 * Once the done layout is shown, turns off the loading state and stops listening.
 */
class PayCompanyDoneLayoutListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment,
    flag: Boolean?
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Any visibility other than GONE, including INVISIBLE, counts as shown. The listener removes
     * itself, so loading is turned off only once.
     */
    override fun onGlobalLayout() {
        if (binding.clDone.visibility != View.GONE) {
            (fragment.viewModel as PayCompanyViewModel).setLoading(false)
            binding.clDone.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }
}

/**
 * Copies the displayed amount without thousands separators into the amount field on focus.
 */
class PayCompanyAmountFocusListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment,
    flag: Boolean?
) : View.OnFocusChangeListener {

    /**
     * Reads the first preset tile, tvAmount1, and writes into etAmount; losing focus only resets
     * amountInputState.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val amount = binding.tvAmount1.text.toString().replace(",", "")
            binding.etAmount.setText(amount)
            fragment.amountInputState = 1
        } else {
            fragment.amountInputState = 0
        }
    }
}
