/*
 * Keeps a weak reference to the current activity, the SIM operator and the login type in shared
 * object state that callers set at any time; every track or log call goes through send, which
 * appends these three as screen, sim_operator and login_type after the event's own parameters.
 */
package bbin.mobile.common.helper

import android.app.Activity
import app.navigation.promotion.AnalyticsTracker
import java.lang.ref.WeakReference

/**
 * Home-page and session analytics. The current activity, SIM operator and login type are kept and
 * sent with every event; events go out through [AnalyticsTracker].
 */
object GameTracker {
    /**
     * Weak so the tracker does not keep a finished activity alive; once it is collected or
     * cleared, screen is sent as null.
     */
    private var activity: WeakReference<Activity>? = null
    private var simOperator: String? = null
    private var loginType: String? = null

    @JvmStatic
    fun setActivity(activity: WeakReference<Activity>) {
        this.activity = activity
    }

    @JvmStatic
    fun clearActivity() {
        activity = null
    }

    @JvmStatic
    fun setSimOperator(operator: String?) {
        simOperator = operator
    }

    @JvmStatic
    fun setLoginType(type: String) {
        loginType = type
    }

    @JvmStatic
    fun logEvent(name: String) = send(name)

    @JvmStatic
    fun trackTabClick(index: Any?, category: Any?) = send("home_tab_click", "index" to index, "category" to category)

    @JvmStatic
    fun trackBannerClick(position: Int, title: String?, path: String?, image: String?) =
        send("banner_click", "position" to position, "title" to title, "path" to path, "image" to image)

    @JvmStatic
    fun trackBannerView(position: Int, title: String?, path: String?, image: String?) =
        send("banner_view", "position" to position, "title" to title, "path" to path, "image" to image)

    @JvmStatic
    fun trackMiddleMenuClick(index: Int, entry: Any?) = send("middle_menu_click", "index" to index, "entry" to entry)

    /**
     * Reads the shared fields at send time, so an event carries whatever was set most recently;
     * unset values go out as null.
     */
    private fun send(event: String, vararg params: Pair<String, Any?>) {
        AnalyticsTracker.send(
            event, *params,
            "screen" to activity?.get()?.javaClass?.simpleName,
            "sim_operator" to simOperator,
            "login_type" to loginType
        )
    }
}
