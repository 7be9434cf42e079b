/*
 * Wraps CommonDialogFragment.DialogBuilder around a custom alert layout. The constructor inflates
 * the layout, finds the message and button views, and sets the dialog to cancelable at a height of
 * 300 dp. The setters return this for chaining, and show() ends the chain. The dialog handle is
 * only captured when the builder runs the view callback, so dismiss() does nothing before that.
 */
package app.audit.dispensing

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.dialog.CommonDialogFragment
import app.dialog.DialogContract
import app.model.ResourceUtils
import com.game6.`in`.r1.R

@SuppressLint("InflateParams")
class DispensingAlertDialog(activity: Activity) {
    private var dialog: DialogContract? = null
    private val dialogBuilder: CommonDialogFragment.DialogBuilder = CommonDialogFragment.DialogBuilder(activity)
    private val messageView: TextView?
    private val confirmButton: Button?
    private val cancelButton: Button?

    init {
        // Inflated with no parent, which is why the class suppresses InflateParams.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_dispensing_alert, null)
        messageView = view.findViewById(R.id.tvNoticeNsg)
        confirmButton = view.findViewById(R.id.btnConfirm)
        cancelButton = view.findViewById(R.id.btnCancel)
        dialogBuilder.setCustomView(view)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setHeight(ResourceUtils.dpToPx(300F))
    }

    fun setButtonTexts(): DispensingAlertDialog {
        // The !! throws if the layout lacks btnConfirm or btnCancel.
        confirmButton!!.text = ResourceUtils.getString(R.string.confirm_n)
        cancelButton!!.text = ResourceUtils.getString(R.string.cancel)
        return this
    }

    fun show() {
        dialogBuilder.show()
    }

    fun setButtonActions(onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null): DispensingAlertDialog {
        dialogBuilder.setViewCallback { dialog, view, _ ->
            this.dialog = dialog
            // Each button dismisses the dialog first and then runs its optional callback, so a
            // null callback just closes the dialog.
            view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                dismiss()
                onConfirm?.invoke()
            }
            view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
                dismiss()
                onCancel?.invoke()
            }
        }
        return this
    }

    fun setMessage(message: String): DispensingAlertDialog {
        // The message is parsed as HTML in legacy mode, so any markup in it is rendered rather
        // than shown as text.
        messageView!!.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
