// The Pomelo websocket client that app/events/GameManager.kt uses: a Pomelo client over an OkHttp websocket. connect()
// opens the socket and sends the handshake; after the server's reply (code 200) it acknowledges,
// sends heartbeats at the interval the server gave, reports each heartbeat round trip as a ping,
// matches responses to requests by id and hands pushes to the handler registered for their route.
package pomelo.websocket;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import pomelo.exception.PomeloException;
import pomelo.protocol.PomeloMessage;
import pomelo.utils.TLSSocketFactory;

public class PomeloClient {
    private final URI uri;
    /**
     * Handlers of requests awaiting their response, keyed by request id; an entry leaves when its
     * response arrives.
     */
    private final Map<Integer, OnDataHandler> pending = new ConcurrentHashMap<>();
    /**
     * One push handler per route; calling on() again for a route replaces the earlier handler.
     */
    private final Map<String, OnDataHandler> routes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private TLSSocketFactory socketFactory;
    private OnHandshakeSuccessHandler onHandshakeSuccessHandler;
    private OnErrorHandler onErrorHandler;
    private OnKickHandler onKickHandler;
    private OnCloseHandler onCloseHandler;
    private OnPingHandler onPingHandler;
    private volatile WebSocket socket;
    private volatile boolean handshaken;
    private volatile boolean closedByClient;
    /**
     * Stays 0 until the first heartbeat is sent, which is how a server heartbeat arriving before
     * then produces no ping.
     */
    private volatile long heartbeatSentAt;
    private ScheduledExecutorService heartbeat;

    public PomeloClient(URI uri) {
        this.uri = uri;
    }

    public void setSocketFactory(TLSSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public void setOnHandshakeSuccessHandler(OnHandshakeSuccessHandler handler) {
        onHandshakeSuccessHandler = handler;
    }

    public void setOnErrorHandler(OnErrorHandler handler) {
        onErrorHandler = handler;
    }

    public void setOnKickHandler(OnKickHandler handler) {
        onKickHandler = handler;
    }

    public void setOnCloseHandler(OnCloseHandler handler) {
        onCloseHandler = handler;
    }

    public void setOnPingHandler(OnPingHandler handler) {
        onPingHandler = handler;
    }

    /** Registers the handler for messages the server pushes on route. */
    public void on(String route, OnDataHandler handler) {
        routes.put(route, handler);
    }

    /** Sends a request; handler gets the response with the same id. */
    public void request(String route, String body, OnDataHandler handler) throws PomeloException {
        WebSocket ws = socket;
        // A request made before the handshake reply, or after onClosed or onFailure reset
        // handshaken, throws rather than queueing.
        if (ws == null || !handshaken) {
            throw new PomeloException("Pomelo client is not connected: " + route);
        }
        int id = nextId.incrementAndGet();
        // The handler is stored before sending, so a response arriving at once on the listener
        // thread finds it.
        pending.put(id, handler);
        byte[] message = PomeloMessage.encodeMessage(id, PomeloMessage.TYPE_REQUEST, route, body);
        ws.send(ByteString.of(PomeloMessage.encodePackage(PomeloMessage.PKG_DATA, message)));
    }

    public void connect() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (socketFactory != null) {
            // A factory is used only when one was set, paired with the platform's default trust
            // manager; otherwise OkHttp's default TLS setup applies.
            builder.sslSocketFactory(socketFactory, defaultTrustManager());
        }
        // Cleared before the new socket opens, so a later close reports remote = true unless
        // close() is called again.
        closedByClient = false;
        socket = builder.build().newWebSocket(new Request.Builder().url(uri.toString()).build(), new Listener());
    }

