// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on the end of the Pomelo handshake; handshake is the server's reply.
package pomelo.websocket;

import org.json.JSONObject;

public interface OnHandshakeSuccessHandler {
    void onSuccess(PomeloClient client, JSONObject handshake);
}
