package app.codec;

import android.util.JsonWriter;

/**
 * What the security SDK's records (JsonList, JsonPair, MeasurementRecord, the sensor and package readers) have in
 * common: each writes itself to a JsonWriter.
 */
public interface JsonSerializable {
    void writeJson(JsonWriter writer);
}
