// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout item_bc_fantan_poker that BCFantanPokerViewItem reads.
package kotlinx.android.synthetic.main.item_bc_fantan_poker.view

import android.view.View
import com.game6.`in`.r1.R

val View.index: android.widget.TextView get() = findViewById(R.id.index)
val View.infoBtn: View get() = findViewById(R.id.infoBtn)
