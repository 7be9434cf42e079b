package app.model

import android.content.Context
import android.provider.Settings
import java.util.UUID

class DeviceIdProvider(private val context: Context) {

    /**
     * Since Android 8.0 this value differs per app signing key and user.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it lasts until the app
     * is reinstalled or its data cleared.
     */
    fun getInstallId(): String {
        val prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE)
        return prefs.getString("installId", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("installId", it).apply()
        }
    }
}
