// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on a heartbeat round trip, in milliseconds.
package pomelo.websocket;

public interface OnPingHandler {
    void onPing(PomeloClient client, int ping);
}
