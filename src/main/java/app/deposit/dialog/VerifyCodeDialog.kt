/*
 * Shows a dialog in which the user types the code shown in an image. The constructor inflates the
 * layout and sets up the dialog builder, and createDialog shows it. The view fields are filled
 * only inside the view callback that setListeners registers, so before that callback runs,
 * showCodeImage and the confirm-button toggling have no views to act on.
 */
package app.deposit.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.dialog.CommonDialogFragment
import app.model.ResourceUtils
import app.navigation2.text.TextWatcherAdapter
import com.game6.`in`.r1.R

class VerifyCodeDialog(activity: Activity) {

    private val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_deposit_verify_code, null)
    private val dialogBuilder = CommonDialogFragment.DialogBuilder(activity)
    private var verifyCodeInput: EditText? = null
    private var codeImageView: ImageView? = null
    private var confirmButton: Button? = null
    private var dialog: CommonDialogFragment? = null
    private var cancelCallback: (() -> Unit)? = null

    init {
        dialogBuilder.setCustomView(dialogView)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setHeight(ResourceUtils.dpToPx(350f))
        // Dismissing through the builder goes through cancel, so the caller's cancel listener runs
        // as well.
        dialogBuilder.setDismissAction { cancel() }
    }

    fun cancel() {
        cancelCallback?.invoke()
        dialog?.dismiss()
    }

    fun createDialog() {
        dialog = dialogBuilder.show()
    }

    fun showCodeImage(base64Str: String) {
        // The string is expected to hold Base64 image bytes, decoded with DEFAULT flags; the
        // resulting bitmap replaces whatever image is shown.
        val decodedString: ByteArray = Base64.decode(base64Str, Base64.DEFAULT)
        val decodedByte: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        codeImageView?.setImageBitmap(decodedByte)
    }

    fun setListeners(
        cancel: () -> Unit,
        clickImage: () -> Unit,
        verify: (code: String) -> Unit
    ): VerifyCodeDialog {
        this.cancelCallback = cancel

        dialogBuilder.setViewCallback { _, itemView, _ ->
            itemView.findViewById<Button>(R.id.btnClose).setOnClickListener { this@VerifyCodeDialog.cancel() }
            itemView.findViewById<Button>(R.id.btnConfirm).setOnClickListener { verify.invoke(verifyCodeInput?.text.toString()) }
            // Tapping the image only notifies the caller; a new image appears only when the caller
            // then calls showCodeImage.
            itemView.findViewById<ImageView>(R.id.imgCode).setOnClickListener { clickImage.invoke() }
            verifyCodeInput = itemView.findViewById(R.id.etVerifyCode)
            codeImageView = itemView.findViewById(R.id.imgCode)
            confirmButton = itemView.findViewById(R.id.btnConfirm)
            itemView.findViewById<EditText>(R.id.etVerifyCode).addTextChangedListener(object: TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable?) {
                    // Confirm is enabled only while the input has at least one character, so
                    // clearing the field disables it again.
                    confirmButton?.isEnabled = (editable.toString().length > 0)
                }
            })
        }

        return this
    }

}
