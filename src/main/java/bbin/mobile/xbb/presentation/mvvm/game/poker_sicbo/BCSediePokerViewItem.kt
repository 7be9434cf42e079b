/*
 * Acts as a clickable list row. Tapping the row or its info button sends true to GameSession's
 * itemSelected stream. It then reads the 1-based number shown in the index TextView and opens the
 * bet detail dialog for the matching 0-based position.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_sicbo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rd7.xbb_game.R
import app.game.BettingConfig.GameSession
import dialog.XbbCompleteShoeBottomSheetDialog as BetDetailDialog

class BCSediePokerViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        this.setOnClickListener {
            // The selection signal is sent before the index check, so it fires even when no dialog
            // is opened.
            GameSession.getInstance().itemSelected().onNext(true)

            //return early if index is less than 0
            val i = Integer.parseInt(findViewById<TextView>(R.id.index).text.toString()) - 1
            // Shown text "1" opens position 0, while "0" gives -1 and opens nothing. Non-numeric
            // text makes parseInt throw NumberFormatException.
            if (i < 0) return@setOnClickListener
            val dialog = BetDetailDialog.newInstance(i)
            dialog.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
        }

        // Repeats the row's click steps exactly, so the info button behaves like tapping the row.
        findViewById<ImageButton>(R.id.infoBtn).setOnClickListener {
            GameSession.getInstance().itemSelected().onNext(true)

            //return early if index is less than 0
            val i = Integer.parseInt(findViewById<TextView>(R.id.index).text.toString()) - 1
            if (i < 0) return@setOnClickListener
            val dialog = BetDetailDialog.newInstance(i)
            dialog.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
        }
    }
}
