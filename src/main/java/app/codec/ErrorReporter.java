package app.codec;

import android.util.Log;

/**
 * Reports an error of the security SDK to the Android log, tagged with its category.
 */
public final class ErrorReporter {

    public static void report(LogTags.LogCategory category, String message) {
        Log.e(category.name(), message);
    }
}
