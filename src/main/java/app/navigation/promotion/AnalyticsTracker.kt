/*
 * Every public method, including those of GameTracker, ends in send, which builds a Bundle of
 * string parameters and logs one event through the FirebaseAnalytics instance of the application
 * context. pageKey and pageEnteredAt hold a single page session: trackPage opens it and
 * closePageEnterSession closes it. So a page_leave event is sent only after a trackPage, and at
 * most once per session.
 */
package app.navigation.promotion

import android.os.Bundle
import android.os.SystemClock
import app.model.ResourceUtils
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events: each call becomes one named Firebase Analytics event with its
 * parameters as strings.
 */
object AnalyticsTracker {

    /**
     * Null means no page session is open.
     */
    private var pageKey: String? = null
    /**
     * Milliseconds from elapsedRealtime, which does not jump when the wall clock is changed.
     */
    private var pageEnteredAt = 0L

    internal fun send(event: String, vararg params: Pair<String, Any?>) {
        // Each value goes in as text: position 3 becomes "3", true becomes "true", and a null
        // value is stored as a null string.
        val bundle = Bundle().apply { params.forEach { (key, value) -> putString(key, value?.toString()) } }
        FirebaseAnalytics.getInstance(ResourceUtils.getContext()).logEvent(event, bundle)
    }

    fun logEvent(name: String, value: String? = null) = send(name, "value" to value)

    /**
     * The event is named by the first non-null of name, event and entry. For example,
     * trackEvent(entry = "home", event = "banner") sends an event "banner" with both as
     * parameters; name itself is never a parameter.
     */
    fun trackEvent(entry: String? = null, event: String? = null, name: String? = null) =
        send(name ?: event ?: entry ?: "", "entry" to entry, "event" to event)

    fun trackGame(gameKind: Any?) = send("game", "game_kind" to gameKind)

    fun trackDeposit(channel: String, amount: String) = send("deposit", "channel" to channel, "amount" to amount)

    fun trackDiscount(position: Int) = send("discount_tab", "position" to position)

    fun trackCategoryShown(position: Int, title: String) =
        send("category_shown", "position" to position, "title" to title)

    fun trackBottomNavigationClick(order: Int, itemId: Int, title: String, isClick: Boolean = true) =
        send("bottom_navigation", "order" to order, "item_id" to itemId, "title" to title, "click" to isClick)

    fun trackDrawerClosed() = send("drawer_closed")

    /** Opens a page session; [closePageEnterSession] ends it and logs how long the page was shown. */
    fun trackPage(as_router: String?, isClick: Boolean = false) {
        send("page", "as_router" to as_router, "click" to isClick)
        // Replaces any open session without sending a page_leave for it.
        pageKey = as_router
        pageEnteredAt = SystemClock.elapsedRealtime()
    }

    fun closePageEnterSession() {
        val page = pageKey ?: return
        // Entering at 10000 ms and leaving at 13500 ms gives duration_ms "3500".
        send("page_leave", "as_router" to page, "duration_ms" to SystemClock.elapsedRealtime() - pageEnteredAt)
        pageKey = null
    }

    fun gameTracker(gameType: Any?, appName: Any?, productType: Any?) =
        send("game_open", "game_type" to gameType, "app_name" to appName, "product_type" to productType)

    /**
     * Returns the GameTracker object itself, so both routes reach the same send.
     */
    val gameTracker: GameTracker get() = GameTracker

    object GameTracker {
        fun track(name: String) = send(name)

        fun track(name: String, value: String) = send(name, "value" to value)

        fun trackEvent(name: String) = send(name)

        fun trackGameClick(gameKind: Any?) = send("game_click", "game_kind" to gameKind)

        /**
         * Shares the game_click name with the one-argument overload and adds tab, game type and
         * app name.
         */
        fun trackGameClick(tabType: Any?, gameType: Any?, appName: Any?, gameKind: Any?) =
            send("game_click", "tab" to tabType, "game_type" to gameType, "app_name" to appName, "game_kind" to gameKind)

        fun trackLeftDrawerOpen() = send("left_drawer_open")

        fun trackRightDrawerOpen() = send("right_drawer_open")

        fun trackDrawerClosed() = send("drawer_closed")

        fun trackOrder(order: Any?) = send("home_order", "order" to order)

        fun trackGetDefaultData(data: Any?) = send("default_data", "data" to data)

        fun trackActivityShown(name: String?, image: String?) = send("activity_shown", "name" to name, "image" to image)

        fun setUserProperties(userId: Any?, currency: Any?, agent: Any?, role: Any?) =
            send("user_properties", "user_id" to userId, "currency" to currency, "agent" to agent, "role" to role)
    }
}
