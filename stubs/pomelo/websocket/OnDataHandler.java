// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on a reply to a request, or a message the server pushes on a route.
package pomelo.websocket;

import pomelo.protocol.PomeloMessage;

public interface OnDataHandler {
    void onData(PomeloMessage.Message message);
}
