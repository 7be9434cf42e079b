package app.codec;

/**
 * The security SDK's error codes that PushRegistrar logs; a code is the constant's name.
 */
public final class ErrorCodes {

    public enum ErrorCode {
        REGISTRATION_FAILED;

        public String getCode() {
            return name();
        }
    }
}
