package app.dialog2

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding2.DialogRalletoLoginBinding
import app.dialog.CommonDialogFragment
import com.game6.`in`.r1.R

/** Shown while a login waits for the approval on the member's RalleTo authenticator (dialog_ralleto_login). */
class RalleToLoginDialog(private val activity: Activity) {

    private var dialog: CommonDialogFragment? = null

    /** Shows the dialog while [pending], else closes it. */
    fun showWhile(pending: Boolean) {
        dialog?.dismiss()
        dialog = if (!pending) null else CommonDialogFragment.DialogBuilder(activity)
            .setCustomView(
                DataBindingUtil.inflate<DialogRalletoLoginBinding>(LayoutInflater.from(activity), R.layout.dialog_ralleto_login, null, false).root
            )
            .setCancelable(false)
            .show()
    }
}
