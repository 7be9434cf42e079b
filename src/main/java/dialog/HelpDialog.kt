/*
 * A bottom sheet whose only content is a TextView built in code, with the help_rule id and the
 * sedie_rule string. newInstance takes no arguments, so every sheet shows the same text.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.game6.`in`.r1.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** How the sedie table is played: the rule text. */
class HelpDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            id = R.id.help_rule
            setText(R.string.sedie_rule)
        }

    companion object {
        fun newInstance(): HelpDialog = HelpDialog()
    }
}
