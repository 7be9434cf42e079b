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

/**
 * One round of the shoe of the table on show: its serial (the index, one-based) and its result as the
 * table's history records it; a round the history doesn't hold yet shows its serial alone.
 */
class XbbCompleteShoeBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val index = requireArguments().getInt(INDEX)
        val history = (BettingConfig.instance.currentTable.value as? TableInfo2)?.road()?.beadRoad()?.value
            ?.flatten() ?: emptyList()
        return TextView(requireContext()).apply {
            id = R.id.complete_shoe_round
            text = getString(R.string.complete_shoe_round, index + 1, history.getOrNull(index) ?: "")
        }
    }

    companion object {
        private const val INDEX = "index"

        fun newInstance(index: Int): XbbCompleteShoeBottomSheetDialog =
            XbbCompleteShoeBottomSheetDialog().apply { arguments = Bundle().apply { putInt(INDEX, index) } }
    }
}
