package app.codec;

/**
 * The security SDK's error codes that CodecState reports; a code is the constant's name.
 */
public final class Errors {

    public enum ErrorCode {
        INVALID_INPUT,
        NULL_VALUE;

        public String getCode() {
            return name();
        }
    }
}
