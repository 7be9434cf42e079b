/*
 * Fluent wrapper that inflates a two-button dialog layout, sets title, content and button texts
 * directly on those views, and shows it through a CommonDialogFragment builder. Click handling
 * comes from either setConfirmAction or setActions, and both register a view callback on the same
 * builder. dismiss only has an effect after show has stored the fragment.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dialog.CommonDialogFragment
import app.model.ResourceUtils
import com.game6.`in`.r1.R

@SuppressLint("InflateParams")
class CommonDialog(
    activity: Activity
) {

    private val builder = CommonDialogFragment.DialogBuilder(activity)
    private var dialog: CommonDialogFragment? = null

    private val titleView: TextView
    private val contentView: TextView
    private val confirmButton: Button
    private val dismissButton: Button

    init {

        val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_aio, null)

        titleView = view.findViewById(R.id.tvDialogTitle)
        contentView = view.findViewById(R.id.tvDialogContent)
        dismissButton = view.findViewById(R.id.btnDismiss)
        confirmButton = view.findViewById(R.id.btnConfirm)

        builder.setCustomView(view)
        // Fixed 300 dp height, whatever the content.
        builder.setHeight(ResourceUtils.dpToPx(300f))
    }

    /**
     * Going by the code, true hides the dismiss button and false shows it.
     */
    fun setDismissVisible(isGone: Boolean): CommonDialog {
        if (isGone)
            dismissButton.visibility = View.GONE
        else if (!isGone)
            dismissButton.visibility = View.VISIBLE
        return this
    }

    fun setTitle(title: String): CommonDialog {
        titleView.text = title
        return this
    }

    fun setConfirmText(str: String): CommonDialog {
        confirmButton.text = str
        return this
    }

    fun setContentText(msg: String): CommonDialog {
        contentView.text = msg
        return this
    }

    fun setDismissText(str: String): CommonDialog {
        dismissButton.text = str
        return this
    }

    /**
     * Buttons are looked up in the content view passed to the callback. Both handlers close
     * through this class's dismiss, which does nothing until show has set dialog.
     */
    fun setConfirmAction(callback: () -> Unit): CommonDialog {
        builder.setViewCallback { _, content, _ ->
            content.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
                callback()
                dismiss()
            }
            content.findViewById<Button>(R.id.btnDismiss).setOnClickListener {
                dismiss()
            }
        }
        return this
    }

    /**
     * Alternative to setConfirmAction; here closing goes through the dialog contract that
     * CommonDialogButtons receives.
     */
    fun setActions(callback: () -> Unit, callback2: () -> Unit): CommonDialog {
        builder.setViewCallback(CommonDialogButtons(callback, callback2))
        return this
    }

    fun show() {
        // Keeps the fragment returned by the builder so that dismiss can close it.
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
