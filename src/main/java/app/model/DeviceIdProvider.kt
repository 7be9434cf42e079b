package app.model

import android.content.Context
import android.provider.Settings

class DeviceIdProvider(private val context: Context) {

    /**
     * Since Android 8.0 this value differs per app signing key and user.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
