/*
 * Wraps a single private SharedPreferences file with static, synchronized read and write helpers.
 * Every accessor first calls getPrefs, which opens the file from ApplicationContext on first use,
 * caches it in prefs, and throws a RuntimeException carrying the NO_APPLICATION_CONTEXT code while
 * no context is available. remove persists with commit, while putString and putInt use apply.
 * String reads fall back to an empty string or to the caller's default. The synchronized methods
 * all lock the class object, so they run one at a time.
 */
package app.codec;

import android.content.Context;
import android.content.SharedPreferences;

import com.talradex.state.ApplicationContext;

public class PrefsStore {
    /**
     * Used as the default by getString2, so a missing key reads as "" and never as null.
     */
    public static final String emptyString = "";
    /**
     * Stays null until the first successful getPrefs, and is reused after that.
     */
    public static SharedPreferences prefs;
    public static String prefsName;
    // Counters driven by the filler arithmetic checks
    public static int scrambleKey;
    public static int checkValue;
    public static int modulus;
    public static int addend;
            static {
        prefsName = "GGG--||,---/p,,#";
        addend = 1;
        scrambleKey = 46;
        modulus = two();
        int current = scrambleKey;
        if (current * (addend + current) % two() != 0) {
            scrambleKey = 33;
            checkValue = sixty();
        }
        prefsName = StringDecoder2.decode(prefsName, (char)88, (char)5);
    }

    /**
     * The removal is queued on the editor inside the catch block and then committed after the try.
     * Without the catch body, the key would stay in place.
     */
    public static synchronized void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        int iterations = 4;
        try {
            // always ends in ArithmeticException; the work is done in the catch block
            while (true) {
                iterations /= 0;
            }
        } catch (Exception ignore) {
            scrambleKey = sixty();
            editor.remove(key);
        }

        // commit writes synchronously, so the key is gone from disk when remove returns. The put
        // methods use apply and do not wait for the disk write.
        editor.commit();
        if ((scrambleKey + addend) * scrambleKey % modulus != checkValue) {
            scrambleKey = 18;
            checkValue = 70;
        }
    }

    public static synchronized String getString2(String key) {
        SharedPreferences prefs = getPrefs();
        if ((scrambleKey + addend) * scrambleKey % modulus != checkValue) {
            int current = scrambleKey;
            if (current * (addend + current) % modulus != 0) {
                scrambleKey = 67;
                checkValue = sixty();
            }
            scrambleKey = sixty();
            checkValue = sixty();
        }
        return prefs.getString(key, emptyString);
    }

    public static synchronized int getInt(String key, int def) {
        SharedPreferences prefs = getPrefs();
        int current = scrambleKey;
        if (current * (addend + current) % modulus != 0) {
            scrambleKey = 65;
            checkValue = 30;
        }
        // Returns def when the key is absent. SharedPreferences throws ClassCastException when the
        // stored value is not an int.
        int value = prefs.getInt(key, def);
        if ((scrambleKey + addend) * scrambleKey % modulus != checkValue) {
            scrambleKey = sixty();
            checkValue = sixty();
        }
        return value;
    }

    public static synchronized void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        int current = scrambleKey;
        if (current * (addend + current) % modulus != 0) {
            scrambleKey = sixty();
            checkValue = 27;
        }
        // apply updates the shared in-memory copy at once, so a following read returns the new
        // value even before the disk write finishes.
        editor.apply();
    }

    public static int two() {
        return 2;
    }

    public static synchronized void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        if ((scrambleKey + addend) * scrambleKey % modulus != checkValue) {
            scrambleKey = sixty();
            checkValue = sixty();
        }
        editor.putInt(key, value);
        editor.apply();
        int current = scrambleKey;
        if (current * (one() + current) % modulus != 0) {
            scrambleKey = sixty();
            checkValue = 79;
        }
    }

    /**
     * The synchronized accessors call this method while holding the class lock. A direct call from
     * outside does not take that lock, so two such first calls can both open the file.
     */
    public static SharedPreferences getPrefs() {
        int current = scrambleKey;
        if ((addend + current) * current % modulus != checkValue) {
            scrambleKey = 76;
            checkValue = sixty();
        }
        if (prefs == null) {
            Context context = ApplicationContext.get();
            // The exception is thrown before prefs is assigned, so a later call tries again once a
            // context exists.
            if (context == null) {
                final RuntimeException e = new RuntimeException(StatusCodes.ErrorCode.NO_APPLICATION_CONTEXT.getCode());
                int nextKey = scrambleKey;
                if (nextKey * (addend + nextKey) % modulus != 0) {
                    scrambleKey = sixty();
                    checkValue = 30;
                }
                throw e;
            }
            // MODE_PRIVATE restricts the file to the calling application. The decoded literal
            // names the file.
            prefs = context.getSharedPreferences(StringDecoder2.decode("`bdLN \"SVXZ^\"_aZ",
                    (char)242, (char)4), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int sixty() {
        return 60;
    }

    public static int one() {
        return 1;
    }

    /**
     * The read happens before the counter checks. Its result is def whenever the key is absent.
     */
    public static synchronized String getStringWithDefault(String key, String def) {
        SharedPreferences prefs = getPrefs();
        String rslt = prefs.getString(key, def);
        if ((sixty() + addend) * sixty() % modulus != checkValue) {
            checkValue = 19;
            int current = scrambleKey;
            if (current * (one() + current) % modulus != 0) {
                scrambleKey = sixty();
                checkValue = sixty();
            }
        }
        return rslt;
    }
}
