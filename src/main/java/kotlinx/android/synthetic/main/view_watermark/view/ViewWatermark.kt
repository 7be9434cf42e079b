// Generated-code shape of the Kotlin Android Extensions plugin (retired, not served for Kotlin 2.x):
// the view properties of layout view_watermark that WatermarkView reads.
package kotlinx.android.synthetic.main.view_watermark.view

import android.view.View
import com.game6.`in`.r1.R

val View.tv_page_number: android.widget.TextView get() = findViewById(R.id.tv_page_number)
val View.tv_site: android.widget.TextView get() = findViewById(R.id.tv_site)
