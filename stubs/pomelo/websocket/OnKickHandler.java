// Part of the stand-in for the Pomelo websocket client library (not served; the first commit reaches
// it through shortened names): called on a kick package from the server; its body names the reason.
package pomelo.websocket;

import pomelo.protocol.PomeloMessage;

public interface OnKickHandler {
    void onKick(PomeloClient client, PomeloMessage.Message message);
}
