// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout view_insurance_bet that InsuranceBet reads.
package kotlinx.android.synthetic.main.view_insurance_bet.view

import android.view.View
import com.game6.`in`.r1.R

/**
 * As with the other layout's properties, each read searches the receiver's subtree with
 * findViewById again and casts the result to the declared type, so a view of another class fails
 * the cast at the access.
 */
val View.amount: android.widget.TextView get() = findViewById(R.id.amount)
val View.bet_amount: android.widget.TextView get() = findViewById(R.id.bet_amount)
val View.btn_confirm: View get() = findViewById(R.id.btn_confirm)
val View.btn_less: View get() = findViewById(R.id.btn_less)
val View.btn_more: View get() = findViewById(R.id.btn_more)
val View.cancel: View get() = findViewById(R.id.cancel)
val View.countdown: android.widget.TextView get() = findViewById(R.id.countdown)
val View.odds: android.widget.TextView get() = findViewById(R.id.odds)
/**
 * Typed SeekBar, so callers can set progress and listeners directly; an element of another class
 * fails the cast here.
 */
val View.seekBar: android.widget.SeekBar get() = findViewById(R.id.seekBar)
val View.tv_bet1: android.widget.TextView get() = findViewById(R.id.tv_bet1)
val View.tv_bet2: android.widget.TextView get() = findViewById(R.id.tv_bet2)
val View.tv_max: android.widget.TextView get() = findViewById(R.id.tv_max)
val View.tv_min: android.widget.TextView get() = findViewById(R.id.tv_min)
val View.win_amount: android.widget.TextView get() = findViewById(R.id.win_amount)
