package app.dialog2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.dialog.CommonDialogFragment
import com.game6.`in`.r1.R

/**
 * The RalleTo verify-code dialog: the user types the authenticator code and submits it; links for
 * help (download) and binding; closing runs onClose.
 */
@SuppressLint("InflateParams")
class VerifyCodeDialog(activity: Activity) {

    private val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_ralleto_verify, null)
    private val builder = CommonDialogFragment.DialogBuilder(activity)
    private var dialog: CommonDialogFragment? = null
    private val submitButton: Button = view.findViewById(R.id.btnConfirm)

    init {
        builder.setCustomView(view)
    }

    fun setCallbacks(
        onNeedHelp: () -> Unit,
        onToBind: () -> Unit,
        onSubmit: (String) -> Unit,
        onClose: () -> Unit
    ): VerifyCodeDialog {
        view.findViewById<View>(R.id.tvNeedHelp).setOnClickListener { onNeedHelp() }
        view.findViewById<View>(R.id.tvToBind).setOnClickListener { onToBind() }
        submitButton.setOnClickListener { onSubmit(view.findViewById<EditText>(R.id.etVerifyCode).text.toString()) }
        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            dismiss()
            onClose()
        }
        return this
    }

    /** Enables (true) or disables (false, while a code is being checked) the submit button. */
    fun setLoading(enabled: Boolean) {
        submitButton.isEnabled = enabled
    }

    fun show() {
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing() = dialog?.isAdded == true
}
