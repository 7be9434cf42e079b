package app.codec;

import android.util.Log;

/**
 * The security SDK's logger, as PushRegistrar calls it: an error code (with its detail) goes to the Android log,
 * tagged with its category.
 */
public final class Logger {

    public static void log(LogTags.LogCategory category, ErrorCodes.ErrorCode code, String message) {
        Log.e(category.name(), code.getCode() + ": " + message);
    }

    public static void logEvent(LogTags.LogCategory category, ErrorCodes.ErrorCode code) {
        Log.e(category.name(), code.getCode());
    }
}
