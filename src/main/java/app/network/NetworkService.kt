package app.network

import com.blankj.utilcode.util.NetworkUtils

/** The device's network state. */
class NetworkService {

    /** The device has a connected network. */
    val online: Boolean get() = NetworkUtils.isConnected()

    companion object {
        @JvmField
        val instance: NetworkService = NetworkService()
    }
}
