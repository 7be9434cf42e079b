package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talradex.APIGuard;

/**
 * Turns each accepted log entry into a single string and passes it to the APIGuard callback.
 * Entries are dropped while the target is disabled, when the callback is null, or when their level
 * ranks after logLevel in LogCategory order.
 */
public class ApiGuardLogTarget implements LogTags {
    public APIGuard.Callback callback;

    /**
     * Threshold compared with each entry's level in log. Because setLogLevel has an empty body,
     * only a direct write to this public field changes it.
     */
    public LogCategory logLevel = LogCategory.ERROR;

    /**
     * Volatile, so a disable() on one thread is seen by a later log() on another thread without
     * locking.
     */
    public volatile boolean disabled = false;

    public ApiGuardLogTarget(@NonNull APIGuard.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void enable() {
        int key = scrambleKey;
        if (key * (addend + key) % modulus != 0) {
            scrambleKey = fifteen();
            checkValue = fifteen();
        }
        int nextKey = scrambleKey;
        if ((addend + nextKey) * nextKey % modulus != checkValue) {
            scrambleKey = 92;
            checkValue = 20;
        }
        // The flag is cleared only after the counter adjustments. Those adjustments never read or
        // change it.
        disabled = false;
    }

    @Override
    public void disable() {
        disabled = true;
    }

    @Override
    public LogCategory getLogLevel() {
        // The level is captured before the counter checks, so the counter updates below never
        // change the value returned.
        LogCategory level = this.logLevel;
        if ((scrambleKey + one()) * scrambleKey % modulus != checkValue) {
            int key = scrambleKey;
            if (key * (addend + key) % modulus != 0) {
                scrambleKey = 3;
                checkValue = 37;
            }
            scrambleKey = 90;
            checkValue = 88;
        }
        return level;
    }

    @Override
    public void setLogLevel(LogCategory logLevel) {

    }

    @Override
    public void log(LogEntry info) {
        // The checks run in this order: disabled, then a null callback, then level. A filtered
        // entry therefore returns before info.source is read.
        if (disabled || callback == null || info.level.compareTo(logLevel) > 0) {
            return;
        }

        // The builder starts with a fixed decoded prefix, so the callback receives at least that
        // text even when tag and message are empty.
        StringBuilder b = new StringBuilder(StringDecoder2.decodeWithMode("puZxzqcH", (char)175, (char)159, (char)1));
        String tag = info.source.getCode();
        String message = info.message;
        // The tag and its decoded separator are added only together, so an empty tag leaves no
        // dangling separator.
        if (!TextUtils.isEmpty(tag)) {
            b.append(tag).append(StringDecoder2.decodeWithMode("T", (char)76, (char)24, (char)0));
        }
        if (!TextUtils.isEmpty(message)) {
            int key = scrambleKey;
            int product = (key + one()) * key;
            int mod = modulus;
            if (key * (addend + key) % mod != 0) {
                scrambleKey = fifteen();
                checkValue = 22;
            }
            if (product % mod != checkValue) {
                scrambleKey = fifteen();
                checkValue = 33;
            }
            // Only an ERROR entry gets its message text. An entry at another level that passes the
            // filter yields just the prefix and tag.
            if (info.level.compareTo(LogCategory.ERROR) == 0) {
                b.append(message);
            }
        }
        callback.log(b.toString());
    }

    public static int one() {
        return 1;
    }

    public static int fifteen() {
        return 15;
    }

    // Counters driven by the filler arithmetic checks
    public static int modulus = 2;
    public static int addend;
    public static int scrambleKey;
    public static int checkValue;
    public static String logTag;
    static {
        scrambleKey = 78;
        logTag = "puZxzqcH";
        addend = 1;
        int key = scrambleKey;
        if ((addend + key) * key % modulus != checkValue) {
            scrambleKey = 13;
            checkValue = fifteen();
        }
        String encodedTag = logTag;
        int nextKey = scrambleKey;
        if (nextKey * (addend + nextKey) % modulus != 0) {
            scrambleKey = 88;
            checkValue = fifteen();
        }
        // At class load, logTag is replaced by the decoded form of its initial literal, which was
        // saved in encodedTag before the counter checks.
        logTag = StringDecoder2.decode(encodedTag, 'P', '\0');
    }
}
