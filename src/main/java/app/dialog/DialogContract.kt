/*
 * Declares the dismiss call that dialogs expose, plus listener types for view binding and dialog
 * events.
 */
package app.dialog

import android.view.View

interface DialogContract {
    fun dismiss()

    interface OnViewBindListener {
        fun onViewBound(
            dialog: DialogContract,
            view: View,
            style: Int
        )
    }

    interface OnDialogEventListener {
        fun onDialogEvent(dialog: DialogContract)
    }
}
