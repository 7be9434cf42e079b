package app.codec;

/**
 * Receives what a security SDK source (e.g. a SensorStream) produces.
 */
public interface EventDispatcher<T> {
    void dispatch(T event);
}
