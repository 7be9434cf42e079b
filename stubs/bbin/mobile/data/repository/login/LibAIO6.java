// Stand-in for the native library libAIO6 (GetLibStringUtil.getLoginString, loaded by UserRepository),
// which can't be had. It derives no hidden value: the login header is the text it is given.
package bbin.mobile.data.repository.login;

import android.content.Context;

public final class LibAIO6 {
    private LibAIO6() {}

    /** Stands in for System.loadLibrary("libAIO6"): nothing to load. */
    public static void load() {}

    public static String getLoginString(Context context, String str) {
        return str;
    }
}
