/*
 * A bottom sheet that reads the current table's bead road once, when its view is made, and shows
 * it as one line of text.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.game.BettingConfig
import app.table.TableInfo2
import com.game6.`in`.r1.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The whole shoe (boot) of the table on show: every result its history holds, in order. */
class WatchBootDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The road's columns are flattened in order and joined with spaces, so [[a, b], [c]] gives
        // "a b c". A current table that isn't a TableInfo2, or one with no road, shows empty text.
        val history = (BettingConfig.instance.currentTable.value as? TableInfo2)?.road()?.beadRoad()?.value
            ?.flatten() ?: emptyList()
        return TextView(requireContext()).apply {
            id = R.id.watch_boot_results
            text = history.joinToString(" ")
        }
    }

    companion object {
        fun newInstance(): WatchBootDialog = WatchBootDialog()
    }
}
