/*
 * Handles the main push switch: it shows or hides the clPush panel at once, then asks the fragment
 * to save with only push_switch replaced and the fragment's stored values for the rest.
 */
package bbin.mobile.ui.fragment.member.pushnotification

import android.view.View
import android.widget.CompoundButton
import app.databinding2.FragmentPushNotificationSettingBinding

/** 推送開關 OnCheckedChangeListener */
class PushSwitchListener(
    private val binding: FragmentPushNotificationSettingBinding,
    private val fragment: PushNotificationSettingFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.clPush.visibility = if (isChecked) View.VISIBLE else View.GONE
        fragment.saveSettings(
            push_offer = fragment.pushOffer,
            push_switch = with(fragment) { isChecked.toSwitchValue() },
            push_account = fragment.pushAccount,
            push_person = fragment.pushPerson,
            push_type = fragment.pushType
        )
    }
}
