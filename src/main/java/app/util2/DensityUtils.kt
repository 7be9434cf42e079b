/*
 * Converts text sizes from sp to pixels with the display's scaled density.
 */
package app.util2

import android.content.Context

object DensityUtils {
    /**
     * sp转px
     */
    @JvmStatic
    fun sp2px(spVal: Float, context: Context): Float {
        // Adds 0.5 for rounding on a later integer cast; 14 sp at scale 2.0 gives 28.5.
        return 0.5f + spVal * context.resources.displayMetrics.scaledDensity
    }
}
