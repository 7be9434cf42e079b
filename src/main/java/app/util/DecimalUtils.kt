/*
 * Double arithmetic helpers that work through BigDecimal, then cut the result back to a fixed
 * number of decimal places before converting to Double again. Each helper builds its BigDecimal
 * from Double.toString, so the short decimal form is used rather than the full binary expansion.
 * Each one throws IllegalArgumentException for NaN or infinite inputs, a precision outside 0..100,
 * or a non-finite result. By default the result is truncated to two places with RoundingMode.DOWN.
 * formatDecimal leaves the formatting itself to NumberFormatter.
 */
package app.util

import app.model.NumberFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * For example, add2(0.1, 0.2) gives 0.3 exactly. add2(1.005, 0.001) = 1.006 becomes 1.00 under
 * DOWN.
 */
fun add2(a: Double, b: Double, precision: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): Double {
    if(a.isInfinite() || a.isNaN() || b.isInfinite() || b.isNaN() || precision<0 || precision >100) throw IllegalArgumentException("$a add $b with scale $precision.")

    return BigDecimal(a.toString()).add(BigDecimal(b.toString())).setScale(precision, roundingMode).toDouble().let {
        if(it.isInfinite() || it.isNaN()) throw IllegalArgumentException("$it should be finite. $a add $b with scale $precision.")
        it
    }
}

/**
 * A zero divisor is rejected up front, so BigDecimal.divide never sees it.
 */
fun divide2(a: Double, b: Double, precision: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): Double {
    if(a.isInfinite() || a.isNaN() || b.isInfinite() || b.isNaN() || b == 0.0 || precision<0 || precision >100) throw IllegalArgumentException("$a div $b with scale $precision.")

    // Passing the scale to divide gives a bounded result. For example, divide2(10.0, 3.0) returns
    // 3.33 instead of failing on a non-terminating decimal.
    return BigDecimal(a.toString()).divide(BigDecimal(b.toString()), precision, roundingMode).toDouble().let {
        if(it.isInfinite() || it.isNaN()) throw IllegalArgumentException("$it should be finite. $a add $b with scale $precision.")
        it
    }
}

/**
 * For example, multiply2(1.25, 0.5) = 0.625 becomes 0.62, because DOWN drops the extra digit.
 */
fun multiply2(a: Double, b: Double, precision: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): Double {
    if(a.isInfinite() || a.isNaN() || b.isInfinite() || b.isNaN() || precision<0 || precision >100) throw IllegalArgumentException("$a mul $b with scale $precision.")

    return BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).setScale(precision, roundingMode).toDouble().let {
        if(it.isInfinite() || it.isNaN()) throw IllegalArgumentException("$it should be finite. $a add $b with scale $precision.")
        it
    }
}

/**
 * DOWN truncates toward zero, so negative results are cut toward zero too. For example,
 * subtract2(0.0, 1.005) gives -1.00, not -1.01.
 */
fun subtract2(a: Double, b: Double, precision: Int = 2, roundingMode: RoundingMode = RoundingMode.DOWN): Double {
    if(a.isInfinite() || a.isNaN() || b.isInfinite() || b.isNaN() || precision<0 || precision >100) throw IllegalArgumentException("$a sub $b with scale $precision.")

    return BigDecimal(a.toString()).subtract(BigDecimal(b.toString())).setScale(precision, roundingMode).toDouble().let {
        if(it.isInfinite() || it.isNaN()) throw IllegalArgumentException("$it should be finite. $a add $b with scale $precision.")
        it
    }
}

/**
 * The default pattern groups thousands and always shows two decimals.
 */
fun Double.formatDecimal(pattern: String = "###,###,##0.00"): String {
    return NumberFormatter.format(this.toString(), pattern)
}
