/*
 * Stand-in for the push vendor's client (the app's PushNotificationHelper over the vendor SDK, which is not
 * served). No push service exists here, so no push ever arrives and the vendor assigns no device token:
 * token() is empty (the app then sends a random id, MainTabViewModel.registerPushToken). init, register and
 * registerUser keep what the app hands over: the context, the handler of a pushed domain, the user tags.
 */
package bbin.mobile.extension.pushNotification

import android.app.Activity
import android.content.Context

object PushNotificationHelper {

    val helper = Client()

    class Client {
        fun token(): String = ""
    }

    private var context: Context? = null
    private var onDomain: ((String) -> Unit)? = null
    private val userTags = mutableMapOf<String, String>()

    fun init(context: Context) {
        this.context = context
    }

    fun register(activity: Activity, onDomain: (String) -> Unit) {
        this.onDomain = onDomain
    }

    fun registerUser(context: Context, userTag: String, userId: String) {
        userTags[userId] = userTag
    }
}
