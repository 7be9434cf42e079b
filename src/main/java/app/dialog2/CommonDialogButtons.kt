/*
 * View callback that wires the common dialog layout's confirm and dismiss buttons to
 * caller-supplied actions; it implements the function type so it can be passed straight to
 * setViewCallback.
 */
package app.dialog2

import android.view.View
import android.widget.Button
import app.dialog.DialogContract
import app.util.ViewUtils
import com.game6.`in`.r1.R

class CommonDialogButtons(
    val confirmCallback: () -> Unit,
    val dismissCallback: () -> Unit
) : (DialogContract, View, Int) -> Unit {

    override fun invoke(iDialog: DialogContract, view: View, position: Int) {
        setupButtons(iDialog, view, position)
    }

    /**
     * Confirm runs its callback before dismissing and uses the ViewUtils listener. Dismiss closes
     * first, then runs its callback with a plain listener. position is not used.
     */
    private fun setupButtons(iDialog: DialogContract, view: View, position: Int) {
        view.findViewById<Button>(R.id.btnConfirm).apply {
            ViewUtils.setSafeOnClickListener(this) {
                confirmCallback()
                iDialog.dismiss()
            }
        }
        view.findViewById<Button>(R.id.btnDismiss).apply {
            setOnClickListener {
                iDialog.dismiss()
                dismissCallback()
            }
        }
    }
}
