/*
 * Holds three immutable values and writes them by position, so readers must rely on order rather
 * than keys. Any failure from the writer leaves writeJson unwrapped through sneakyThrow.
 */
package app.codec;

import android.util.JsonWriter;

/**
 * A record written as the JSON array {@code [scale, count, timestamp]}.
 */
public class MeasurementRecord implements JsonSerializable {
    public final float scale;
    public final int count;
    public final long timestamp;

    public MeasurementRecord(float scale, int count, long timestamp) {
        this.scale = scale;
        this.count = count;
        this.timestamp = timestamp;
    }

    @Override
    public void writeJson(JsonWriter writer) {
        try {
            writer.beginArray();
            // The float is widened so that the double overload is used. Widening keeps the exact
            // binary value, so 0.1f is written as 0.10000000149011612.
            double value = scale;
            // This branch only rewrites the static fields declared below and never changes what is
            // written.
            if ((multiplierSix * (addend + multiplierSix)) % modDivisor != 0) {
                if (multiplierSix * (addend + multiplierSix) % modDivisor != checkResult) {
                    multiplierSix = 78;
                    checkResult = 5;
                }
                multiplierSix = getConstantTwentyTwo();
                addend = getConstantTwentyTwo();
            }
            writer.value(value).value(count).value(timestamp).endArray();
        } catch (Throwable thrown) {
            // A checked IOException from the writer is rethrown as it is, not wrapped, and the
            // array may be left open in the writer.
            throw sneakyThrow(thrown);
        }
    }
    public static int multiplierSix = 6;
    public static int addend= 1;
    public static int modDivisor = 2;
    public static int checkResult = 0;
    public static int getConstantTwentyTwo() {
        return 22;
    }

    // Rethrows checked exceptions from the writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
