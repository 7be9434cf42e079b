/*
 * Opens the complete-shoe bottom sheet for this row when the row or its info button is tapped.
 * Each tap first pushes true into the betting countdown refresh stream. It then turns the number
 * shown in the index text view into a zero-based dialog index.
 */
package bbin.mobile.xbb.presentation.mvvm.game.poker_fishprawncrab

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.game.BettingConfig
import com.rd7.xbb_game.R
import dialog.XbbCompleteShoeBottomSheetDialog as XbbCompleteShoeDialogFragment

class BCFishprawncrabPokerViewItem @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	LinearLayout(context, attrs, defStyleAttr) {

	override fun onFinishInflate() {
		super.onFinishInflate()
		setOnClickListener {
			BettingConfig.getInstance().countDownRefresh().onNext(true)
			// The index text is one-based, so "1" gives index 0 and "0" gives -1, which the check
			// below skips. Text that isn't a number makes parseInt throw.
			val index = Integer.parseInt(findViewById<TextView>(R.id.index).text.toString()) - 1
			if (index >= 0) {
				// Requires the view's context to be an AppCompatActivity, or the cast fails.
				XbbCompleteShoeDialogFragment.newInstance(index)
					.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
			}
		}
		// Repeats the row's click logic because the clickable ImageButton handles its own taps, so
		// they don't reach the row's listener.
		findViewById<ImageButton>(R.id.infoBtn).setOnClickListener {
			BettingConfig.getInstance().countDownRefresh().onNext(true)
			val index = Integer.parseInt(findViewById<TextView>(R.id.index).text.toString()) - 1
			if (index >= 0) {
				XbbCompleteShoeDialogFragment.newInstance(index)
					.show((context as AppCompatActivity).supportFragmentManager, "XbbCompleteShoeBottomSheetDialog")
			}
		}
	}
}
