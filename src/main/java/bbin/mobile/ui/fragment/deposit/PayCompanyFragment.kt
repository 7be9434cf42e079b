package bbin.mobile.ui.fragment.deposit

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewTreeObserver
import app.databinding2.PayCompanyBinding
import app.model.ResourceUtils
import bbin.mobile.viewmodel.deposit.PayCompanyViewModel
import com.game6.`in`.r1.R

/**
 * Highlights the branch field while focused and validates its text when focus leaves.
 */
class PayCompanyBranchFocusListener(
    val binding: PayCompanyBinding,
    val fragment: PayCompanyFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The edited flag is set on focus alone, before any typing, and these listeners never
            // clear it.
            fragment.isBranchEdited = true
            binding.etBranch.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etBranch.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            // Validation runs on every focus loss, including when the text is empty.
            fragment.checkBranch(binding.etBranch.text.toString())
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

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.isIdNumEdited = true
            binding.etIDNum.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etIDNum.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            fragment.checkIdNum(binding.etIDNum.text.toString())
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

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.isPhoneEdited = true
            binding.etPhone.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.orange_light))
        } else {
            binding.etPhone.backgroundTintList = ColorStateList.valueOf(ResourceUtils.getColor(R.color.white))
            fragment.checkPhone(binding.etPhone.text.toString())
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

    override fun onGlobalLayout() {
        // INVISIBLE counts as shown here; passes while clDone is GONE leave the listener
        // registered.
        if (binding.clDone.visibility != View.GONE) {
            (fragment.viewModel as PayCompanyViewModel).setLoading(false)
            // Removing the listener after the first pass with clDone shown makes setLoading(false)
            // run once, not on every later layout.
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

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only commas are stripped, so "1,234.50" becomes "1234.50"; any other characters pass
            // through.
            val amount = binding.tvAmount1.text.toString().replace(",", "")
            binding.etAmount.setText(amount)
            // amountInputState is 1 while the amount field has focus and 0 once focus leaves.
            fragment.amountInputState = 1
        } else {
            fragment.amountInputState = 0
        }
    }
}
