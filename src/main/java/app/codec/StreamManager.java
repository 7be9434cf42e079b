package app.codec;

import java.util.Collection;

/**
 * Releases the security SDK's open streams.
 */
public final class StreamManager {

    /** Closes every value that can be closed; one that fails to close doesn't keep the others open. */
    public static void releaseAll(Collection<?> values) {
        for (Object value : values) {
            if (value instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) value).close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
