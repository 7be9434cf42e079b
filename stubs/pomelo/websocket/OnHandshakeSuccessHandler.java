// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on the end of the Pomelo handshake; handshake is the server's reply.
package pomelo.websocket;

import org.json.JSONObject;

public interface OnHandshakeSuccessHandler {
    void onSuccess(PomeloClient client, JSONObject handshake);
}
