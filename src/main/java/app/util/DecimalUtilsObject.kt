/*
 * Forwards each call to NumberFormatter or a top-level app.util helper, as static methods for Java
 * callers.
 */
package app.util

import app.model.NumberFormatter

/** Callers' object-style names for the helpers in DecimalUtils.kt. */
object DecimalUtils {
    @JvmStatic
    fun format(value: Double, pattern: String): String = NumberFormatter.format(value.toString(), pattern)

    @JvmStatic
    fun formatDecimal(value: Double): String = value.formatDecimal()

    @JvmStatic
    fun subtract(a: Double, b: Double): Double = subtract2(a, b)

    /**
     * Qualified so it calls the top-level multiply2 rather than itself.
     */
    @JvmStatic
    fun multiply2(a: Double, b: Double): Double = app.util.multiply2(a, b)
}
