package app.core.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.game6.`in`.r1.R

/**
 * Asks the user to move on to the ESB-Plus site; confirm runs onConfirm, cancel closes the popup.
 */
class UrlPopup(private val context: Context, private val onConfirm: () -> Unit) {

    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.SystemMsg)
            .setMessage(R.string.go_to_esb_plus)
            .setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
