// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on the socket closing.
package pomelo.websocket;

public interface OnCloseHandler {
    void onClose(PomeloClient client, int code, String reason, boolean remote);
}
