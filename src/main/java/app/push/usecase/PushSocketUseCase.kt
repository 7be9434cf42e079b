/*
 * Keeps a websocket to the web host's push endpoint, logs in on it with the session's sid, and
 * queues broadcast messages for callers to poll. connect() first calls stop(), then builds a new
 * client and calls login(), which sends the login frame once the socket is open and retries every
 * 300 ms while it is still connecting. Broadcasts are parsed into PushInnerData and appended to
 * messageList under a lock on this object, and pollMessage() removes them oldest first under the
 * same lock. The looping flag decides whether a close is left alone or triggers a reconnect.
 */
package app.push.usecase

import android.os.Handler
import app.di.AppConfig
import app.login.LoginRepository
import app.push.PushRepository
import bbin.mobile.data.api.push.PushStopRequest
import pomelo.utils.TLSSocketFactory
import bbin.mobile.extension.utils.AppCtrlUtils
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import java.net.URI
import java.net.URISyntaxException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import org.json.JSONException
import org.json.JSONObject

class PushSocketUseCase (private val userRepository: LoginRepository,
                                  private val pushRepo: PushRepository) {

    private var logTag = "PushInnerUseCase "
    /**
     * The current client; connect() replaces it and stop() clears it, and the retry in login()
     * compares against it to drop stale retries.
     */
    private var socket: WebSocketClient? = null
    /**
     * Sid of the last non-guest login; when the session's sid differs, the queue is emptied so a
     * new session starts with no old messages.
     */
    private var lastSid = ""
    /**
     * Every read, append and replacement of this queue happens inside synchronized on this object.
     */
    private var messageList = mutableListOf<PushInnerData>()
    /**
     * When true, the next onClose only clears it instead of reconnecting; stop() sets it, while
     * onError, an S2C_Login reply and a guest session clear it.
     */
    private var looping = false



    /**
     * Sends a C2S_Login frame with the session's sid once the socket is open; a guest sid skips
     * the login and only empties the queue.
     */
    private fun login() {
        if (socket?.readyState == ReadyState.OPEN) {
            val sessionInfo = userRepository!!.getSessionInfo()
            if (sessionInfo.sid == "guest") {
                looping = false
                synchronized(this) { messageList = mutableListOf() }
            } else {
                // Example: a switch from sid A to sid B drops any messages queued under A before
                // logging in with B.
                if (lastSid != sessionInfo.sid) {
                    lastSid = sessionInfo.sid
                    synchronized(this) { messageList = mutableListOf() }
                }
                // The frame has the shape {"data":{"sid":<sid>},"operation_code":"C2S_Login"}; a
                // JSONException is only printed and the send still happens.
                val jsonObject = JSONObject()
                try {
                    val subObject = JSONObject()
                    subObject.put("sid", sessionInfo.sid)
                    jsonObject.put("data", subObject)
                    jsonObject.put("operation_code", "C2S_Login")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                socket?.send(jsonObject.toString())
            }
        } else {
            // Retries only while this same socket is still connecting.
            val pending = socket
            if (pending != null && pending.readyState == ReadyState.NOT_YET_CONNECTED) {
                // The identity check drops the retry if connect() or stop() replaced the socket in
                // the meantime; a closed or closing socket gets no retry.
                Handler().postDelayed({ if (socket === pending) login() }, 300)
            }
        }
    }

    /**
     * Rebuilds the connection from scratch: stops the old socket, derives the host from the web
     * URL and opens a TLS websocket to its /pigeon/ws path.
     */
    fun connect() {
        try {
            stop()
            val url = AppConfig.getWebUrl().replace(Regex("(https://)|(http://)"), "")
            // no web host yet (before the bootstrap, or no domain answered): no socket; a login or resume connects again
            if (url.isEmpty()) return

            val uri = "wss://$url/pigeon/ws"
            // The client runs its callbacks on its own thread, so reconnects are posted to the UI
            // thread and queue access is locked.
            val socket = object : WebSocketClient(URI(uri)) {
                override fun onOpen(handshakedata: ServerHandshake?) {
                    println(logTag + "opened connection")
                }

                override fun onMessage(message: String?) {
                    println(logTag + message)

                    val jsonObject = JSONObject(message)
                    // Missing or null fields read as empty strings, and only frames whose status
                    // is "Y" are acted on.
                    val string_status = if (jsonObject.isNull("status")) "" else jsonObject.getString("status")
                    val string_operation_code = if (jsonObject.isNull("operation_code")) "" else jsonObject.getString("operation_code")
                    if (string_status == "Y") {
                        if (string_operation_code == "S2C_BroadCast") {
                            if(!jsonObject.isNull("data")){
                                val data = jsonObject.getJSONObject("data")
                                // Absent data fields default to false or the empty string, so a
                                // sparse broadcast still queues an item.
                                val isLoop = if(data.isNull("is_loop_can_stop")) false else data.getBoolean("is_loop_can_stop")
                                val funcCode = if(data.isNull("func_code")) "" else data.getString("func_code")
                                val type = if(data.isNull("message_type")) "" else data.getString("message_type")
                                val subCode = if(data.isNull("sub_code")) "" else data.getString("sub_code")
                                val lang = AppCtrlUtils.appCtrlGetLanguage()
                                var msg = if(data.isNull("zh-cn")) "" else data.getString("zh-cn")
                                val msgTw = if(data.isNull("zh-tw")) "" else data.getString("zh-tw")
                                val msgEn = if(data.isNull("en")) "" else data.getString("en")

                                // The app language picks the zh-tw or en text; any other language
                                // keeps the zh-cn text.
                                when (lang) {
                                    "zh-tw" -> msg = msgTw
                                    "en" -> msg = msgEn
                                }
                                // An empty localized message falls back to English, then Traditional Chinese
                                msg = if (msg.isEmpty()) {
                                    // Example: language zh-cn with empty zh-cn and en texts but a
                                    // non-empty zh-tw text gives the zh-tw text; if all three are
                                    // empty the message stays empty.
                                    if (msgEn.isEmpty()) msgTw else msgEn
                                } else msg
                                // Locks the outer object, the same monitor used by login() and
                                // pollMessage().
                                synchronized(this@PushSocketUseCase) {
                                    messageList.add(PushInnerData(isLoop,funcCode,type,msg,subCode))
                                }

                            }

                        } else if (string_operation_code == "S2C_Login") {
                            // The login reply clears looping, so a later close from the server
                            // leads to a reconnect.
                            this@PushSocketUseCase.looping = false
                        }
                    }

                }

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    println(logTag + "closed connection")
                    // A close caused by stop() finds looping set and only resets it; any other
                    // close rebuilds the socket through connect() on the UI thread.
                    if (this@PushSocketUseCase.looping) {
                        this@PushSocketUseCase.looping = false
                    } else {
                        ThreadUtils.runOnUiThread { this@PushSocketUseCase.connect() }
                    }
                }

                override fun onError(ex: Exception) {
                    println(logTag + "onError")
                    ex.printStackTrace()
                    // Clearing the flag means a close reported after the error leads to a
                    // reconnect.
                    this@PushSocketUseCase.looping = false
                }
            }
            // Stored before connecting so login() and its retries see this client as the current
            // one.
            this@PushSocketUseCase.socket = socket

            // Builds a TLS context with the default key and trust managers; if that fails, fac
            // stays null and is passed on as it is.
            var fac: TLSSocketFactory? = null
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext!!.init(null, null, null)
                fac = TLSSocketFactory(sslContext.socketFactory)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }

            socket!!.setSocketFactory(fac)
            // The client's connect() does not wait for the handshake, so login() may find the
            // socket still connecting and schedule its retry.
            socket!!.connect()
            login()
        } catch (e: URISyntaxException) {
            // An invalid URI or a client thread that was already started is only printed.
            e.printStackTrace()
        } catch (e: IllegalThreadStateException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns and removes the oldest queued broadcast, or null when none is waiting.
     */
    fun pollMessage(): PushInnerData? {
        return synchronized(this) {
            if (messageList.isEmpty())
                null
            else
                messageList.removeAt(0)
        }
    }

    /**
     * Marks the coming close as intended so onClose does not reconnect, then closes and forgets
     * the socket; the flag is set even when there is no socket.
     */
    fun stop() {
        looping = true
        if (socket != null) {
            socket!!.close()
            socket = null
        }
    }

    /**
     * Sends a stop-push request with the current session's user ID and sid.
     */
    fun stopPush2(request: PushStopRequest): Observable<Any> {
        return userRepository.fetchSessionInfo()
            .flatMapObservable { pushRepo!!.stopPush(it.userID, it.sid, request) }
    }

}
