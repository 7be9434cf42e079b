// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on a transport failure.
package pomelo.websocket;

public interface OnErrorHandler {
    void onError(PomeloClient client, Exception e);
}
