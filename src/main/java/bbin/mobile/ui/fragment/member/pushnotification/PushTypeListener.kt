/*
 * Handles the push type radio group: for the checked button it renders the same preview text as
 * the fragment's observer, then asks the fragment to save with only push_type replaced.
 */
package bbin.mobile.ui.fragment.member.pushnotification

import android.view.View
import android.widget.RadioGroup
import app.databinding2.FragmentPushNotificationSettingBinding
import com.game6.`in`.r1.R

/** 推送類型 OnCheckedChangeListener */
class PushTypeListener(
    private val binding: FragmentPushNotificationSettingBinding,
    private val fragment: PushNotificationSettingFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than the three buttons, such as the -1 that RadioGroup reports after
        // clearCheck, changes no views and yields type 1.
        val newType = when (checkedId) {
            R.id.rbAll -> {
                binding.tvPushAccount.visibility = View.VISIBLE
                binding.tvPushContent.text = fragment.getString(R.string.push_style_1)
                binding.tvPushContent.visibility = View.VISIBLE
                1
            }
            R.id.rbSimple -> {
                binding.tvPushAccount.visibility = View.GONE
                // Uses the fragment's domainCode, which stays empty until the observer has
                // received a result.
                binding.tvPushContent.text = String.format(fragment.getString(R.string.push_style_2), fragment.domainCode)
                binding.tvPushContent.visibility = View.VISIBLE
                2
            }
            R.id.rbNoshow -> {
                binding.tvPushAccount.visibility = View.GONE
                binding.tvPushContent.text = fragment.getString(R.string.push_style_3)
                binding.tvPushContent.visibility = View.VISIBLE
                3
            }
            else -> 1
        }
        // saveSettings sends nothing when newType equals the stored pushType, which is the case
        // when the observer itself checks the button.
        fragment.saveSettings(
            push_offer = fragment.pushOffer,
            push_switch = fragment.pushSwitch,
            push_account = fragment.pushAccount,
            push_person = fragment.pushPerson,
            push_type = newType
        )
    }
}
