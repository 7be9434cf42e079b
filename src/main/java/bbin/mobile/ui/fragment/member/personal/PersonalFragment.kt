/*
 * Drives a member's personal-information screen: last login time, email and its verification
 * status, nickname, birthday, a currency icon and a list of entries that open other screens.
 * onViewCreated registers LiveData observers on PersonalViewModel, binds the nickname input
 * listeners only in debug mode, then hides fields for the API hall group. Nickname editing runs
 * from focus and typing, to validation results in nicknameErrorLive, to a confirm event that calls
 * updateNickname. Birthday editing is driven by birthdayStateLive and a date picker. The picker
 * and the one CommonDialog are held in fields so each replaces the last and both are dismissed in
 * onDestroyView.
 */
package bbin.mobile.ui.fragment.member.personal

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.databinding2.FragmentPersonalBinding
import app.navigation.promotion.AnalyticsTracker
import app.annotation.Orientation
import app.annotation.SupportedOrientations
import app.navigation2.text.TextWatcherAdapter
import app.model.CurrencyResources
import app.model.DepositPage
import app.model.ObserverAdapter
import app.model.ResourceUtils
import app.util.setSafeOnClickListener
import app.di.AppConfig
import app.dialog2.CommonDialog
import core.app.ui.fragment.member.base.BaseMemberFragment
import core.app.ui.fragment.member.base.BirthdayState
import core.app.ui.fragment.member.base.PersonalItemAdapter
import core.app.ui.helper.feedback.FeedBackHelper

import bbin.mobile.data.model.PersonalItem
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.personal.PersonalViewModel

import com.game6.`in`.r1.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

