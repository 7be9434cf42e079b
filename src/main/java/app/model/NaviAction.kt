/*
 * Pairs a navigation resource id with optional Bundle arguments.
 */
package app.model

import android.os.Bundle

data class NaviAction(
    var resId: Int,
    var bundle: Bundle? = null,
)
