/*
 * Every lookup goes through getContext(), the application object from the utilcode Utils, so no
 * Activity is needed and results follow the application's configuration rather than any one
 * screen's. Many members are aliases of one another: the dimension names all end in
 * getDimensionPixelSize and the dp names in dpToPx. Only getScreenWidth and getDialogHeight take
 * an Activity, and both read that activity's display metrics.
 */
package app.model

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import app.util.resolveResId
import com.blankj.utilcode.util.Utils

/** Reads the app's resources through the application context. */
object ResourceUtils {

    @JvmStatic
    fun getContext(): Context = Utils.getApp()

    @JvmStatic
    fun getString(resId: Int): String = getContext().getString(resId)

    /**
     * The args are spread into the resource's format string; format below does the same thing.
     */
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = getContext().getString(resId, *args)

    @JvmStatic
    fun string(resId: Int): String = getString(resId)

    @JvmStatic
    fun format(resId: Int, vararg args: Any?): String = getContext().getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(getContext(), resId)

    @JvmStatic
    fun getColorStateList(resId: Int): ColorStateList? = ContextCompat.getColorStateList(getContext(), resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(getContext(), resId)

    @JvmStatic
    fun drawable(resId: Int): Drawable? = getDrawable(resId)

    /**
     * Rounds the dimension to whole pixels; every alias below returns this int, getDimension
     * included, so none of them gives a fractional size.
     */
    @JvmStatic
    fun getDimensionPixelSize(resId: Int): Int = getContext().resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimenPixel(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimenPx(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun dimenPx(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun dimenPixels(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimen(resId: Int): Int = getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimension(resId: Int): Int = getDimensionPixelSize(resId)

    /** dp to pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * getContext().resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Same result as dpToPx: at density 2.75, 10 dp gives 27.5 + 0.5 = 28. Adding 0.5 and then
     * truncating rounds positive values half up, but -10 dp gives -27.
     */
    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = displayMetrics(activity).widthPixels

    /** A dialog as tall as the screen's shorter side. */
    @JvmStatic
    fun getDialogHeight(activity: Activity): Int {
        // A 1080 × 2340 portrait screen and a 2340 × 1080 landscape screen both give 1080, so the
        // height stays the same across rotation.
        val metrics = displayMetrics(activity)
        return minOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun resolveResId(context: Context, name: String?, resType: String): Int = context.resolveResId(name, resType)

    private fun displayMetrics(activity: Activity): DisplayMetrics = activity.resources.displayMetrics
}
