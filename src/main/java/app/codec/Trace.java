package app.codec;

import android.os.Build;

/**
 * Whether the system's tracing is on (android.os.Trace, API 29 and up; off below).
 */
public final class Trace {

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && android.os.Trace.isEnabled();
    }
}
