package app.codec;

/**
 * The security SDK's error codes that the sensor streams dispatch; a code is the constant's name.
 */
public final class Constants {

    public enum ErrorCode {
        SENSOR_UNAVAILABLE;

        public String getCode() {
            return name();
        }
    }
}
