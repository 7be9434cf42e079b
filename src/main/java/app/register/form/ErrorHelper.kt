package app.register.form

import android.widget.EditText
import com.game6.`in`.r1.R
import com.google.android.material.textfield.TextInputLayout

/** How a register field shows its state: the layout's error text, and a mark at the field's end. */
object ErrorHelper {

    /** A [valid] value clears the layout's error; an invalid one shows [errorText]. */
    fun showError(layout: TextInputLayout, valid: Boolean, errorText: String?) {
        layout.error = if (valid) null else errorText
    }

    /** A [verified] value gets a check mark; an unverified one of a [required] field a cross; else no mark. */
    fun updateFieldState(editText: EditText, verified: Boolean, required: Boolean) {
        val mark = when {
            verified -> R.drawable.icon_checkmark
            required -> R.drawable.icon_material_close
            else -> 0
        }
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, mark, 0)
    }
}
