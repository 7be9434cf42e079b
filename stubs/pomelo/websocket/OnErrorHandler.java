// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on a transport failure.
package pomelo.websocket;

public interface OnErrorHandler {
    void onError(PomeloClient client, Exception e);
}
