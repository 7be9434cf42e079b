package bbin.mobile.extension.otp;

/**
 * Exception with a message and an optional cause.
 */
public class OtpSourceException extends Exception {
    public OtpSourceException(String message) {
        super(message);
    }
    public OtpSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
