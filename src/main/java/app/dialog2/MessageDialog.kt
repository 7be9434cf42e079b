package app.dialog2

import android.content.Context
import bbin.mobile.ui.common.CommonDialog

/** A message with a confirm button (and a cancel one unless setSingleButton), shown as CommonDialog shows it. */
class MessageDialog(context: Context) {
    private val dialog = CommonDialog(context)

    fun setMessage(message: String) = dialog.setMessage(message)

    fun setSingleButton() = dialog.setSingleButton()

    fun setOnConfirm(action: () -> Unit) = dialog.setOnConfirm(action)

    fun show() = dialog.show()
}
