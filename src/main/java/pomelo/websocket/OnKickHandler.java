// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on a kick package from the server; its body names the reason.
package pomelo.websocket;

import pomelo.protocol.PomeloMessage;

public interface OnKickHandler {
    void onKick(PomeloClient client, PomeloMessage.Message message);
}
