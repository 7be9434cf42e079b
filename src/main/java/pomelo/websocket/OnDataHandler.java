// Part of the Pomelo websocket client that app/events/GameManager.kt uses: called on a reply to a request, or a message the server pushes on a route.
package pomelo.websocket;

import pomelo.protocol.PomeloMessage;

public interface OnDataHandler {
    void onData(PomeloMessage.Message message);
}
