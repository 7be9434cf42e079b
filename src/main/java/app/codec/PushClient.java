package app.codec;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The security SDK's push registration. No push vendor is reachable here (see the app's PushNotificationHelper
 * stand-in), so registering keeps the sender id with this client and nothing is ever pushed.
 */
public final class PushClient {

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    /** The sender ids registered in this process. */
    public static final Set<String> senderIds = new CopyOnWriteArraySet<>();

    /** Registers and tells the callback how it went. */
    public static void register(Context context, String senderId, Callback callback) {
        senderIds.add(senderId);
        callback.onSuccess();
    }

    /** Registers at once. */
    public static void registerNow(Context context, String senderId) {
        senderIds.add(senderId);
    }
}
