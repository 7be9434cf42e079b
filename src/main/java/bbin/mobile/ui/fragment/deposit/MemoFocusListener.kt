/*
 * Handles focus on the memo field. Focus marks it focused and tints it orange; blur tints it white
 * and stores the memo text through setMemoInput.
 */
package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import com.game6.`in`.r1.R

class MemoFocusListener(
    private val binding: PayCompanyBinding,
    private val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only true is set here; focus leaving does not clear this flag in this listener.
            fragment.setMemoFocus(true)
            binding.etMemo.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etMemo.backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // The memo is handed over on each blur, empty text included.
            fragment.setMemoInput(binding.etMemo.text.toString())
        }
    }
}
