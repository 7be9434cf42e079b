/*
 * Keeps one shared connection to a Pomelo websocket server for an authentication exchange.
 * initData stores the user, device and message fields and picks a service id from the app mode.
 * setListener supplies the onAuth and onReject callbacks. connectPomelo opens a TLS websocket, and
 * when the handshake succeeds the handler sends an authee entry request built from the stored
 * fields, then subscribes to server pushes, passing onAuth tokens and onReject events to those
 * callbacks. cancelConnect closes the client and clears it.
 */
package bbin.mobile.extension.pomelo

import app.di.AppConfig
import pomelo.exception.PomeloException
import pomelo.protocol.PomeloMessage.Message
import pomelo.utils.TLSSocketFactory
import pomelo.websocket.OnCloseHandler
import pomelo.websocket.OnDataHandler
import pomelo.websocket.OnErrorHandler
import pomelo.websocket.OnHandshakeSuccessHandler
import pomelo.websocket.PomeloClient
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.net.URI
import java.net.URISyntaxException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

class PomeloInteractorImp {
    companion object{
        private var instance: PomeloInteractorImp? = null

        /**
         * Creates the instance on the first call; every later call returns that same object, so
         * the stored fields and callbacks are shared by all callers.
         */
        fun getInstance(): PomeloInteractorImp {
            if (instance == null) {
                instance = PomeloInteractorImp()
            }
            return instance!!
        }
    }

    private var client: PomeloClient? = null
    /**
     * lateinit, so a push arriving before setListener has run makes the call throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var onAuth: (token:String) -> Unit
    private lateinit var onReject: () -> Unit

    private var wsUrl: String = ""
    private var token: String = ""
    private var userID: String = ""
    private var deviceId: String = ""
    private var msgTitle: String = ""
    private var msgContent: String = ""
    private val SERVICE_ID_TEST = "3"//測試
    private val SERVICE_ID_PUBLISH = "18"//正式
    private var serviceId: String = ""

    fun initData(wsUrl:String, token:String, userID:String, deviceId:String, msgTitle:String, msgContent:String) {
        this.wsUrl = wsUrl
        this.token = token
        this.userID = userID
        this.deviceId = deviceId
        this.msgTitle = msgTitle
        this.msgContent = msgContent

        // A mode below 2 selects the test id and 2 or more the published one; for example, appMode
        // 1 gives "3" and appMode 2 gives "18".
        if (AppConfig.appMode < 2) {
            serviceId = SERVICE_ID_TEST
        } else {
            serviceId = SERVICE_ID_PUBLISH
        }
    }

    fun setListener(onAuth: (token: String) -> Unit, onReject: () -> Unit) {
        this.onAuth = onAuth
        this.onReject = onReject
    }

    fun connectPomelo() {
        try {
            // Each call assigns a new client to the field, and cancelConnect only closes the
            // client held at that time.
            client = PomeloClient(URI(wsUrl))
            var sslFactory: TLSSocketFactory? = null
            try {
                val sslContext =
                    SSLContext.getInstance("TLS")
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sslContext.init(null, null, null)
                sslFactory = TLSSocketFactory(sslContext.socketFactory)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
            // If building the TLS context threw, sslFactory is still null here and null is what
            // gets passed.
            client!!.setSocketFactory(sslFactory)
            // Handlers are set before connect so they are in place when the handshake completes.
            client!!.setOnHandshakeSuccessHandler(onConnectorHandshakeSuccessHandler)
            client!!.setOnErrorHandler(onErrorHandler)
            client!!.connect()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: IllegalThreadStateException) {
            e.printStackTrace()
        }
    }

    private val onConnectorHandshakeSuccessHandler =
        OnHandshakeSuccessHandler { client, _ ->
            try {
                val requestJson = JSONObject()
                // A failing put is only logged, and the request below is still sent with the
                // fields added so far.
                try {
                    requestJson.put("token", token)
                    requestJson.put("uid", userID)
                    requestJson.put("deviceid", deviceId)
                    requestJson.put("serviceid", serviceId)
                    requestJson.put("servicename", msgTitle)
                    requestJson.put("msg", msgContent)
                    requestJson.put("type", "AUTHEE")

                    // The token is masked in this log line, while the other fields are written in
                    // full.
                    Timber.d( "token = *** , uid:$userID, deviceid = $deviceId,serviceid = $serviceId, servicename = $msgTitle, msg = $msgContent")
                } catch (e: JSONException) {
                    Timber.e(e)
                    e.printStackTrace()
                }

                // The close handler is attached only after a successful handshake.
                client.setOnCloseHandler(onCloseHandler)
                client.request("connector.entryHandler.autheeEntry", requestJson.toString(), object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "authResponse = ${message.bodyJson}")
                    }
                })

                client.on("onAutheeList", object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "onAutheeList = ${message.bodyJson}")

                        try {
                            // A missing or non-array authee_list throws JSONException, which is
                            // caught and logged; the array itself is not kept.
                            message.bodyJson.getJSONArray("authee_list")
                        } catch (e: JSONException) {
                            Timber.e("onAutheeList e:$e")
                        }
                    }
                })

                client.on("onAuth", object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "onAuth = ${message.bodyJson}")

                        // getString throws if the body has no token. This runs later, when the
                        // push arrives, so the outer try around the registrations does not catch
                        // it.
                        val authToken = message.bodyJson.getString("token")

                        onAuth(authToken)
                    }
                })

                client.on("onLeave", object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "onLeave = ${message.bodyJson}")
                    }
                })

                client.on("onNewAuthee", object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "onNewAuthee = ${message.bodyJson}")
                    }
                })

                client.on("onReject", object : OnDataHandler {
                    override fun onData(message: Message) {
                        Timber.d( "onReject = ${message.bodyJson}")

                        onReject()
                    }
                })
            } catch (e: JSONException) {
                Timber.e(e)
            } catch (e: PomeloException) {
                Timber.e(e)
            }
        }

    fun cancelConnect() {
        Timber.d( "cancelConnect")
        // The null check makes repeated calls do nothing, and clearing the field means the next
        // connectPomelo starts with a new client.
        if (client != null) {
            client!!.close()
            client = null
        }
    }

    /**
     * Errors and closes are received and dropped, so neither triggers a reconnect or a callback.
     */
    private val onErrorHandler = OnErrorHandler { _, _ -> }

    private val onCloseHandler = OnCloseHandler { _, _, _, _ -> }

}
