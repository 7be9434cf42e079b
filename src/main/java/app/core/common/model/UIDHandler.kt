package app.core.common.model

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's Android id (Settings.Secure.ANDROID_ID), used to tell this device apart. */
class UIDHandler(private val context: Context) {
    val androidId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
