/*
 * Resolves a notification's background and text colors, treating 0 as unset and substituting the
 * caller's default.
 */
package app.ui.notification;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

/** Notification color selection. */
public final class NotificationColors {
    public static int backgroundOrDefault(
            @NonNull AHNotification notification,
            @ColorInt int defaultColor
    ) {
        // 0 is fully transparent black, so a notification can never get that exact color; it
        // always falls back to defaultColor.
        int n = notification.getBackgroundColor();
        return n == 0 ? defaultColor : n;
    }

    public static int textOrDefault(
            @NonNull AHNotification notification,
            @ColorInt int defaultColor
    ) {
        int t = notification.getTextColor();
        return t == 0 ? defaultColor : t;
    }
}
