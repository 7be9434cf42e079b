// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout view_dragon_tiger_video that DragonTigerVideoView reads.
package kotlinx.android.synthetic.main.view_dragon_tiger_video.view

import android.view.View
import com.game6.`in`.r1.R

val View.cdnSelect: View get() = findViewById(R.id.cdnSelect)
val View.loading_text: View get() = findViewById(R.id.loading_text)
val View.pokerView: View get() = findViewById(R.id.pokerView)
val View.progress_bar: View get() = findViewById(R.id.progress_bar)
val View.videoSwitch: View get() = findViewById(R.id.videoSwitch)
