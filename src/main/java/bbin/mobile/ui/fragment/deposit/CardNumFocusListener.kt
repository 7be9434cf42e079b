/*
 * Gaining focus flags the card number field as focused and tints it orange; losing focus restores
 * white and gives the typed card number to the fragment's setAtmStatic.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class CardNumFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.setCardNumFocus(true)
            binding.etCardNum.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etCardNum.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // The card number is sent on every blur as one full string, whether empty or not.
            fragment.setAtmStatic(binding.etCardNum.text.toString())
        }
    }
}
