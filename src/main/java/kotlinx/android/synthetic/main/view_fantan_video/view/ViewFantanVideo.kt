// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout view_fantan_video that FantanVideoView reads.
package kotlinx.android.synthetic.main.view_fantan_video.view

import android.view.View
import com.game6.`in`.r1.R

val View.loading_text: View get() = findViewById(R.id.loading_text)
val View.progress_bar: View get() = findViewById(R.id.progress_bar)
