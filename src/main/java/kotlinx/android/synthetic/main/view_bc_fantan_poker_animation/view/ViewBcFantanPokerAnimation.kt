// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout view_bc_fantan_poker_animation that BCFantanPokerAnimationView reads.
package kotlinx.android.synthetic.main.view_bc_fantan_poker_animation.view

import android.view.View
import com.game6.`in`.r1.R

val View.iv_piece_clock: android.widget.ImageView get() = findViewById(R.id.iv_piece_clock)
val View.piece_animation_view: View get() = findViewById(R.id.piece_animation_view)
val View.randomRange: View get() = findViewById(R.id.randomRange)
val View.textEnd: android.widget.TextView get() = findViewById(R.id.textEnd)
