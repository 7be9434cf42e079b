package app.codec;

import android.content.Context;
import android.os.Build;

/**
 * Device facts the security SDK adds to its error reports.
 */
public final class DeviceFeatures {

    /** The device and system the app runs on, e.g. " [Google Pixel 7, Android 14 (API 34), com.game6.in.r1]". */
    public static String getDeviceInfo(Context context) {
        return " [" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), " + context.getPackageName() + "]";
    }
}
