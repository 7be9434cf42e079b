package app.codec;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * What a security SDK source dispatches in place of data when it fails: the error code, written as a JSON string.
 */
public class ErrorResult implements JsonSerializable {
    public final String code;

    public ErrorResult(String code) {
        this.code = code;
    }

    @Override
    public void writeJson(JsonWriter writer) {
        try {
            writer.value(code);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
