/*
 * Wraps the common dialog builder in a two-button confirm dialog. The constructor inflates the
 * shared dialog layout and sets its texts, setActions attaches the button callbacks, and show
 * builds and displays the fragment.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dialog.CommonDialogFragment
import com.game6.`in`.r1.R

/**
 * Asks the user to bind the RalleTo authenticator: confirm runs onConfirm, the other button
 * onCancel; both close the dialog.
 */
@SuppressLint("InflateParams")
class ConfirmDialog(activity: Activity) {

    private val builder = CommonDialogFragment.DialogBuilder(activity)
    private var dialog: CommonDialogFragment? = null

    init {
        // Inflated with no parent; the builder takes it as the custom view.
        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_aio, null)
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.Ralleto)
        view.findViewById<TextView>(R.id.btnConfirm).setText(R.string.ubBtnBind)
        view.findViewById<TextView>(R.id.btnDismiss).setText(R.string.cancel)
        builder.setCustomView(view)
    }

    fun setActions(onConfirm: () -> Unit, onCancel: () -> Unit): ConfirmDialog {
        builder.setViewCallback(CommonDialogButtons(onConfirm, onCancel))
        return this
    }

    fun show() {
        // Keeps the shown fragment so that dismiss and isShowing can reach it; before show, both
        // see null.
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * False before show, and again once the fragment is no longer added.
     */
    fun isShowing() = dialog?.isAdded == true
}
