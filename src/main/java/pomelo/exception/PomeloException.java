/*
 * Defines a checked exception that callers must declare or catch, with an optional message and
 * cause.
 */
package pomelo.exception;

/**
 * Top level Pomelo Exception class.
 */
public class PomeloException extends Exception {
    public PomeloException() {}

    public PomeloException(String m) {
        super(m);
    }

    public PomeloException(String m, Throwable e) {
        super(m, e);
    }
}
