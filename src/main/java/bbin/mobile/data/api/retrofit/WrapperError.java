/*
 * Error value carrying a numeric code, a server status code and a message, and it can be thrown
 * because it is a RuntimeException. Two of its fields are mapped from JSON keys by Gson
 * annotations. Equality and hashing use only these three fields.
 */
package bbin.mobile.data.api.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WrapperError extends RuntimeException {
    /**
     * This field has no JSON mapping. It stays 0 unless the three-argument constructor or the
     * setter sets it.
     */
    public int errorCode;
    @Expose
    @SerializedName("status_code")
    public String statusCode;
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * The exact-class check means a subclass instance never equals a WrapperError. Both string
     * fields are compared null-safely, and Throwable state such as the cause and stack trace is
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result;
        boolean messagesEqual;
        if (this == obj) {
            return true;
        }
        if (obj == null || WrapperError.class != obj.getClass()) {
            return false;
        }
        WrapperError wrapperError = (WrapperError) obj;
        if (this.errorCode != wrapperError.errorCode) {
            return false;
        }
        String statusCode = this.statusCode;
        if (statusCode != null ? !statusCode.equals(wrapperError.statusCode) : wrapperError.statusCode != null) {
            return false;
        }
        String message = this.message;
        if (message != null) {
            messagesEqual = message.equals(wrapperError.message);
        } else if (wrapperError.message == null) {
            messagesEqual = true;
        } else {
            result = false;
            return result;
        }
        result = messagesEqual;
        return result;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Returns this field rather than Throwable's detail message, which is never passed to the
     * superclass constructor.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    /**
     * Uses the same fields as `equals`. For example, errorCode 2 with a null status and a null
     * message gives (2*31 + 0)*31 + 0 = 1922.
     */
    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String statusCode = this.statusCode;
        int messageHash = 0;
        int hashCode = (i + (statusCode != null ? statusCode.hashCode() : 0)) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return hashCode + messageHash;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public WrapperError(int errorCode, String statusCode, String message) {
        this.errorCode = errorCode;
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * Leaves errorCode at 0 and message null.
     */
    public WrapperError(String statusCode) {
        this.statusCode = statusCode;
    }
}
