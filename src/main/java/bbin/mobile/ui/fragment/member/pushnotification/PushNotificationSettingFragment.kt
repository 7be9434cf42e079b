/*
 * Shows and edits the member's push notification settings. The pushSettingResultLiveData observer
 * copies the server values into the pushSwitch, pushType, pushAccount, pushOffer and pushPerson
 * fields, then renders the switches and the radio group. The checked-change listeners, including
 * PushSwitchListener and PushTypeListener, each pass a full set of values to saveSettings with one
 * value replaced. The fields are the last known server state shared with the two listener classes,
 * and saveSettings only calls the view model when a value differs from them.
 */
package bbin.mobile.ui.fragment.member.pushnotification

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentPushNotificationSettingBinding
import app.member.vip.base.BaseMemberFragment
import app.model.EventObserver
import app.model.Shortcut
import app.navigation.promotion.AnalyticsTracker
import core.app.ui.helper.feedback.FeedBackHelper
import bbin.mobile.data.api.push.PushSettingRequest
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.member.pushnotification.PushNotificationSettingViewModel
import com.game6.`in`.r1.R

/**
 * 推送通知设置
 *
 * 职责：
 * - Toolbar 配置
 * - LiveData 观察（setupSettingsObservers）
 * - 推送開關、三個子開關與推送類型的变更监听（推送開關與推送類型委托给 PushSwitchListener/PushTypeListener）
 * - saveSettings(): 对比本地值 vs 新值决定是否调用 API
 * - onResume: FeedBack 按钮 + 埋點事件
 */
class PushNotificationSettingFragment : BaseMemberFragment() {

    /**
     * Must be assigned before onResume, where bindClick is called on it; reading a lateinit
     * property before it is assigned throws.
     */
    lateinit var feedBack: FeedBackHelper

    /**
     * Last values from the server; the switch fields use 1 for off and 2 for on, as toSwitchValue
     * produces. pushSwitch starts at 3, which the observer treats like 1 as off, and pushType
     * holds 1, 2 or 3 for the three radio buttons.
     */
    internal var pushSwitch = 3
    internal var pushType = 1
    internal var pushAccount = 1
    internal var pushOffer = 1
    internal var pushPerson = 1
    /**
     * Masked account and domain text built by the observer; PushTypeListener also reads domainCode
     * for the simple style.
     */
    internal var accountDisplay: String = ""
    internal var domainCode: String = ""

    private val pushViewModel: PushNotificationSettingViewModel
        get() = viewModel as PushNotificationSettingViewModel

    private fun setupSettingsObservers() {
        pushViewModel.pushSettingResultLiveData.observe(viewLifecycleOwner, EventObserver { result ->
            // 判斷 push_switch 是否為空
            if (result.push_switch.isNullOrEmpty()) {
                binding.pushSwitch.isEnabled = false
            } else {
                binding.pushSwitch.isEnabled = true

                // Fields are stored before any widget below is checked. Setting isChecked or a
                // radio button fires the listeners, and saveSettings then compares against these
                // new values and sends nothing. Missing sub-values default to 1.
                pushSwitch = result.push_switch!!.toInt()
                pushType = result.push_type?.toInt() ?: 1
                pushAccount = result.push_account?.toInt() ?: 1
                pushOffer = result.push_offer?.toInt() ?: 1
                pushPerson = result.push_person?.toInt() ?: 1

                // Keeps the first three characters of the user name; e.g. user_name "player1" with
                // domain_code "ab" gives "pla***@ab".
                val account = result.user_name?.let {
                    it.take(3) + "***"
                }
                accountDisplay = "$account@${result.domain_code}"
                domainCode = "${result.domain_code}"

                // A value other than "1", "2" or "3" leaves the switch and the clPush panel
                // untouched.
                when (result.push_switch) {
                    "1", "3" -> { // 關閉
                        binding.pushSwitch.isChecked = false
                        binding.clPush.visibility = View.GONE
                    }
                    "2" -> { // 開啟
                        binding.pushSwitch.isChecked = true
                        binding.clPush.visibility = View.VISIBLE
                    }
                }

                when (result.push_type) {
                    "1" -> { // 標準推播
                        binding.tvPushAccount.text = accountDisplay
                        binding.tvPushAccount.visibility = View.VISIBLE
                        binding.tvPushContent.text = getString(R.string.push_style_1)
                        binding.tvPushContent.visibility = View.VISIBLE
                        binding.rbAll.isChecked = true
                    }
                    "2" -> { // 簡單推播
                        binding.tvPushAccount.visibility = View.GONE
                        binding.tvPushContent.text = String.format(getString(R.string.push_style_2), domainCode)
                        binding.tvPushContent.visibility = View.VISIBLE
                        binding.rbSimple.isChecked = true
                    }
                    "3" -> { // 無顯示推播
                        binding.tvPushAccount.visibility = View.GONE
                        binding.tvPushContent.text = getString(R.string.push_style_3)
                        binding.tvPushContent.visibility = View.VISIBLE
                        binding.rbNoshow.isChecked = true
                    }
                }

                when (result.push_account) {
                    "1" -> { // 關閉
                        binding.pushAccSwitch.isChecked = false
                    }
                    "2" -> { // 開啟
                        binding.pushAccSwitch.isChecked = true
                    }
                }

                when (result.push_offer) {
                    "1" -> { // 關閉
                        binding.pushOfferSwitch.isChecked = false
                    }
                    "2" -> { // 開啟
                        binding.pushOfferSwitch.isChecked = true
                    }
                }

                when (result.push_person) {
                    "1" -> { // 關閉
                        binding.pushPersonSwitch.isChecked = false
                    }
                    "2" -> { // 開啟
                        binding.pushPersonSwitch.isChecked = true
                    }
                }

                // Reads the choice back from the radio group; e.g. push_type "2" checks rbSimple
                // and gives 2. If none of the listed buttons is checked, the parsed value is kept.
                pushType = when (binding.rbTypeGroup.checkedRadioButtonId) {
                    R.id.rbAll -> 1
                    R.id.rbSimple -> 2
                    R.id.rbNoshow -> 3
                    else -> pushType
                }
            }
        })

        // Shows the account and offer rows only when the flag is exactly "Y"; any other value,
        // null included, hides them.
        pushViewModel.pushSwitchResultLiveData.observe(viewLifecycleOwner, EventObserver { result ->
            binding.clAccount.visibility = if (result.swAccount == "Y") View.VISIBLE else View.GONE
            binding.clOffer.visibility = if (result.swOffer == "Y") View.VISIBLE else View.GONE
        })
    }

