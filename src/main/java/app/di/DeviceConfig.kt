package app.di

import android.os.Build

/** This device as sent with gesture (pattern) login and binding. */
object DeviceConfig {
    /** Device name: brand and model. */
    @JvmField
    val NAME: String = "${Build.BRAND} ${Build.MODEL}"

    /** Android version. */
    @JvmField
    val VERSION: String = Build.VERSION.RELEASE ?: ""

    @JvmField
    val BRAND: String = Build.BRAND ?: ""

    @JvmField
    val MODEL: String = Build.MODEL ?: ""
}
