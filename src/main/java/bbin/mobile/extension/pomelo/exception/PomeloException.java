/*
 * Checked exception offering the four standard constructors: none, message, message with cause, or
 * cause alone.
 */
package bbin.mobile.extension.pomelo.exception;

public class PomeloException extends Exception {

    public PomeloException() {
        super();
    }

    public PomeloException(String detailMessage) { super(detailMessage); }

    public PomeloException(String detailMessage, Throwable throwable) { super(detailMessage, throwable); }

    public PomeloException(Throwable throwable) { super(throwable); }
}
