/*
 * Writes two JsonSerializable values as a two-element JSON array, first then second, for example
 * [a, b]. A checked IOException from the writer is rethrown unchecked through sneakyThrow.
 */
package app.codec;

import android.util.JsonWriter;

import java.io.IOException;

public class JsonPair implements JsonSerializable {
    public static int opStateI = 0;

    public static int opStateJ = 1;

    public static int opStateK = 23;

    public static int opModulusD = 2;

    /**
     * Neither field is null-checked, yet writeJson calls writeJson on both, so each must be
     * non-null by then.
     */
    public final JsonSerializable first;
    public final JsonSerializable second;

    public JsonPair(JsonSerializable first, JsonSerializable second) {
        this.first = first;
        this.second = second;
    }

    public static int seedFor62() {
        return 0x003E;
    }

    @Override
    public void writeJson(JsonWriter writer) {
        try {
            writer.beginArray();
            first.writeJson(writer);
            second.writeJson(writer);
            writer.endArray();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
