package bbin.mobile.ui.common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The main activity's message dialog: a title, a message, a confirm button and, unless setSingleButton was
 * called, a cancel button; setOnConfirm runs on confirm, setOnDismiss whenever the dialog closes.
 */
open class CommonDialog(private val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var singleButton = false
    private var onConfirm: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setSingleButton() {
        singleButton = true
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setOnDismissListener { onDismiss() }
        if (!singleButton) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }
}
