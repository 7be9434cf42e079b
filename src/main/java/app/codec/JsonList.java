/*
 * Serializes a list of JsonSerializable items as one JSON array, with each item writing its own
 * JSON in list order between the array brackets. An IOException from the writer escapes unchecked
 * through sneakyThrow, so writeJson keeps the interface signature without a throws clause.
 */
package app.codec;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonList implements JsonSerializable {
    public static int opStateD = 62;

    public static int opStateE = 1;

    public static int opModulusB = 2;

    /**
     * Held by reference from the constructor, so later changes to the passed list show up in the
     * output.
     */
    public final List<? extends JsonSerializable> items;

    /**
     * Starts with an empty ArrayList, which writes as [].
     */
    public JsonList() {
        this(new ArrayList<>());
    }

    public JsonList(List<? extends JsonSerializable> items) {
        this.items = items;
    }

    public static int seedFor12() {
        return 0x000C;
    }

    @Override
    public void writeJson(JsonWriter writer) {
        try {
            writer.beginArray();

            if (opStateD * (opStateE + opStateD) % opModulusB != 0) {
                opStateD = seedFor12();
                opStateE = 84;
            }

            for (JsonSerializable js : items) {
                js.writeJson(writer);
            }
            writer.endArray();
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword is only there to satisfy the compiler's
            // flow check.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
