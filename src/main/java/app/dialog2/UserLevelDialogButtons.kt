/*
 * View callback for the user-level dialog that wires its close button and get-offer row to
 * caller-supplied actions.
 */
package app.dialog2

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.DialogContract
import com.game6.`in`.r1.R

class UserLevelDialogButtons(
    val closeCallback: () -> Unit,
    val goOfferCallback: () -> Unit
) : (DialogContract, View, Int) -> Unit {

    override fun invoke(iDialog: DialogContract, view: View, position: Int) {
        setupButtons(iDialog, view,position)
    }

    /**
     * Both handlers run the caller's callback first and then dismiss. The get-offer row is the
     * same view whose visibility bindVipData sets, so it cannot be tapped while hidden.
     */
    private fun setupButtons(iDialog: DialogContract, view: View, position: Int) {
        view.findViewById<ImageButton>(R.id.imgClose).apply {
            setOnClickListener {
                closeCallback()
                iDialog.dismiss()
            }
        }
        view.findViewById<ConstraintLayout>(R.id.clGetOffer).apply {
            setOnClickListener {
                goOfferCallback()
                iDialog.dismiss()
            }
        }
    }
}
