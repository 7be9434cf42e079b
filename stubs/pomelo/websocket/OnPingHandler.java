// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on a heartbeat round trip, in milliseconds.
package pomelo.websocket;

public interface OnPingHandler {
    void onPing(PomeloClient client, int ping);
}
