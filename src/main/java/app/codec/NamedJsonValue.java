package app.codec;

import android.util.JsonWriter;

/**
 * What a security SDK source dispatches when it has data (a sensor stream's batch): the value, written as it is.
 */
public class NamedJsonValue implements JsonSerializable {
    public final JsonSerializable value;

    public NamedJsonValue(JsonSerializable value) {
        this.value = value;
    }

    @Override
    public void writeJson(JsonWriter writer) {
        value.writeJson(writer);
    }
}
