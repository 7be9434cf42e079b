// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on the socket closing.
package pomelo.websocket;

public interface OnCloseHandler {
    void onClose(PomeloClient client, int code, String reason, boolean remote);
}
