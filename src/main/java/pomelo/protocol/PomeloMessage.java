// Part of the Pomelo websocket client that app/events/GameManager.kt uses: the Pomelo wire format.
// A package is a type byte, a 3-byte big-endian length and a body; a data package body is a message:
// a flag byte (message type << 1), a base-128 id for requests and responses, a length-prefixed route
// for requests, notifies and pushes, then the JSON body.
package pomelo.protocol;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Static helpers only, with a private constructor. The package layer frames any byte body with a
 * type and a length, and the message layer builds or parses the body of a PKG_DATA package.
 */
public final class PomeloMessage {
    public static final int PKG_HANDSHAKE = 1;
    public static final int PKG_HANDSHAKE_ACK = 2;
    public static final int PKG_HEARTBEAT = 3;
    public static final int PKG_DATA = 4;
    public static final int PKG_KICK = 5;

    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_NOTIFY = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_PUSH = 3;

    private PomeloMessage() {
    }

    /** A decoded message; route is null for a response, id is 0 for a push. */
    public static final class Message {
        private final int id;
        private final String route;
        private final JSONObject bodyJson;

        public Message(int id, String route, JSONObject bodyJson) {
            this.id = id;
            this.route = route;
            this.bodyJson = bodyJson;
        }

        public int getId() {
            return id;
        }

        public String getRoute() {
            return route;
        }

        public JSONObject getBodyJson() {
            return bodyJson;
        }
    }

    public static byte[] encodePackage(int type, byte[] body) {
        int length = body == null ? 0 : body.length;
        byte[] out = new byte[4 + length];
        out[0] = (byte) type;
        // The length goes big-endian into three bytes, so a 300-byte body gives 0x00 0x01 0x2C.
        // Bits above 24 are dropped, so bodies must stay under 16,777,216 bytes. A null body gives
        // a bare 4-byte header, as heartbeats and the handshake ack use.
        out[1] = (byte) (length >> 16);
        out[2] = (byte) (length >> 8);
        out[3] = (byte) length;
        if (length > 0) {
            System.arraycopy(body, 0, out, 4, length);
        }
        return out;
    }

    public static int packageType(byte[] data) {
        return data[0] & 0xff;
    }

    public static byte[] packageBody(byte[] data) {
        // Reads the length back from the header and copies just that many bytes after it; bytes
        // past one package are ignored.
        int length = ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
        byte[] body = new byte[length];
        System.arraycopy(data, 4, body, 0, length);
        return body;
    }

    public static byte[] encodeMessage(int id, int type, String route, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type << 1);
        if (type == TYPE_REQUEST || type == TYPE_RESPONSE) {
            int value = id;
            // The id goes out base-128, low seven bits first, with 0x80 set on every byte but the
            // last. Id 300 writes 0xAC 0x02, and id 0 still writes one 0x00 byte because the loop
            // runs once.
            do {
                int b = value & 0x7f;
                value >>>= 7;
                out.write(value != 0 ? b | 0x80 : b);
            } while (value != 0);
        }
        if (type != TYPE_RESPONSE) {
            byte[] routeBytes = route.getBytes(StandardCharsets.UTF_8);
            // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the route length
            // field holds at most 255.
            out.write(routeBytes.length);
            out.write(routeBytes, 0, routeBytes.length);
        }
        byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(bodyBytes, 0, bodyBytes.length);
        return out.toByteArray();
    }

    public static Message decodeMessage(byte[] data) throws JSONException {
        int offset = 0;
        int flag = data[offset++] & 0xff;
        // Bit 0 and the bits above the three type bits are ignored.
        int type = (flag >> 1) & 0x07;
        int id = 0;
        if (type == TYPE_REQUEST || type == TYPE_RESPONSE) {
            int shift = 0;
            int b;
            do {
                b = data[offset++] & 0xff;
                // Reverses the encoding: 0xAC 0x02 gives 44 | (2 << 7) = 300.
                id |= (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
        }
        String route = null;
        if (type != TYPE_RESPONSE) {
            int length = data[offset++] & 0xff;
            route = new String(data, offset, length, StandardCharsets.UTF_8);
            offset += length;
        }
        String body = new String(data, offset, data.length - offset, StandardCharsets.UTF_8);
        // An empty body becomes an empty JSONObject. Anything else must parse as a JSON object, or
        // JSONException reaches the caller.
        return new Message(id, route, body.isEmpty() ? new JSONObject() : new JSONObject(body));
    }
}
