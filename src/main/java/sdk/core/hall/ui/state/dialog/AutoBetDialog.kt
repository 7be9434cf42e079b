/*
 * Shows a non-cancelable alert that an auto-bet is still running, naming its table. show() stores
 * the JSON as a string argument so it survives recreation, and onCreateDialog parses it back and
 * appends TableID in parentheses to the welcome-back text.
 */
package sdk.core.hall.ui.state.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rd7.xbb_game.R
import org.json.JSONObject

/** Tells the player, back in the hall, that an auto-bet is still running on a table ("TableID"). */
class AutoBetDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument falls back to "{}", and optInt gives 0 for a missing TableID, so the
        // text then ends in "(0)".
        val autoBet = JSONObject(requireArguments().getString(KEY_AUTO_BET) ?: "{}")
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.video_auto_bet_welcome_back2) + " (" + autoBet.optInt("TableID") + ")")
            .setPositiveButton(R.string.common_ok, null)
            .create()
    }

    companion object {
        private const val KEY_AUTO_BET = "autoBet"

        fun show(fragmentManager: FragmentManager, autoBet: JSONObject) {
            val dialog = AutoBetDialog()
            dialog.arguments = Bundle().apply { putString(KEY_AUTO_BET, autoBet.toString()) }
            dialog.show(fragmentManager, "AutoBetDialog")
        }
    }
}
