/*
 * Handles focus on the name field. Focus flags it focused and tints it orange; blur tints it white
 * and passes the typed name to setNameEntry.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class NameFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // This listener only ever sets the flag to true; blur leaves it unchanged.
            fragment.setNameFocus(true)
            binding.etName.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etName.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // Each blur sends the full current name, even an empty one.
            fragment.setNameEntry(binding.etName.text.toString())
        }
    }
}
