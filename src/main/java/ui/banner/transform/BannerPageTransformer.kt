package ui.banner.transform

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** The hall banner's pages: the side pages shrink and fade. */
object BannerPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.15f * abs(position).coerceAtMost(1f)
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 0.5f + 0.5f * scale
    }
}
