/*
 * Tracks focus on the city field. Gaining focus marks it focused and tints it orange; losing focus
 * tints it white and passes the entered city to the fragment.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class CityFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    /**
     * Focus tints the city field orange. On blur its text is validated.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The flag is only ever set to true here; nothing in this listener resets it when
            // focus leaves.
            fragment.setCityFocus(true)
            binding.etCity.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etCity.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // An empty field still reaches setCityInput, as an empty string.
            fragment.setCityInput(binding.etCity.text.toString())
        }
    }
}