    public void close() {
        // Set before the close so onClosed reports it as local; 1000 is the normal-closure code.
        closedByClient = true;
        stopHeartbeat();
        WebSocket ws = socket;
        if (ws != null) {
            ws.close(1000, null);
        }
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store, and the
            // first X509TrustManager found is returned. Any failure, the own "No X509TrustManager"
            // one included, leaves connect() wrapped in IllegalStateException.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * synchronized with stopHeartbeat, so at most one executor is held in heartbeat at a time; a
     * previous timer is always stopped first.
     */
    private synchronized void startHeartbeat(WebSocket ws, int seconds) {
        stopHeartbeat();
        // A heartbeat of 0, or none in the handshake reply, means no timer. With 30, the first
        // heartbeat goes out after 30 seconds and then every 30.
        if (seconds <= 0) {
            return;
        }
        heartbeat = Executors.newSingleThreadScheduledExecutor();
        heartbeat.scheduleAtFixedRate(() -> {
            // The send time is stored before sending, and the next heartbeat package received is
            // measured against the latest one sent.
            heartbeatSentAt = System.currentTimeMillis();
            ws.send(ByteString.of(PomeloMessage.encodePackage(PomeloMessage.PKG_HEARTBEAT, null)));
        }, seconds, seconds, TimeUnit.SECONDS);
    }

    private synchronized void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.shutdownNow();
            heartbeat = null;
        }
    }

    private void fail(Exception e) {
        OnErrorHandler handler = onErrorHandler;
        if (handler != null) {
            handler.onError(this, e);
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // The handshake is the first package on the socket; the server answers with a
            // handshake package of its own, handled below.
            String handshake = "{\"sys\":{\"type\":\"java-websocket\",\"version\":\"0.1\"},\"user\":{}}";
            webSocket.send(ByteString.of(PomeloMessage.encodePackage(PomeloMessage.PKG_HANDSHAKE,
                    handshake.getBytes(StandardCharsets.UTF_8))));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            byte[] data = bytes.toByteArray();
            int offset = 0;
            try {
                // One websocket frame can carry several packages back to back: 03 00 00 00 03 00
                // 00 00 is two heartbeats, at offsets 0 and 4. Fewer than four leftover bytes are
                // skipped, and only JSONException is routed to fail.
                while (offset + 4 <= data.length) {
                    int length = ((data[offset + 1] & 0xff) << 16) | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
                    byte[] body = new byte[length];
                    System.arraycopy(data, offset + 4, body, 0, length);
                    handle(webSocket, data[offset] & 0xff, body);
                    offset += 4 + length;
                }
            } catch (JSONException e) {
                fail(e);
            }
        }

        private void handle(WebSocket webSocket, int type, byte[] body) throws JSONException {
            switch (type) {
                case PomeloMessage.PKG_HANDSHAKE: {
                    JSONObject reply = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    // A code other than 200, or none, which optInt reads as 0, ends here without
                    // an ack or a heartbeat. handshaken then stays false, so request() keeps
                    // throwing.
                    if (reply.optInt("code") != 200) {
                        fail(new PomeloException("Handshake failed with code " + reply.optInt("code")));
                        return;
                    }
                    webSocket.send(ByteString.of(PomeloMessage.encodePackage(PomeloMessage.PKG_HANDSHAKE_ACK, null)));
                    JSONObject sys = reply.optJSONObject("sys");
                    startHeartbeat(webSocket, sys == null ? 0 : sys.optInt("heartbeat"));
                    // Set before the success handler runs, so that handler may already call
                    // request().
                    handshaken = true;
                    OnHandshakeSuccessHandler handler = onHandshakeSuccessHandler;
                    if (handler != null) {
                        handler.onSuccess(PomeloClient.this, reply);
                    }
                    break;
                }
                case PomeloMessage.PKG_HEARTBEAT: {
                    OnPingHandler handler = onPingHandler;
                    long sentAt = heartbeatSentAt;
                    if (handler != null && sentAt > 0) {
                        handler.onPing(PomeloClient.this, (int) (System.currentTimeMillis() - sentAt));
                    }
                    break;
                }
                case PomeloMessage.PKG_DATA: {
                    PomeloMessage.Message message = PomeloMessage.decodeMessage(body);
                    // decodeMessage leaves route null only for responses, so a response is matched
                    // by id and removed, calling its handler once, while pushes go to their route
                    // handler. An unknown id or route is dropped.
                    OnDataHandler handler = message.getRoute() == null
                            ? pending.remove(message.getId()) : routes.get(message.getRoute());
                    if (handler != null) {
                        handler.onData(message);
                    }
                    break;
                }
                case PomeloMessage.PKG_KICK: {
                    String text = new String(body, StandardCharsets.UTF_8);
                    // An empty kick body becomes an empty object, handed over as a message with id
                    // 0 and no route.
                    JSONObject reason = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                    OnKickHandler handler = onKickHandler;
                    if (handler != null) {
                        handler.onKick(PomeloClient.this, new PomeloMessage.Message(0, null, reason));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with the same code and reason, after which OkHttp calls
            // onClosed.
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            stopHeartbeat();
            handshaken = false;
            OnCloseHandler handler = onCloseHandler;
            if (handler != null) {
                // remote is true unless close() on this client started the close.
                handler.onClose(PomeloClient.this, code, reason, !closedByClient);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            stopHeartbeat();
            handshaken = false;
            fail(t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }
}
