/*
 * Holds an Android Context and answers lookups from shared session state. resolveOne ignores the
 * package name and wraps the SessionStore singleton's current value with wrapText; isReady only
 * updates static guard fields and reports false.
 */
package app.codec;

import android.content.Context;

import androidx.annotation.NonNull;

public class ContextElfProvider extends CommandRouter {
    public final Context context;
    public static int guardFactor2 = 39;
    public static int guardModulus2 = 2;
    public static int guardAddend2 = 1;

    public ContextElfProvider(Context context) {
        super(StringDecoder2.decodeChars3("", (char) 59, '\t', (char) 0));
        this.context = context;
    }

    @Override
    public boolean isReady() {
        // With the starting value 39, 39 * 40 = 1560 is even, so this branch is skipped.
        if ((guardFactor2 * (guardFactor2 + constantOne())) % constantTwo2() != 0) {
            guardFactor2 = 98;
            guardAddend2 = constantEightyThree();
            if ((guardFactor2 * (guardFactor2 + guardAddend2)) % guardModulus2 != 0) {
                guardFactor2 = 93;
                guardAddend2 = constantEightyThree();
            }
        }
        // Returns false whatever the guard fields hold.
        return false;
    }

    /**
     * The same package name never changes the result; only the SessionStore value does.
     */
    @NonNull
    @Override
    public JsonSerializable resolveOne(@NonNull String installedPackage) {
        SessionStore mgr = SessionStore.getInstance();
        var value = mgr.getValue();

        return wrapText(value);
    }

    public static int constantEightyThree() {
        return (1 + 82);
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo2() {
        return (constantOne() + constantOne());
    }
}