    private fun setupToolbar() {
        setToolBarConfig(
            ToolBarConfig(
                title = getString(R.string.push_appsetting_title),
                type = ToolBarType.ONLY_BACK,
                style = ToolBarStyle.MEMBER
            )
        )
    }

    private fun setupListeners() {
        binding.pushSwitch.setOnCheckedChangeListener(PushSwitchListener(binding, this))
        binding.pushAccSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveSettings(
                push_offer = pushOffer,
                push_switch = pushSwitch,
                push_account = isChecked.toSwitchValue(),
                push_person = pushPerson,
                push_type = pushType
            )
        }
        binding.pushOfferSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveSettings(
                push_offer = isChecked.toSwitchValue(),
                push_switch = pushSwitch,
                push_account = pushAccount,
                push_person = pushPerson,
                push_type = pushType
            )
        }
        binding.pushPersonSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveSettings(
                push_offer = pushOffer,
                push_switch = pushSwitch,
                push_account = pushAccount,
                push_person = isChecked.toSwitchValue(),
                push_type = pushType
            )
        }
        binding.rbTypeGroup.setOnCheckedChangeListener(PushTypeListener(binding, this))
    }

    override fun getFragmentId(): Int = 82
    override fun getViewModelClass(): Class<PushNotificationSettingViewModel> = PushNotificationSettingViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_push_notification_setting

    override fun onResume() {
        super.onResume()

        // The toolbar, the analytics event and the feedback click are set again on every resume,
        // so the event is logged each time the screen returns to the foreground.
        setupToolbar()

        AnalyticsTracker.trackEvent(
            entry = Shortcut.PushNotify.key,
            event = "app_notification_settings"
        )

        feedBack.bindClick(
            context = viewLifecycleOwner,
            targetView = binding.clAll,
            onClick = { mainViewModel.navigateToFragment(R.id.feedBackFragment) }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here, before LiveData delivers any value, which happens only once
        // the view lifecycle is started.
        setupSettingsObservers()
        setupListeners()
    }

    /**
     * Takes a complete set of values and sends them only if at least one differs from the stored
     * fields. E.g. with stored pushOffer 1, turning the offer switch on gives push_offer 2, so a
     * request is sent with the other four values unchanged. It does not update the stored fields
     * itself; only the observer changes them.
     */
    internal fun saveSettings(
        push_offer: Int,
        push_switch: Int,
        push_account: Int,
        push_person: Int,
        push_type: Int
    ) {
        if (push_offer != pushOffer || push_switch != pushSwitch || push_account != pushAccount || push_person != pushPerson || push_type != pushType) {
            pushViewModel.savePushSetting(
                PushSettingRequest(
                    pushOffer = push_offer,
                    switch = push_switch,
                    pushAcc = push_account,
                    pushPerson = push_person,
                    type = push_type
                )
            )
        }
    }

    /**
     * Maps a checked state to the server code, with on giving 2 and off giving 1. It is a member
     * extension, so the listener classes call it inside with(fragment).
     */
    internal fun Boolean.toSwitchValue() = if (this) 2 else 1

    /**
     * Casts the base class's viewDataBinding to this layout's binding on every access; the layout
     * comes from getLayoutId.
     */
    private val binding: FragmentPushNotificationSettingBinding
        get() = viewDataBinding as FragmentPushNotificationSettingBinding
}
