package app.game.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/**
 * A web page of the table screen (GameTableViewModel.createWebView): the player's bet record, transaction
 * record, the game's rule, the marquee history or the payment page, for a game type and a table. The
 * pages' addresses are not in the tree, so the page keeps what it is for (category, gameType, tableId) and
 * its web view loads nothing.
 */
class GameWebView : DialogFragment() {

    enum class Category(val value: Int) {
        BetRecord(0),
        TransactionRecord(1),
        GameRule(2),
        HistoricalMarquee(3),
        Payment(4)
    }

    val category: Int get() = requireArguments().getInt(CATEGORY)
    val gameType: String get() = requireArguments().getString(GAME_TYPE, "")
    val tableId: String get() = requireArguments().getString(TABLE_ID, "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext())

    companion object {
        private const val CATEGORY = "category"
        private const val GAME_TYPE = "gameType"
        private const val TABLE_ID = "tableId"

        fun newInstance(category: Int, gameType: String, tableId: String): GameWebView = GameWebView().apply {
            arguments = Bundle().apply {
                putInt(CATEGORY, category)
                putString(GAME_TYPE, gameType)
                putString(TABLE_ID, tableId)
            }
        }
    }
}
