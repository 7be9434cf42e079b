/*
 * Data binding adapters for the registration form. One adapter resets a form field and its
 * view-model state when the field's config turns it off. Four others render the CGPay binding
 * check result as message text, text colour, row tint and icon. The clear adapter picks which
 * RegisterViewModel setters to reset by the bound view's id, so a new form field needs a matching
 * branch there. The colour, tint and image adapters take a precomputed Boolean rather than the
 * result object.
 */
package app.binding.register

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import bbin.mobile.data.api.register.CheckCGPayResponse
import bbin.mobile.data.api.register.RegisterInitResponse
import bbin.mobile.viewmodel.login.RegisterViewModel
import com.game6.`in`.r1.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object RegisterBindingAdapters {
    /**
     * Acts only when the form item is missing or its aGSwitch is false; with the switch on, the
     * field is left untouched. Both attributes must be set in the layout (requireAll = true),
     * otherwise data binding does not call this adapter.
     */
    @JvmStatic
    @BindingAdapter(value = ["clearRegisterInput", "registerViewModel"], requireAll = true)
    fun bindClearRegisterInput(
        textView: TextInputEditText,
        formItem: RegisterInitResponse.FormItem?,
        registerViewModel: RegisterViewModel
    ) {
        if (formItem == null || !formItem.aGSwitch) {
            // Clearing the text does not reset the view model's copy of the value, hence the
            // id-based resets below.
            textView.text?.clear()
            // The edit text sits in a frame inside the TextInputLayout
            (textView.parent.parent as? TextInputLayout)?.error = null

            // Each branch sets the stored value to null and marks its validity flags true,
            // including format validity where the field has one, so a switched-off field reports
            // valid instead of keeping stale state. Ids not listed here only get their text and
            // error cleared.
            when (textView.id) {
                R.id.etIdcode -> {
                    // The id code and its confirmation are stored separately, so both are cleared.
                    registerViewModel.setIdCode(null)
                    registerViewModel.setIdCodeConfirm(null)
                    registerViewModel.setIdCodeValid(true)
                    registerViewModel.setIdCodeFormatValid(true)
                }

                R.id.tvBirthday -> {
                    registerViewModel.setBirthday(null)
                    registerViewModel.setBirthdayValid(true)
                }

                R.id.etWithdrawalPwd -> {
                    registerViewModel.setWithdrawalPwd(null)
                    registerViewModel.setWithdrawalPwdValid(true)
                }

                R.id.etPhone -> {
                    registerViewModel.setPhone(null)
                    registerViewModel.setPhoneValid(true)
                    registerViewModel.setPhoneFormatValid(true)
                }

                R.id.etRealName -> {
                    registerViewModel.setRealName(null)
                    registerViewModel.setRealNameValid(true)
                    registerViewModel.setRealNameFormatValid(true)
                }

                R.id.etIntro -> {
                    registerViewModel.setIntro(null)
                    registerViewModel.setIntroValid(true)
                    registerViewModel.setIntroFormatValid(true)
                }

                R.id.etSecureCode -> {
                    registerViewModel.setSecureCode(null)
                    registerViewModel.setSecureCodeValid(true)
                }

                R.id.etEmail -> {
                    registerViewModel.setEmail(null)
                    registerViewModel.setEmailValid(true)
                    registerViewModel.setEmailFormatValid(true)
                }

                R.id.etNickname -> {
                    registerViewModel.setNickname(null)
                    registerViewModel.setNicknameValid(true)
                    registerViewModel.setNicknameFormatValid(true)
                }

                R.id.etWechat -> {
                    registerViewModel.setWechat(null)
                    registerViewModel.setWechatValid(true)
                    registerViewModel.setWechatFormatValid(true)
                }

                R.id.etQQ -> {
                    registerViewModel.setQQ(null)
                    registerViewModel.setQQValid(true)
                }

                R.id.etEnglishName -> {
                    registerViewModel.setEnglishName(null)
                    registerViewModel.setEnglishNameValid(true)
                }

                R.id.etCountry -> {
                    registerViewModel.setCountry(null)
                    registerViewModel.setCountryValid(true)
                }

                R.id.etCGPayCode -> {
                    registerViewModel.setCGPayCode(null)
                    registerViewModel.setCGPayCodeValid(true)
                }

                R.id.etCGPayMail -> {
                    registerViewModel.setCGPayMail(null)
                    registerViewModel.setCGPayMailValid(true)
                }
            }
        }
    }

    /**
     * Shows empty text on success; otherwise maps the error code to a message. A null result that
     * is not counted as success, or an unrecognised error code, also yields empty text, so the
     * view is blanked rather than left stale.
     */
    @JvmStatic
    @BindingAdapter(value = ["resultCGPayBindingText", "registerViewModel"], requireAll = true)
    fun bindCGPayResultText(
        textView: TextView,
        bindResult: CheckCGPayResponse.Data?,
        registerViewModel: RegisterViewModel
    ) {
        val context = textView.context

        val failedText = if (registerViewModel.isCGPayBindSuccess(bindResult)) "" else {
            when (bindResult?.error) {
                // The response carries the error as raw text, so it is matched against each enum
                // entry's strError string.
                CheckCGPayResponse.Error.WRONG_FORMAT.strError -> {
                    context.getString(R.string.registerCGPayFailedFormat)
                }

                CheckCGPayResponse.Error.NOT_UNIQUE.strError -> {
                    context.getString(R.string.registerCGPayFailedUnique)
                }

                CheckCGPayResponse.Error.HAS_BEEN_BOUND.strError -> {
                    context.getString(R.string.registerCGPayFailedBind)
                }

                else -> {
                    ""
                }
            }
        }
        textView.text = failedText
    }

    /**
     * true picks the success colour and false the fail colour, resolved through the view's
     * context.
     */
    @JvmStatic
    @BindingAdapter("resultCGPayBindingColor")
    fun bindCGPayResultColor(textView: TextView, isBindSuccess: Boolean) {
        val context = textView.context
        val colorId = if (isBindSuccess) {
            R.color.register_cgpay_bind_result_success
        } else {
            R.color.register_cgpay_bind_result_fail
        }
        textView.setTextColor(ContextCompat.getColor(context, colorId))
    }

    @JvmStatic
    @BindingAdapter("resultCGPayBindingItemBackgroundColor")
    fun bindCGPayResultItemBackgroundColor(linearLayout: LinearLayout, isBindSuccess: Boolean) {
        val context = linearLayout.context
        val colorId = if (isBindSuccess) {
            R.color.register_cgpay_bind_result_item_bg_success
        } else {
            R.color.register_cgpay_bind_result_item_bg_fail
        }
        // Sets a tint instead of a new background, so the existing background drawable keeps its
        // shape and is only recoloured.
        linearLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    }

    /**
     * A checkmark is shown on success and a close icon on failure.
     */
    @JvmStatic
    @BindingAdapter("resultCGPayBindingImage")
    fun bindCGPayResultImage(imageView: ImageView, isBindSuccess: Boolean) {
        val context = imageView.context
        val drawableId = if (isBindSuccess) {
            R.drawable.icon_checkmark
        } else {
            R.drawable.icon_material_close
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
    }
}