@SupportedOrientations(option = [Orientation.V4_LANDSCAPE])
class PersonalFragment : BaseMemberFragment<FragmentPersonalBinding, PersonalViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_personal
    override fun getViewModelClass() = PersonalViewModel::class.java
    override fun getGravity(): Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    /**
     * Both lateinit fields are read without a check (currencyUtils in updateCurrencyIcon during
     * onViewCreated, feedBack in onResume), so they must be assigned before those run or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var currencyUtils: CurrencyResources
    lateinit var feedBack: FeedBackHelper
    /**
     * Kept so a new picker or dialog first dismisses the previous one, and so onDestroyView can
     * dismiss whichever is still open.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var dialog: CommonDialog? = null

    /**
     * Observers are registered before the visibility pass, and the nickname listeners are attached
     * only in debug mode; otherwise focus and typing in the nickname field never reach the view
     * model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        if (AppConfig.isDebugMode())
            bindNicknameInput()
        updateFieldVisibility()
    }

    /**
     * Wires the nickname field to the view model: losing focus asks for a server-side check, while
     * typing asks for local validation, whose result arrives through nicknameErrorLive.
     */
    private fun bindNicknameInput(){
        binding.etNickname.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus hides submit and cancel and resets the confirm icon to its first
                // drawable until validation reports "ok" again.
                binding.ibEditNicknameSubmit.visibility = View.GONE
                binding.ibEditNicknameCancel.visibility = View.GONE
                binding.ivNicknameConfirm.background =
                    ResourceUtils.getDrawable(R.drawable.confirm_icon_a)
            } else {
                hideKeyboard()
                // The length test uses the untrimmed text but the trimmed text is sent, so " ab"
                // (length 3) passes and "ab" is checked; a single character or more than 10 skips
                // the check.
                if (binding.etNickname.text.length in 2..10){
                    viewModel.checkNickname(binding.etNickname.text.trim().toString())
                }
            }
        }

        binding.etNickname.addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only user typing while focused triggers validation, so setText calls made by the
                // observers while the field is not focused do not.
                if (binding.etNickname.isFocused) {
                    viewModel.validateNickname(sequence.toString())
                }
            }
        })
    }

    private fun setupObservers() {
        // One adapter instance is created here and refilled by the domain-switch observer each
        // time the switch value changes.
        val adapter = PersonalItemAdapter(sharedViewModel,viewModel)
        binding.rvPersonalItemList.isNestedScrollingEnabled = false
        binding.rvPersonalItemList.adapter = adapter

        viewModel.commonInfo.observe(viewLifecycleOwner) { commonInfo ->
            commonInfo ?: return@observe
            binding.tvLastLoginTime.text = commonInfo.dataCommonInfo.lastLoginTime
        }

        // These three entries close every list; for the API hall group they are the whole list.
        val itemsWithSpinner = listOf(
            PersonalItem(
                getString(R.string.personal_pattern_login),
                R.id.patternSwitchFragment,
            ),
            PersonalItem(
                getString(R.string.personal_device_management),
                R.id.deviceFragment,
            ),
            PersonalItem(
                getString(R.string.personal_recent_login),
                R.id.loginRecordFragment
            )
        )

        // Six entries: Ralleto, login password, email, then the three entries above.
        val itemsWithoutSpinner = listOf(
            PersonalItem(
                getString(R.string.Ralleto),
                R.id.ralletoBindFragment
            ),
            PersonalItem(
                getString(R.string.personal_login_password),
                R.id.loginPwdFragment
            ),
            PersonalItem(
                getString(R.string.personal_email),
                R.id.emailFragment,
            )
        ) + itemsWithSpinner

        // Eight entries: adds withdrawal password and bank list between login password and email,
        // then the three entries above.
        val itemsWithoutSpinnerAndEmail = listOf(
            PersonalItem(
                getString(R.string.Ralleto),
                R.id.ralletoBindFragment
            ),
            PersonalItem(
                getString(R.string.personal_login_password),
                R.id.loginPwdFragment
            ),
            PersonalItem(
                getString(R.string.personal_withdrawal_password),
                R.id.withdrawalPwdFragment
            ),
            PersonalItem(
                getString(R.string.personal_banklist),
                R.id.action_personalFragment_to_bankListFragment
            ),
            PersonalItem(
                getString(R.string.personal_email),
                R.id.emailFragment,
            )
        ) + itemsWithSpinner

        // The list is chosen once, when observers are set up: API hall group takes precedence over
        // hasUserData, and later changes to either are not reflected until the view is recreated.
        val items = if (viewModel.isApiHallGroup()) {
            itemsWithSpinner
        } else if (viewModel.hasUserData()) {
            itemsWithoutSpinnerAndEmail
        } else {
            itemsWithoutSpinner
        }

        // Rebuilds the adapter contents on every switch value. For example, switch off with user
        // data present gives the eight-entry list minus Ralleto, seven entries starting with login
        // password.
        viewModel.domainSwitchStateLive.observe(viewLifecycleOwner) {
            val list = ArrayList<PersonalItem>()

            // With the switch off, the first entry is hidden unless this is an API hall group
            if (it || viewModel.isApiHallGroup()) {
                list += items
            } else {
                // For the two longer lists the dropped first entry is the Ralleto item. For the API
                // hall group list it would be pattern login, but that list is never trimmed.
                list += items.drop(1)
            }
            adapter.setItems(list)
        }

        // Toggles the nickname field between edit mode and read-only display; the API hall group
        // ignores it because its nickname views are hidden.
        viewModel.secondToggleLive.observe(viewLifecycleOwner) { editable ->
            if (viewModel.isApiHallGroup()) {
                return@observe
            }
            if (editable) {
                binding.etNickname.hint = ""
                binding.etNickname.inputType = InputType.TYPE_CLASS_TEXT
                // Width is fixed while editing and set back to wrap content in read-only mode; the
                // non-null assertion throws if the field has no layout params.
                binding.etNickname.layoutParams!!.width = ResourceUtils.getDimen(R.dimen.dp_120)
                binding.etNickname.setBackgroundResource(R.drawable.border_gray_bg_none)
                binding.etNickname.setTextColor(ResourceUtils.getColor(R.color.gray_666))
                binding.etNickname.requestFocus()
                binding.ivNicknameConfirm.visibility = View.VISIBLE
                binding.ivNicknameConfirm.background = ResourceUtils.getDrawable(R.drawable.confirm_icon_a)
                binding.ibEditNickname.visibility = View.GONE
                binding.ibEditNicknameSubmit.visibility = View.GONE
                binding.ibEditNicknameCancel.visibility = View.GONE
            } else {
                // TYPE_NULL stops the field from opening a soft keyboard in read-only mode.
                binding.etNickname.inputType = InputType.TYPE_NULL
                binding.etNickname.layoutParams!!.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                binding.etNickname.setPadding(0, 0, 0, 0)
                binding.etNickname.setBackgroundResource(0)
                // Leaving edit mode discards typed text and restores the stored nickname, then
                // asks the view model to reload member info.
                val nickname = viewModel.memberData.value?.basicData?.nickname
                binding.etNickname.setText(nickname)
                // The pencil button is shown only in debug mode, matching the listeners bound in
                // onViewCreated.
                binding.ibEditNickname.visibility = if (AppConfig.isDebugMode()) View.VISIBLE else View.GONE
                binding.ibEditNicknameSubmit.visibility = View.GONE
                binding.ibEditNicknameCancel.visibility = View.GONE
                binding.ivNicknameConfirm.visibility = View.GONE
                hideKeyboard()
                viewModel.refreshMemberInfo()
            }
        }

        // Fills the email and nickname sections from member data; null values are ignored.
        viewModel.memberData.observe(viewLifecycleOwner) { member ->
            member ?: return@observe
            if (member.basicData.email.isNotBlank()) {
                binding.tvMail.text = member.basicData.email
            } else {
                // A blank email hides the address view, and nothing in this observer makes it
                // visible again.
                binding.tvMail.visibility = View.GONE
            }
            val emailStatus = member.basicData.mailStatus.data.emailStatus
            // Status 1 shows certified with the approved icon, 2 and 3 show their own texts with
            // the not-approved icon; any other value leaves the previous text and icon.
            when (emailStatus) {
                1 -> {
                    binding.tvMailStatusHint.text =
                        getString(R.string.certified)
                    binding.ivMail.setImageResource(R.drawable.member_approved_icon)
                }

                2 -> {
                    binding.tvMailStatusHint.text =
                        getString(R.string.NotVerified)
                    binding.ivMail.setImageResource(R.drawable.member_noapproved_icon)
                }

                3 -> {
                    binding.tvMailStatusHint.text =
                        getString(R.string.unCertified)
                    binding.ivMail.setImageResource(R.drawable.member_noapproved_icon)
                }

            }

            if (member.basicData.nickname.isNotBlank()) {
                binding.etNickname.setText(member.basicData.nickname)
                binding.etNickname.setTextColor(ResourceUtils.getColor(R.color.gray_666))
            } else {
                // An empty nickname is shown as a red "not set" hint rather than as text.
                binding.etNickname.hint = getString(R.string.not_set)
                binding.etNickname.setHintTextColor(Color.RED)
            }
        }

        // Only the exact string "ok" shows submit and cancel and switches to the second confirm
        // drawable; any other status hides them and keeps the first drawable.
        viewModel.nicknameErrorLive.observe(viewLifecycleOwner, ObserverAdapter { status ->
            when (status) {
                "ok" -> {
                    binding.ibEditNicknameSubmit.visibility = View.VISIBLE
                    binding.ibEditNicknameCancel.visibility = View.VISIBLE
                    binding.ivNicknameConfirm.visibility = View.VISIBLE
                    binding.ivNicknameConfirm.background =
                        ResourceUtils.getDrawable(R.drawable.confirm_icon_b)
                }

                else -> {
                    binding.ibEditNicknameSubmit.visibility = View.GONE
                    binding.ibEditNicknameCancel.visibility = View.GONE
                    binding.ivNicknameConfirm.visibility = View.VISIBLE
                    binding.ivNicknameConfirm.background =
                        ResourceUtils.getDrawable(R.drawable.confirm_icon_a)
                }
            }
        })

        // Only an exactly empty stored nickname selects ADD; any other value, including null when
        // no member data has arrived, selects EDIT. Both send the trimmed field text.
        viewModel.confirmEventLive.observe(viewLifecycleOwner, ObserverAdapter {
            val nickname = viewModel.memberData.value?.basicData?.nickname
            if (nickname == "") {
                val action = PersonalViewModel.ActionType.ADD.value
                viewModel.updateNickname(action, binding.etNickname.text.trim().toString())
            } else {
                val action = PersonalViewModel.ActionType.EDIT.value
                viewModel.updateNickname(action, binding.etNickname.text.trim().toString())
            }
        })

        // Only the value "bank" is handled, by showing a dialog that offers to bind a bank
        // account; other values are ignored.
        viewModel.nicknameInputLive.observe(viewLifecycleOwner, ObserverAdapter { input ->
            when (input) {
                "bank" -> {
                    dialog?.dismiss()
                    // Any dialog already showing is dismissed first so the single field never
                    // loses track of an open dialog.
                    dialog = CommonDialog(requireActivity()).apply {
                        setTitle(getString(R.string.SystemMsg))
                        setContentText(getString(R.string.member_personal_bankList_error))
                        setDismissVisible(false)
                        setConfirmText(getString(R.string.ubBtnBind))
                        setDismissText(getString(R.string.cancel))
                        setConfirmAction {
                            // Confirming opens the deposit flow at its BankFirst page through the
                            // shared view model.
                            sharedViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
                        }
                        show()
                    }
                }
            }
        })

        // True opens the deposit flow at its BankData page; false passes "bank" to
        // setNicknameInput, the same value the observer above answers with the bind dialog.
        viewModel.hasHistoryLive.observe(viewLifecycleOwner, ObserverAdapter {
            when {
                it -> sharedViewModel.launchGameByKind(DepositPage.BankData.name, null, null)
                !it -> viewModel.setNicknameInput("bank")
            }
        })

        // Loading is cleared before navigating; if navController is null the navigation is skipped
        // but loading is still cleared.
        viewModel.navigationLive.observe(viewLifecycleOwner, ObserverAdapter { navEvent ->
            sharedViewModel.setLoading(false)
            navController?.navigate(navEvent.resId, navEvent.bundle)
        })

        // All three click listeners are cleared first, so only the Editing state leaves the
        // birthday views clickable.
        viewModel.birthdayStateLive.observe(viewLifecycleOwner, ObserverAdapter { state ->
            binding.tvBirthday.setOnClickListener(null)
            binding.ibEditBirthdaySubmit.setOnClickListener(null)
            binding.ibEditBirthdayCancel.setOnClickListener(null)

            when (state) {
                is BirthdayState.Set -> {
                    binding.tvBirthday.text = state.text
                    binding.tvBirthday.setBackgroundResource(0)
                    binding.ibBirthday.visibility = View.GONE
                    binding.ibEditBirthdaySubmit.visibility = View.GONE
                    binding.ibEditBirthdayCancel.visibility = View.GONE
                    binding.tvBirthday.setPadding(0, 0, 0, 0)
                }

                is BirthdayState.Unset -> {
                    binding.ibBirthday.visibility = View.VISIBLE
                    binding.tvBirthday.text = getString(R.string.not_set)
                    binding.tvBirthday.setTextColor(Color.RED)
                    binding.tvBirthday.setBackgroundResource(0)
                    binding.tvBirthday.setPadding(0, 0, 0, 0)
                    binding.ibEditBirthdaySubmit.visibility = View.GONE
                    binding.ibEditBirthdayCancel.visibility = View.GONE
                }

                is BirthdayState.Editing -> {
                    binding.ibBirthday.visibility = View.GONE
                    binding.tvBirthday.setBackgroundResource(R.drawable.border_gray_bg_none)
                    binding.tvBirthday.setSafeOnClickListener {
                        showBirthdayPicker()
                    }
                    binding.ibEditBirthdayCancel.setSafeOnClickListener {
                        // Cancel asks the view model for the empty state rather than restoring the
                        // view directly.
                        viewModel.showBirthdayEmpty()
                    }
                    binding.ibEditBirthdaySubmit.setSafeOnClickListener {
                        dialog?.dismiss()
                        // Submitting first asks for confirmation, since the dialog text says the
                        // birthday cannot be changed afterwards; only a non-empty text is sent to
                        // setBirthday.
                        dialog = CommonDialog(requireActivity()).apply {
                            setTitle(getString(R.string.reminder))
                            setContentText(getString(R.string.birthday_cannot_modify_after_confirm))
                            setConfirmText(getString(R.string.btn_confirm))
                            setDismissText(getString(R.string.cancel))
                            setActions(
                                callback = {
                                    val input = binding.tvBirthday.text
                                    if (input.isNotEmpty()) {
                                        viewModel.setBirthday(input.toString())
                                    }
                                },
                                callback2 = {
                                    dialog?.dismiss()
                                }
                            )
                        }
                        dialog?.show()
                    }
                    binding.ibEditBirthdaySubmit.visibility = View.VISIBLE
                    binding.ibEditBirthdayCancel.visibility = View.VISIBLE
                    binding.tvBirthday.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.gray_666)
                    )

                    // Editing starts with a prefilled date 30 years before today, in yyyy-MM-dd
                    // with US digits, the same default year the picker opens on.
                    binding.tvBirthday.text = SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US
                    ).format(
                        Calendar.getInstance().apply {
                            set(Calendar.YEAR, get(Calendar.YEAR) - 30)
                        }.time
                    )

                    binding.tvBirthday.setPadding(
                        resources.getDimensionPixelSize(R.dimen.dp_15),
                        resources.getDimensionPixelSize(R.dimen.dp_0),
                        resources.getDimensionPixelSize(R.dimen.dp_15),
                        resources.getDimensionPixelSize(R.dimen.dp_0)
                    )
                }
            }
        })

        // Lets the view model open the birthday picker directly.
        viewModel.statusEventLive.observe(viewLifecycleOwner, ObserverAdapter {
            showBirthdayPicker()
        })
    }

    /**
     * Called from onResume, so the toolbar title and style are reapplied every time the screen
     * returns to the foreground.
     */
    private fun setupToolbar() {
        setToolBarConfig(
            ToolBarConfig(
                title = getString(R.string.personal),
                type = ToolBarType.ONLY_BACK,
                style = ToolBarStyle.MEMBER
            )
        )
    }

    /**
     * Only hides views for the API hall group and never makes them visible again; the currency
     * icon is updated for every group.
     */
    private fun updateFieldVisibility() {
        binding.apply {
            if (viewModel.isApiHallGroup()) {
                tvNicknameTitle.visibility = View.GONE
                etNickname.visibility = View.GONE
                ivNicknameConfirm.visibility = View.GONE
                ibEditNickname.visibility = View.GONE
                ibEditNicknameCancel.visibility = View.GONE
                ibEditNicknameSubmit.visibility = View.GONE
                tvMailTitle.visibility = View.GONE
                tvMail.visibility = View.GONE
                ivMail.visibility = View.GONE
                clBirthday.visibility = View.GONE
            }
        }
        updateCurrencyIcon()
    }

    /**
     * Opens a date picker that writes the chosen date into the birthday text as yyyy-MM-dd.
     */
    private fun showBirthdayPicker() {
        val calendar = Calendar.getInstance()

        datePickerDialog?.dismiss()

        // The constructor arguments are read before the apply block runs, so the picker opens 30
        // years back while the same calendar is then moved to 18 years back to cap the latest
        // selectable date.
        datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                calendar.set(year, month, day)
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                binding.tvBirthday.text = sdf.format(calendar.time)
            },
            calendar.get(Calendar.YEAR) - 30,
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18)
            datePicker.maxDate = calendar.timeInMillis
        }
        // The non-null assertion holds because the field was assigned just above.
        datePickerDialog!!.show()
    }

    private fun updateCurrencyIcon() {
        val currency = viewModel.getCurrency()
        // The icon resource comes from the injected currency resources for the view model's
        // current currency.
        binding.ivCurrency.setBackgroundResource(currencyUtils.findCurrencyIcon(currency))
    }

    /**
     * Dialogs are dismissed and released before the view is destroyed, so neither outlives the
     * view whose binding their callbacks use.
     */
    override fun onDestroyView() {
        datePickerDialog?.dismiss()
        dialog?.dismiss()
        datePickerDialog = null
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
        // A "basic_info" analytics event is sent on every resume, not once per view.
        AnalyticsTracker.trackEvent(name = "basic_info")
        // The feedback helper is bound again on each resume to the root layout with the view
        // lifecycle; its action navigates to the feedback screen.
        feedBack.bindTo(
            viewLifecycleOwner,
            binding.clAll
        ) { sharedViewModel.navigateToFragment(R.id.feedBackFragment) }
    }
}
