/*
 * Reports whether the device has a connected network, read from the system connectivity service.
 */
package bbin.mobile.extension.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True while the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which compares as false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
