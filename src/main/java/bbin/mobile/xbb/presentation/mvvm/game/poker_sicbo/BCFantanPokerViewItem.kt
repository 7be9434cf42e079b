/*
 * Serves as a list item that opens the complete-shoe bottom sheet. Tapping the item or its info
 * button reports a click to the game session and reads the 1-based number in the `index` label. It
 * then shows the sheet for the matching 0-based index. The context must be an AppCompatActivity.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.game.BettingConfig
import dialog.XbbCompleteShoeBottomSheetDialog
import kotlinx.android.synthetic.main.item_bc_fantan_poker.view.*

class BCFantanPokerViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        (this.setOnClickListener {
            // Reported before the index check, so even a tap that opens nothing is signalled.
            BettingConfig.GameSession.getInstance().clickSubject().onNext(true)
            // A label of "1" gives index 0; a label of "0" gives −1 and no dialog.
            val index = Integer.parseInt(index.text.toString()) - 1
            if (index < 0) return@setOnClickListener
            XbbCompleteShoeBottomSheetDialog.newInstance(index)
                .show((context as AppCompatActivity).supportFragmentManager,
                    "XbbCompleteShoeBottomSheetDialog")
        })
        infoBtn.setOnClickListener {
            BettingConfig.GameSession.getInstance().clickSubject().onNext(true)
            val index = Integer.parseInt(index.text.toString()) - 1
            if (index < 0) return@setOnClickListener
            XbbCompleteShoeBottomSheetDialog.newInstance(index)
                .show((context as AppCompatActivity).supportFragmentManager,
                    "XbbCompleteShoeBottomSheetDialog")
        }
    }

}
