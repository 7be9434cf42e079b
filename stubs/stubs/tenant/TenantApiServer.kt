/*
 * Stand-in for the tenant's HTTP API (the "mobapi." hosts that answer under /elibomApi/...), which has no
 * server here. It runs on this machine only (127.0.0.1, a free port) on the JDK's com.sun.net.httpserver and
 * answers the paths the first commit's Retrofit interfaces declare (bbin/mobile/data/api): the domain list,
 * the start-up data (app info, backend switches, default data, game-name mapping, server time), the home config
 * and menus, and register / login. Every reply is the envelope WrapperResponseConverter parses:
 * {status, errorCode, code, msg, data, version}; "000" is success, a refusal is status "504", errorCode "02"
 * with the reason in msg (ErrorMapper shows msg for "50402"). An unknown path gets HTTP 404.
 * Requests must carry "Ekey: mobile", as every declared call does. Accounts and sessions live in memory for the
 * life of the server. Nothing hidden is decoded: the login's password is compared as the client sends it (see
 * expectedLoginPassword), and the login's "login" header (the native library's string) is not checked.
 * The deposit section serves the tenant's deposit methods, banks and channels (depositBanks) and keeps
 * each member's deposit orders, refusing an amount outside the chosen channel's limits (see "deposit" below).
 * It also takes app-pay deposits (AppPay/Deposit) and answers GouBau pay's binding (GBPay/BindStatus, the member's
 * CGPay wallet account) and a deposit form's captcha image (UserManage/Securimage); README names the declared routes
 * that nothing reached calls, which it doesn't serve.
 * The company transfer (PayCompany/Display, Deposit, SetBranch) and the crypto rate (Crypto/Exchange, cryptoRates).
 * The wallet section keeps each account's balances per wallet and serves the balance list, transfers,
 * the recall, the audit and withdrawals by bank, CGPay, GouBau and crypto (see "wallet" below).
 * A path that no section here names is not served (HTTP 404).
 * The member section keeps each account's profile (nickname, birthday, e-mail) and serves the member
 * centre: member info with its VIP levels, the site's common info, avatar (none is set), push switch, emergency maintenance and
 * the profile edits, the member's pattern-login devices, feedback with its conversation (the site answers one with answerFeedback) and the image upload
 * (POST /upload, multipart, answered with the stored path as text, whose GET serves it back), the site's latest and old news and the
 * member web pages' addresses (see "member" below); the personal sub-pages: the e-mail a verification mail goes to
 * (SendMailValidation; e-mail status 1 verified, 2 not verified, 3 none), the login log (a record per session of the
 * member), the withdrawal password (DrawPassword/Existence, UserManage/Withdraw/ModifyPwd, the one the withdrawal
 * checks) and the member's bank accounts in GetUserInfo's usual.
 * Members' questions to the site are kept and listed (SendPersonalMsg, PersonalMsg); the site answers one with answerAsk.
 * Push registration: Push/Update keeps each member's device, Push/Stop the looping messages stopped; with
 * pushSocket set, the port is a front that also serves the push-socket stand-in (stubs.push.PushSocketServer).
 * Games: a game's link and business sid point at a page this server serves (GET /game/page, plain HTML,
 * no Ekey), the independent game domains (GetIndependentV2) are [independentDomains] or this server, and the
 * blockchain tables entry (BlockChainArea) answers [blockChainArea], whose table links are pages here (the front, webFront,
 * reads a path's leading "//" as "/", as a web server does),
 * and DefaultData names the game kinds of its menus, each entry with a plain image this server draws (GET /img/<title>.png). GetBBCasinoRank answers the running casino activity of [activities].
 * The home panel: GetConfig's CASINO promoteItems and DefaultData name the events of [promotedEvents], and
 * GetAllActivity answers the casino ranking's [activities] of the kinds asked for, GetCasinoCarousel the [carouselGames].
 * A password login after a captcha (captchaType) must carry the token of the captcha provider stand-in (stubs.captcha).
 * The forgotten-password form (UserManage/Verifycode, Verifyimage, ForgetPwd) is checked against the code drawn; it
 * mails a temporary password (mailedPassword), and the banner then asks for the forced change (chg_passwd 3) until
 * the member changes it.
 * Gesture-pattern login (SlideManage/...): a member binds a pattern to a device (app_id), each member its own; a
 * pattern bound there gets a one-time access token, which lists (Device/Users) and logs in (Login2) only the members
 * bound with it, and the last of patternTries wrong ones in a row unbinds the device.
 * A member changes the login password (UserManage/Login/EditPwd) with the current one, or skips it (IgnorePwdChg);
 * the banner asks the members of passwordChangesAsked for that change (chg_passwd 2) until it is made or skipped.
 * QR-code login: webSiteLogin makes the session the site's QR code names; GetSession answers its member. The ESB-Plus
 * sites (EsbPlus/DomainList) are esbPlusDomains.
 * One session an account: a login (password, pattern, web site) replaces the account's earlier session, and a member
 * call with a replaced sid is refused with status "502", errorCode "03" (the client's "session ended", 50203).
 * RalleTo: with ralleToRequired the login replies ask for the authenticator. A member binds it with the
 * 6-digit code (RFC 6238 of the secret in the bind code CheckUBAuth gives, see ralleToCode) sent to UBAuth/Verify;
 * a bound member's login waits for approval on the RalleTo socket (ralleToSocket) and goes on at UBAuth/Login with
 * the token the RalleTo server gave on approving it (approveRalleToLogin).
 * The home popup's notices (notices), the home cards' labels (labels), the register agreement (agreement),
 * the VIP offers of the levels a member reached (VipLevel.offer) and each session's login time (last_login_time).
 */
package stubs.tenant

import com.google.gson.GsonBuilder
import stubs.captcha.CaptchaProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class TenantApiServer {

    /** Newest app version and the least one still allowed (GetAppInfoV2 / GetAppInfo). */
    var versionName = "1.0.0"
    var mustAboveVersionName = "1.0.0"
    var packageName = "com.game6.in.r1"

    /** Backend feature switches by type (DepositManage/BackendSetSwitch). */
    val switches = linkedMapOf(
        "deposit_native" to true, "withdrawal_native" to true, "agreement_web_view" to false,
        "hide_home_banner" to false, "show_pop_notice" to false, "edit_member_nickname" to true,
        "forbid_edit_member_photo" to false
    )

    /** Captcha type LoginVerifyType asks for (mapic_type); 0 = none. */
    var captchaType = 0

    /** Currencies a new account may choose (UserManage/RegisterUserInit). */
    var currencies = listOf("RMB")

    /** The tenant's game kinds: code, category (order key of GetConfig), English and Chinese name. */
    class GameKind(val code: String, val category: String, val nameEn: String, val nameCn: String)

    val gameKinds = mutableListOf(
        GameKind("1", "SPORT", "Sports", "体育"),
        GameKind("3", "VIDEO", "Live Casino", "视讯"),
        GameKind("5", "CASINO", "Casino", "电子"),
        GameKind("12", "LOTTERY", "Lottery", "彩票"),
        GameKind("66", "CHESS", "Chess", "棋牌")
    )

    /**
     * What a login body's password must equal for [account], registered with [registered], at the server time the
     * client last asked for. The client sends what its login code makes of the password (AES with a key from the
     * account and that time); by default the stand-in expects exactly what the same client sent at register.
     */
    var expectedLoginPassword: (account: String, registered: String, serverTime: Date) -> String =
        { _, registered, _ -> registered }

    private class Account(
        val id: String, val name: String, var password: String, val currency: String,
        val email: String?, val nickName: String?
    )

    private class Refusal(message: String, val code: String = "", val status: String = "504", val errorCode: String = "02") : Exception(message)

    /** A reply sent as it is, without the envelope (DomainApi parses these with plain Gson). */
    private class Bare(val value: Any)

    private class Call(val exchange: HttpExchange, val query: Map<String, String>, val body: JsonObject) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun arg(name: String): String? =
            query[name] ?: body.get(name)?.takeIf { !it.isJsonNull }?.asString
        fun need(name: String): String = arg(name)?.takeIf { it.isNotBlank() } ?: throw Refusal("$name is required")
    }

    /** How each game kind opens (default data open_method): "1" in the app's web view (the default), "2" in a game SDK, "3" outside. */
    val openMethods = ConcurrentHashMap<String, String>()

    /** Domains GetIndependentV2 answers per game kind (lobby); a kind not listed gets this server. */
    val independentDomains = ConcurrentHashMap<String, String>()

    /** What BlockChainArea answers (the blockchain tables by type: live, lottery, card). */
    var blockChainArea: Map<String, Any?> = mapOf("lang" to "en", "live" to null, "lottery" to null, "card" to null)

    /** A page sent as HTML, without the envelope. */
    private class Page(val html: String)

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val nextUserId = AtomicInteger(10000001)
    @Volatile private var lastServerTime = Date()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var baseUrl = ""

    private val api = "/elibomApi/WebService/AIO6/"
    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}DomainList" to ::domainList,
        "GET /elibomApi/domainList.info" to { _ -> Bare(baseUrl) },
        "GET ${api}UserManage/GetAppInfoV2" to { c -> appInfo(c) + ("packageName" to packageName) },
        "GET ${api}UserManage/GetAppInfo" to ::appInfo,
        "GET ${api}DepositManage/BackendSetSwitch" to ::backendSwitches,
        "GET ${api}GameManage/DefaultData" to ::defaultData,
        "GET ${api}GameManage/GameNameMapping" to ::gameNameMapping,
        "GET ${api}AIOApp/ServerTimeGMT" to ::serverTime,
        "GET ${api}AIOApp/GetConfig" to ::config,
        "GET ${api}UserManage/CustomMenu" to ::customMenu,
        "GET ${api}GameManage/GetLabelInfo" to { _ -> labels },
        "GET ${api}AIOApp/EntraceEasyLink" to { c -> "${baseUrl}?domainCode=${c.need("domainCode")}" },
        "GET ${api}ADManage/GetBanner" to ::banner,
        "GET ${api}GameManage/GetMarquee" to { _ -> mapOf("message_data" to marquee.map { mapOf("Contents" to it) }) },
        "GET ${api}UserManage/PopNotice" to ::popNotice,
        "GET ${api}UserManage/VipCountdown" to ::vipCountdown,
        "GET ${api}UserManage/AwardAdv" to { _ -> awardAdvs },
        "GET ${api}UserManage/RegisterUserInit" to ::registerInit,
        "GET ${api}UserManage/RegisterUserAccount" to ::checkAccount,
        "GET ${api}UserManage/CheckNickName" to ::checkNickName,
        "GET ${api}UserManage/RegisterCheckIntr" to ::checkIntr,
        "POST ${api}UserManage/CheckRegisterData" to ::checkRegisterData,
        "POST ${api}UserManage/Register" to ::register,
        "POST ${api}UserManage/MailCheckResend" to ::mailResend,
        "GET ${api}UserManage/LoginVerifyType" to ::loginVerifyType,
        "GET ${api}UserManage/GetPwdModifiedTime" to ::pwdModifiedTime,
        "POST ${api}Mobile/Account/Login" to ::loginAfterCaptcha,
        // game
        "GET ${api}GameManage/Link" to ::gameLink,
        "GET ${api}GameManage/GetGameBusinessSid" to ::businessSid,
        "GET ${api}GameManage/GetIndependentV2" to { c -> mapOf("domain" to listOf(independentDomains[c.need("lobby")] ?: baseUrl)) },
        "GET ${api}GameManage/BlockChainArea" to { _ -> blockChainArea },
        "GET ${api}GameManage/GetBBCasinoRank" to ::bbCasinoRank
    ) + tabRoutes() + loginJobRoutes() + goodRoadRoutes()

    /** Binds 127.0.0.1 on a free port and returns the base URL, "http://127.0.0.1:PORT/". */
    fun start(): String {
        // the app's TLS (the push socket) trusts this machine's stand-in from its first connection on
        stubs.push.PushSocketServer.trustOnThisMachine()
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        val pool = Executors.newCachedThreadPool()
        httpServer.executor = pool
        httpServer.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        httpServer.start()
        server = httpServer
        executor = pool
        // the web host is the front (webFront), and with the push socket that socket's front, which hands HTTP on to it
        val httpPort = webFront(httpServer.address.port)
        val port = pushSocket?.start(httpPort) { sid -> sessions[sid]?.name } ?: httpPort
        baseUrl = "http://127.0.0.1:$port/"
        return baseUrl
    }

    /** The push socket stand-in (stubs.push) served at wss://<web host>/pigeon/ws; set before start. */
    var pushSocket: stubs.push.PushSocketServer? = null

    fun stop() {
        pushSocket?.stop()
        front?.close()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private var front: ServerSocket? = null

    /**
     * The web host's front: a web server reads "//" at the start of a path as "/", which the JDK's server (finding no
     * context for "//x", an authority) answers 404; the front hands each request on to [httpPort] with that read as "/".
     */
    private fun webFront(httpPort: Int): Int {
        val loopback = InetAddress.getByName("127.0.0.1")
        val socket = ServerSocket(0, 50, loopback)
        front = socket
        thread(isDaemon = true, name = "tenant-front") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) {
                    val http = Socket(loopback, httpPort)
                    val open = AtomicInteger(2)
                    fun done(from: Socket, to: Socket) {
                        runCatching { to.shutdownOutput() }
                        if (open.decrementAndGet() == 0) { from.close(); to.close() }
                    }
                    thread(isDaemon = true) { runCatching { http.getInputStream().copyTo(client.getOutputStream()) }; done(http, client) }
                    runCatching { passRequests(client.getInputStream().buffered(), http.getOutputStream()) }
                    done(client, http)
                }
            }
        }
        return socket.localPort
    }

    /** Passes requests on, each head with its target's leading "//" as "/", then its body (Content-Length, or the rest). */
    private fun passRequests(input: InputStream, out: OutputStream) {
        while (true) {
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return)
            val (method, rest) = head.split(' ', limit = 2)
            out.write("$method ${rest.replace(Regex("^/{2,}"), "/")}".toByteArray(Charsets.ISO_8859_1))
            val lines = head.lines()
            if (lines.any { it.startsWith("Transfer-Encoding:", true) }) return input.copyTo(out).let { }
            var length = lines.firstOrNull { it.startsWith("Content-Length:", true) }?.substringAfter(':')?.trim()?.toLong() ?: 0L
            val buffer = ByteArray(8192)
            while (length > 0) {
                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), length).toInt())
                if (n < 0) return
                out.write(buffer, 0, n)
                length -= n
            }
        }
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod == "GET" && exchange.requestURI.path == "/game/page") {
            val q = parseQuery(exchange.requestURI.rawQuery)
            val bytes = "<html><body>game ${q["gamekind"].orEmpty()} ${q["gametype"].orEmpty()}</body></html>".toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
            return
        }
        if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/upload") return upload(exchange)
        if (webPage(exchange)) return // web pages
        if (servicePage(exchange)) return // the customer-service page
        if (image(exchange)) return // DefaultData's placeholder images and the uploaded ones
        if (blockChainTablePage(exchange)) return // a blockchain table's page
        val route = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: walletRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: memberRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: depositRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: messageRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: ralleToRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: pushRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
        if (route == null) {
            reply(exchange, 404, envelope("404", "01", "", "no such path: ${exchange.requestURI.path}", null))
            return
        }
        val json = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val call = Call(exchange, parseQuery(exchange.requestURI.rawQuery), body)
            if (call.header("Ekey") != "mobile" && exchange.requestURI.path !in withoutEkey) throw Refusal("Ekey is required")
            when (val data = route(call)) {
                is Bare -> data.value
                else -> envelope("000", "", "", "", data)
            }
        } catch (refusal: Refusal) {
            envelope(refusal.status, refusal.errorCode, refusal.code, refusal.message ?: "", null)
        }
        reply(exchange, 200, json)
    }

    private fun envelope(status: String, errorCode: String, code: String, msg: String, data: Any?) =
        mapOf("status" to status, "errorCode" to errorCode, "code" to code, "msg" to msg, "data" to data, "version" to "1")

    private fun reply(exchange: HttpExchange, httpStatus: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(httpStatus, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val pair = it.split("=", limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }

    private fun isChinese(c: Call) = c.arg("lang").orEmpty().startsWith("zh")

    // --- start chain ---

    /** The domains of the tenant named by domainCode (DomainApi sends it as a header): this server itself. */
    private fun domainList(c: Call): Any {
        (c.header("domainCode") ?: c.arg("domainCode"))?.takeIf { it.isNotBlank() }
            ?: throw Refusal("domainCode is required")
        return Bare(envelope("000", "", "", "", listOf(baseUrl)) + ("ip" to c.exchange.remoteAddress.address.hostAddress))
    }

    private fun appInfo(c: Call): Map<String, Any> = mapOf(
        "isCustomed" to false,
        "versionName" to versionName,
        "mustAboveVersionName" to mustAboveVersionName,
        "downloadUrl" to "${baseUrl}download/${c.arg("platform") ?: "Android"}?domainCode=${c.arg("domainCode").orEmpty()}",
        "resourceID" to "",
        "commit" to ""
    )

    private fun backendSwitches(c: Call): Any = switches.map { (type, on) ->
        mapOf("type" to type, "typeName" to type, "switch" to on, "appVersion" to c.arg("appVersion").orEmpty())
    }

    private fun defaultData(c: Call): Any = gameKinds.map {
        mapOf(
            "category_code" to it.code, "category_name_abb" to it.nameEn, "category_name_cn" to it.nameCn,
            "category_name_en" to it.nameEn, "category_name_tw" to it.nameCn, "is_support_testing" to false,
            "is_title" to true, "open_method" to (openMethods[it.code] ?: "1"), "img" to listOf(imageOf(it.nameEn)),
            "category_key" to it.category.lowercase(Locale.US)
        )
    } + blockChainKinds().filter { (code, _) -> gameKinds.none { it.code == code } }.map { (code, title) ->
        mapOf("category_code" to code, "category_name_abb" to title, "category_name_cn" to title, "category_name_en" to title,
            "category_name_tw" to title, "is_support_testing" to false, "is_title" to false,
            "open_method" to (openMethods[code] ?: "1"), "img" to listOf(imageOf(title)), "category_key" to "video")
    } + promotedEvents.map { (code, names) -> // the home panel's events
        mapOf("category_code" to code, "category_name_abb" to names.first, "category_name_cn" to names.second,
            "category_name_en" to names.first, "category_name_tw" to names.second, "is_support_testing" to false,
            "is_title" to false, "open_method" to "1", "img" to listOf(imageOf(names.first)), "category_key" to "casino")
    }

    private fun gameNameMapping(c: Call): Any = mapOf("list" to gameKinds.map {
        mapOf("gameKind" to it.code, "nameTw" to it.nameCn, "nameEn" to it.nameEn, "nameCn" to it.nameCn,
            "nameAbb" to it.nameEn, "supportTesting" to false)
    })

    /** The real current time, "yyyy-MM-dd HH:mm:ss": ServerTime in this machine's zone, ServerTimeGMT in GMT. */
    private fun serverTime(c: Call): Any {
        val now = Date()
        lastServerTime = now
        val local = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val gmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
        return mapOf("ServerTime" to local.format(now), "ServerTimeGMT" to gmt.format(now))
    }

    /**
     * The lobby order: per category the codes of the game kinds in it (CASINO and VIDEO as {promoteItems, order}),
     * and orderList, the categories in order.
     */
    private fun config(c: Call): Any {
        val byCategory = gameKinds.groupBy { it.category }.mapValues { (_, kinds) -> kinds.map { it.code } }
        val order = byCategory.mapValues { (category, codes) ->
            if (category == "CASINO" || category == "VIDEO") mapOf("promoteItems" to if (category == "CASINO") promotedEvents.keys.toList() else emptyList<String>(), "order" to codes) else codes
        }
        return mapOf("server" to baseUrl, "order" to order, "orderList" to byCategory.keys.toList(), "marquee_speed" to 40)
    }

    private fun menuItem(c: Call, item: String, en: String, cn: String) = mapOf(
        "is_custom" to "N", "item" to item, "link" to if (item == "home") "/m/new/" else "",
        "title" to if (isChinese(c)) cn else en
    )

    /** Further side-menu items (item key, English and Chinese title), e.g. the blockchain page "m_blockchain_special". */
    val sideMenuExtras = mutableListOf<Triple<String, String, String>>()

    /**
     * Footer, middle and side menus; a logged-in caller (userid/sid headers) also gets the member items, a guest the
     * join item (register). The side menu's online service opens the page AIO6/OnlineService names.
     */
    private fun customMenu(c: Call): Any {
        val member = sessions[c.header("sid").orEmpty()] != null
        val footer = listOf(
            menuItem(c, "home", "Home", "首页"), menuItem(c, "promotion", "Promotion", "优惠"),
            menuItem(c, "deposit", "Deposit", "存款"), menuItem(c, "mcenter", "Member", "会员中心")
        ).map { it + mapOf("icon_type" to "default", "icon_url" to "", "icon_press_url" to "") }
        val middle = listOf(
            menuItem(c, "deposit", "Deposit", "存款"), menuItem(c, "withdrawal", "Withdrawal", "取款"),
            menuItem(c, "money_switch", "Transfer", "额度转换")
        )
        val side = listOf(menuItem(c, "news", "News", "最新消息"), menuItem(c, "promotion", "Promotion", "优惠"),
            menuItem(c, "service", "Online service", "在线客服")) +
            if (member) listOf(
                menuItem(c, "user_msg", "Messages", "站内信"), menuItem(c, "bet_record", "Bet record", "投注记录"),
                menuItem(c, "feedback", "Feedback", "意见反馈")
            ) else listOf(menuItem(c, "join", "Join", "加入会员"))
        return mapOf("footer_menu" to footer, "middle_menu" to middle,
            "side_menu" to side + sideMenuExtras.map { (item, en, cn) -> menuItem(c, item, en, cn) },
            "game_menu" to "1", "is_handedness" to "Y")
    }

    private fun banner(c: Call): Any = mapOf(
        "chg_passwd" to passwordChangeFlag(c), "norranex" to "", "norranex_gid" to "", "money_switch" to "Y",
        "rotate" to banners.map(::bannerJson), "pay_company" to "", "ip" to c.exchange.remoteAddress.address.hostAddress
    )

    // --- home notice, labels and the register agreement ---

    /** A notice of the home page's popup (PopNotice content): its type, title and text. */
    class Notice(val title: String, val content: String, val type: String = "1")

    /** The popup's notices (none: it stays closed), its size and recurrence as the reply carries them ("repeat": shown again). */
    val notices = mutableListOf<Notice>()
    var noticeSize = "300" to "400"
    var noticeRecurrence: String? = null
    var noticeRecurrenceMode: String? = null

    /** A game kind's label on the home cards (GetLabelInfo): "hot", "new" or "event", with its title, currencies and period. */
    class Label(val gameKind: String, val type: String, val title: String = "", val currency: List<String> = emptyList(),
                val startDate: String = "", val endDate: String = "", val blockHall: List<String> = emptyList())

    val labels = mutableListOf<Label>()

    /** The register agreement (RegisterUserInit's first article): its title and text. */
    var agreement = "Member agreement" to "By registering you confirm that you are of legal age and accept the rules of this site."

    private fun popNotice(c: Call): Any = mapOf(
        "open" to if (notices.isEmpty()) "N" else "Y", "width" to noticeSize.first, "height" to noticeSize.second,
        "recurrence" to noticeRecurrence, "recurrence_m" to noticeRecurrenceMode, "color" to null, "content" to notices.toList()
    )

    private fun vipCountdown(c: Call): Any {
        sessions[c.header("sid").orEmpty()] ?: throw Refusal("Please log in")
        return mapOf("expireTime" to vipCountdownSeconds, "icon" to "", "list" to vipCountdownCategories.map { vipCategory(it) })
    }

    // --- register ---

    private fun formItem(name: String, required: Boolean) = mapOf(
        "AGSwitch" to true, "AGVerify" to required, "name" to name, "required" to required,
        "show_confirm" to (name == "Password"), "option" to null
    )

    private fun registerInit(c: Call): Any {
        val form = listOf("RmNum" to false, "Agree" to true, "UserName" to true, "Currency" to true,
            "Password" to true, "Passwd" to true, "Unicode" to false, "Email" to false)
            .associate { (name, required) -> name to formItem(name, required) }
        return mapOf(
            "article" to mapOf("JM0" to mapOf("name" to agreement.first, "content" to agreement.second, "status" to "Y"), "JM1" to null, "JM2" to null),
            "basic" to mapOf("alias" to "", "AppWrap" to "", "currency" to currencies.first(), "currency_list" to currencies,
                "directory" to "", "hallid" to 3820, "lang" to c.arg("lang").orEmpty(), "uni_code" to "", "version" to "1"),
            "form" to currencies.associateWith { form },
            "fcache_type" to "", "cgRegister" to "N",
            "safe_lobby" to mapOf("aliyunSwitch" to "N", "aliyunType" to 0, "appkey" to "", "mapicType" to captchaType,
                "mt" to "", "appId" to "", "nc_token" to "", "vId" to "", "captchaId" to "")
        )
    }

    private fun check(ok: Boolean, why: String) =
        mapOf("result" to if (ok) "Y" else "N", "code" to "", "msg" to if (ok) "" else why, "status" to "", "currency" to null)

    private fun checkAccount(c: Call): Any =
        check(!accounts.containsKey(c.need("account").lowercase(Locale.US)), "The account is already registered")

    private fun checkNickName(c: Call): Any {
        val nickName = c.need("nickName")
        return check(accounts.values.none { it.nickName == nickName }, "The nickname is taken")
    }

    private fun checkIntr(c: Call): Any {
        val intr = c.need("intr")
        val referrer = accounts.values.find { it.id == intr || it.name.equals(intr, ignoreCase = true) }
        return check(referrer != null, "No such referrer").plus("currency" to referrer?.currency)
    }

    private fun checkRegisterData(c: Call): Any {
        val email = c.arg("email")
        return mapOf("unique" to (email == null || accounts.values.none { it.email == email }))
    }

    private fun register(c: Call): Any {
        val name = c.need("userName")
        val password = c.need("password")
        val currency = c.need("currency")
        if (currency !in currencies) throw Refusal("Currency $currency is not offered")
        val account = Account(nextUserId.getAndIncrement().toString(), name, password, currency,
            c.arg("email")?.takeIf { it.isNotBlank() }, c.arg("nickName"))
        if (accounts.putIfAbsent(name.lowercase(Locale.US), account) != null) throw Refusal("The account is already registered")
        return mapOf("confirm_type" to if (account.email != null) "email" else "none", "fetch" to "Y", "msg" to "")
    }

    /**
     * The verification mail again: result "1" sent, "2" no such account, "3" not its e-mail, "4" the code typed
     * (rmNum) is not the one of the image session (cid).
     */
    private fun mailResend(c: Call): Any {
        val account = accounts[c.need("userName").lowercase(Locale.US)]
        val result = when {
            account == null -> "2"
            account.email == null || account.email != c.arg("email") -> "3"
            imageCodes.remove(c.arg("cid").orEmpty()) != c.arg("rmNum") -> "4"
            else -> "1"
        }
        return mapOf("result" to result, "code" to "", "msg" to "", "status" to "", "currency" to null)
    }

    // --- login ---

    private fun loginVerifyType(c: Call): Any = mapOf(
        "mapic_type" to captchaType, "mem_data_chk_switch" to "N", "mem_data_chk_type" to 0,
        "aliyun_switch" to "N", "aliyun_type" to 0, "nc_token" to "", "appkey" to "", "appId" to "",
        "vId" to null, "captchaId" to null
    )

    /** A password set on this server (at register) is later than the going online: the client keeps its case. */
    private fun pwdModifiedTime(c: Call): Any =
        mapOf("laterThenOnline" to accounts.containsKey(c.need("username").lowercase(Locale.US)))

    private fun login(c: Call): Any {
        val name = c.arg("username") ?: c.need("account")
        val account = accounts[name.lowercase(Locale.US)]
        if (account == null || c.need("password") != expectedLoginPassword(account.name, account.password, lastServerTime)) {
            throw Refusal("Wrong account or password")
        }
        return login(account)
    }

    /** A new session of [account] and the login reply. */
    private fun login(account: Account): Any {
        val sid = openSession(account)
        return mapOf(
            "session_token" to sid, "UserID" to account.id, "UserName" to account.name, "Balance" to "0.00",
            "Currency" to account.currency, "HallID" to "3820", "isApiHallGroup" to false, "payway" to "cash",
            "LoginResult" to 1, "DeviceID" to null, "RalleToID" to null, "QRCode" to null, "QRCodeStrCombo" to null,
            "QRCodeStrEncrypt" to null, "State" to "1",
            "HallData" to ralleToHall(),
            "UserRalleto" to ralleToUser(account),
            "ws_url" to ralleToSocket, "Token" to ralleTo(account).secret, "test" to false, "Lobby" to null, "level_id" to 0
        )
    }

    // --- wallet: balances, transfers, recall, audit and withdrawal ---

    /** The main wallet's code; every game kind has a wallet of its own under its code. */
    val mainWallet = "0"

    /** Least and most one withdrawal may take. */
    var withdrawalMin = BigDecimal("1")
    var withdrawalMax = BigDecimal("50000")

    /** An account's money: balance per wallet, the bet turnover its deposits require and the bets made. */
    private class Purse {
        val wallets = linkedMapOf<String, BigDecimal>()
        var auditNeed: BigDecimal = BigDecimal.ZERO
        var betTotal: BigDecimal = BigDecimal.ZERO
        var withdrawalPassword: String? = null
        val banks = linkedMapOf<String, String>()
        val cryptoWallets = linkedMapOf<String, String>()
        var cgPayAccount: String? = null
        var cgPayPassword: String? = null
    }

    private val purses = ConcurrentHashMap<String, Purse>()

    private fun purse(account: Account): Purse = purses.getOrPut(account.id) {
        Purse().apply { (listOf(mainWallet) + gameKinds.map { it.code }).forEach { wallets[it] = BigDecimal.ZERO } }
    }

    private fun accountNamed(userName: String): Account =
        accounts[userName.lowercase(Locale.US)] ?: throw IllegalArgumentException("no account $userName")

    /** A deposit of [amount] into the main wallet of [userName], which asks for [auditNeed] of bets before a withdrawal. */
    fun credit(userName: String, amount: String, auditNeed: String = "0") {
        val purse = purse(accountNamed(userName))
        synchronized(purse) {
            purse.wallets[mainWallet] = purse.wallets.getValue(mainWallet) + BigDecimal(amount)
            purse.auditNeed += BigDecimal(auditNeed)
        }
    }

    /** Bets of [amount] made by [userName] (what the audit counts). */
    fun bet(userName: String, amount: String) {
        val purse = purse(accountNamed(userName))
        synchronized(purse) { purse.betTotal += BigDecimal(amount) }
    }

    /** What a member sets in the member centre: the withdrawal password, a bank account, a crypto wallet, a CGPay account. */
    fun setWithdrawalPassword(userName: String, password: String) { purse(accountNamed(userName)).withdrawalPassword = password }
    fun bindBank(userName: String, bankId: String, name: String) { purse(accountNamed(userName)).banks[bankId] = name }
    fun bindCGPay(userName: String, accountId: String, password: String? = null) {
        purse(accountNamed(userName)).apply { cgPayAccount = accountId; cgPayPassword = password }
    }

    /** Whether the tenant lets its members bind a CGPay (or GouBau) account: the account lookup's `has_account`. */
    var cgPayBindingOpen = true
    /** The crypto wallets [userName] bound (Crypto/WalletBind), crypto bank id to address. */
    fun cryptoWalletsOf(userName: String): Map<String, String> = purse(accountNamed(userName)).cryptoWallets.toMap()

    /** The balance of one wallet of [userName], "0.00" as the replies write it. */
    fun balanceOf(userName: String, wallet: String = mainWallet): String = money(purse(accountNamed(userName)).wallets.getValue(wallet))

    /** The account whose session the request's headers name (userid and sid, as every member call sends). */
    private fun member(c: Call): Account {
        if (c.header("sid") in replacedSessions) throw Refusal("Your account logged in elsewhere", status = "502", errorCode = "03")
        val account = sessions[c.header("sid").orEmpty()] ?: throw Refusal("Please log in")
        if (account.id != c.header("userid")) throw Refusal("Please log in")
        return account
    }

    private fun money(value: BigDecimal) = value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()

    private fun walletName(c: Call, code: String): String = if (code == mainWallet) {
        if (isChinese(c)) "中心钱包" else "Main wallet"
    } else gameKinds.first { it.code == code }.let { if (isChinese(c)) it.nameCn else it.nameEn }

    private val walletRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}GameManage/GetIPLBalance" to ::balances,
        "GET ${api}UserManage/Transfer/WalletInfo" to { c ->
            mapOf("enable" to false, "last_game_code" to "", "modified_at" to "", "user_id" to member(c).id)
        },
        "GET ${api}UserManage/Transfer/TransferList" to ::transferList,
        "POST ${api}UserManage/Transfer/TransferBalance" to ::transferBalance,
        "POST ${api}UserManage/Transfer/BalanceRecycle" to ::recycle,
        "GET ${api}DepositManage/Audit" to ::audit,
        "GET ${api}DepositManage/Dispensing/Check" to ::checkDispensing,
        "GET ${api}DepositManage/Dispensing/Display" to ::dispensingDisplay,
        "POST ${api}DepositManage/Dispensing/Apply" to { c ->
            val purse = purse(member(c))
            if (c.need("bank_id") !in purse.banks) throw Refusal("Please set up your bank account first", "111030244")
            withdraw(c, purse, c.need("cash")).let { it + ("bank_change_tips_msg" to null) }
        },
        "GET ${api}DepositManage/Crypto/Dispensing/Display" to ::cryptoDisplay,
        "POST ${api}DepositManage/Crypto/WalletBind" to { c ->
            purse(member(c)).cryptoWallets[c.need("bank_info_id")] = c.need("account"); "ok"
        },
        "POST ${api}DepositManage/Crypto/Dispensing/Apply" to { c ->
            val purse = purse(member(c))
            if (purse.cryptoWallets[c.need("bank_info_id")] != c.need("account")) throw Refusal("Please bind this crypto wallet first")
            val paid = withdraw(c, purse, c.need("cash"))
            mapOf("crypto_cash" to paid["cash"], "cash" to paid["cash"], "cash_mem" to paid["cash_mem"],
                "total_charge" to paid["total_charge"], "give_back" to paid["give_back"], "offer" to "0", "fee_msg" to "")
        },
        "GET ${api}DepositManage/CGPay/Account" to { c ->
            val id = purse(member(c)).cgPayAccount
            mapOf("account" to id?.let { mapOf("id" to it, "bank_account" to it, "bank_name" to c.need("type")) },
                "bind_status" to if (id != null) "Y" else "N", "has_account" to if (id != null || cgPayBindingOpen) "Y" else "N")
        },
        // The CGPay binding QR code: an image of a link naming the member (the CGPay app, scanning it, binds the
        // account; a test does so with bindCGPay).
        "GET ${api}DepositManage/CGPay/GBPayQrCode" to { c ->
            mapOf("qrcode" to "${baseUrl}cgpay/bind/${member(c).id}.png?type=${c.need("type")}")
        },
        "GET ${api}DepositManage/CGPay/CheckRealName" to { c -> member(c); mapOf("status" to if (c.need("real_name").isNotBlank()) "Y" else "N") },
        "GET ${api}DepositManage/CGPay/Dispensing/Display" to ::cgPayDisplay,
        "POST ${api}DepositManage/CGPay/Dispensing/Apply" to { c ->
            val purse = purse(member(c))
            if (purse.cgPayAccount == null || purse.cgPayAccount != c.need("acc_id")) throw Refusal("Please bind a CGPay account first")
            withdraw(c, purse, c.need("cash")) + mapOf("cg_offer" to "0", "offer" to "0", "digital_amount" to null, "digital_name" to null)
        }
    )

    /** Members' interest wallets (user name to balance): their balance lists show it as an "Interest" row, outside the total. */
    val interestWallets = ConcurrentHashMap<String, String>()

    /** One row a wallet, then the "Total" row (and the member's "Interest" row, when there is one). */
    private fun balances(c: Call): Any {
        val account = member(c)
        val purse = purse(account)
        val interest = interestWallets[account.name]?.let { mapOf("balance" to money(BigDecimal(it)), "gameKind" to "Interest",
            "gameTypeName" to "Interest", "gameTypeNameCN" to "Interest", "gameTypeNameEN" to "Interest", "gameTypeNameTW" to "Interest",
            "maintain" to false) }
        return synchronized(purse) {
            purse.wallets.map { (code, balance) ->
                val name = walletName(c, code)
                mapOf("balance" to money(balance), "gameKind" to code, "gameTypeName" to name, "gameTypeNameCN" to name,
                    "gameTypeNameEN" to name, "gameTypeNameTW" to name, "maintain" to false)
            } + mapOf("balance" to money(purse.wallets.values.fold(BigDecimal.ZERO, BigDecimal::add)), "gameKind" to "Total",
                "gameTypeName" to "Total", "gameTypeNameCN" to "Total", "gameTypeNameEN" to "Total", "gameTypeNameTW" to "Total",
                "maintain" to false)
        } + listOfNotNull(interest)
    }

    private fun transferList(c: Call): Any {
        val purse = purse(member(c))
        return synchronized(purse) {
            val ids = purse.wallets.keys.map { mapOf("id" to it) }
            mapOf(
                "balance_data" to purse.wallets.map { (code, balance) -> mapOf("code" to code, "balance" to money(balance)) },
                "free_transfer" to mapOf("enable" to false, "free_transfer_wallet" to false, "last_game_code" to 0,
                    "modified_at" to "", "wallet_status" to 0),
                "game_list" to purse.wallets.keys.map { mapOf("id" to it, "maintain" to "N") },
                "term_deposit" to null,
                "total_balance" to money(purse.wallets.values.fold(BigDecimal.ZERO, BigDecimal::add)),
                "transfer_list" to mapOf("ret_arrayFrom" to ids, "ret_arrayTo" to ids)
            )
        }
    }

    /** Moves a whole amount between two of the member's wallets; more than the source holds is refused. */
    private fun transferBalance(c: Call): Any {
        val purse = purse(member(c))
        val amount = c.need("amount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw Refusal("The amount must be above 0")
        val source = c.need("source")
        val target = c.need("target")
        synchronized(purse) {
            val from = purse.wallets[source] ?: throw Refusal("No wallet $source")
            val to = purse.wallets[target] ?: throw Refusal("No wallet $target")
            if (source == target) throw Refusal("The source and target wallet are the same")
            if (amount > from) throw Refusal("The amount is above the balance of the source wallet")
            purse.wallets[source] = from - amount
            purse.wallets[target] = to + amount
        }
        return "ok"
    }

    /** Moves every game wallet's balance into the main wallet: one entry per game wallet that held money. */
    private fun recycle(c: Call): Any {
        val purse = purse(member(c))
        return synchronized(purse) {
            purse.wallets.filter { (code, balance) -> code != mainWallet && balance.signum() > 0 }.map { (code, balance) ->
                purse.wallets[code] = BigDecimal.ZERO
                purse.wallets[mainWallet] = purse.wallets.getValue(mainWallet) + balance
                mapOf("code" to 0, "game_code" to code.toInt(), "msg" to "", "result" to "ok",
                    "ret" to mapOf("balance" to balance.toDouble(), "entry" to null))
            }
        }
    }

    private fun auditPassed(purse: Purse) = purse.betTotal >= purse.auditNeed

    /** The audit: the bets the deposits ask for against the bets made. */
    private fun audit(c: Call): Any {
        val purse = purse(member(c))
        val pass = if (auditPassed(purse)) "Y" else "N"
        return mapOf(
            "auditNeedNormality" to money(purse.auditNeed), "auditNeedLive" to "0.00", "auditNeedSport" to "0.00",
            "auditNeedTotal" to money(purse.auditNeed), "audit_charge" to "0.00",
            "audit_data" to if (purse.auditNeed.signum() == 0) emptyList<Any>() else listOf(mapOf(
                "bet" to listOf(mapOf("bet_amount" to money(purse.betTotal), "game_name" to walletName(c, mainWallet))),
                "charge_rate" to "0", "deposit_amount" to money(purse.auditNeed), "end_date" to "", "order" to "1",
                "normal" to mapOf("audit" to money(purse.auditNeed), "gov_money" to "0.00", "pass" to pass, "tolerance" to "0.00"),
                "preferential" to mapOf("complex_audit" to "0.00", "complex_pass" to "Y", "live_audit" to "0.00", "live_pass" to "Y",
                    "pass" to "Y", "sport_audit" to "0.00", "sport_pass" to "Y"),
                "sp_amount" to "0.00", "start_date" to ""
            )),
            "game_maintain" to null, "give_back" to "0.00", "gov_money" to "0.00", "now" to "", "pass_normality" to pass,
            "site_name" to "", "site_name_org" to "", "sk_audit" to null, "total_bet" to money(purse.betTotal),
            "total_minus" to "0.00", "tpl_path" to ""
        )
    }

    private fun checkDispensing(c: Call): Any {
        val purse = purse(member(c))
        c.need("type")
        return mapOf("currency_fee" to "0", "give_back" to "0", "gov_money" to "0", "pass" to if (auditPassed(purse)) "Y" else "N")
    }

    /** The game wallets still holding money, which a withdrawal page offers to recall. */
    private fun balanceList(c: Call, purse: Purse) = gameMoney(purse).keys.map {
        mapOf("api" to it, "code" to it, "maintain" to "N", "name" to walletName(c, it))
    }

    private fun gameMoney(purse: Purse) = purse.wallets.filter { (code, balance) -> code != mainWallet && balance.signum() > 0 }

    /** The money in the game wallets (the displays' external_balance). */
    private fun externalBalance(purse: Purse) = money(gameMoney(purse).values.fold(BigDecimal.ZERO, BigDecimal::add))

    private fun dispensingDisplay(c: Call): Any {
        val purse = purse(member(c))
        if (purse.banks.isEmpty()) throw Refusal("Please set up your bank account first", "111030244")
        return mapOf(
            "balance_list" to balanceList(c, purse), "bb_balance" to money(purse.wallets.getValue(mainWallet)),
            "external_balance" to externalBalance(purse), "fee_msg" to "", "interest_balance" to null, "interest_maintain" to false,
            "is_bank_switch" to "N", "is_withdrawal_charge" to "N", "personal_edit" to false, "withdraw_bank" to purse.banks,
            "withdrawal_charge_max" to "0", "withdrawal_charge_percent" to "0", "withdrawal_max" to money(withdrawalMax),
            "withdrawal_max_msg" to null, "withdrawal_max_val" to null, "withdrawal_min" to money(withdrawalMin),
            "withdrawal_person" to ""
        )
    }

    private fun cryptoDisplay(c: Call): Any {
        val purse = purse(member(c))
        return mapOf(
            "withdraw_crypto" to listOf("525" to "USDT-TRC20", "467" to "USDT-ERC20").map { (id, name) ->
                mapOf("id" to id, "name" to name, "withdrawal_charge_max" to "0", "is_withdrawal_charge" to "N",
                    "withdrawal_charge_percent" to "0", "withdrawal_max" to money(withdrawalMax),
                    "withdrawal_min" to money(withdrawalMin), "fee_msg" to "", "address" to (purse.cryptoWallets[id] ?: ""))
            },
            "daily_offer_sp_max" to "0", "external_balance" to externalBalance(purse), "balance_list" to balanceList(c, purse),
            "bb_balance" to money(purse.wallets.getValue(mainWallet)), "offer_percent" to "0", "offer_max" to "0",
            "withdrawal_max_val" to null, "withdrawal_max_msg" to null, "currency_fee" to "0", "interest_balance" to null,
            "interest_maintain" to false
        )
    }

    private fun cgPayDisplay(c: Call): Any {
        val purse = purse(member(c))
        c.need("type")
        return mapOf(
            "account" to purse.cgPayAccount?.let { mapOf("id" to it, "bank_account" to it) },
            "balance_list" to balanceList(c, purse), "bb_balance" to money(purse.wallets.getValue(mainWallet)),
            "offer_max" to "0", "offer_percent" to "0", "currency_fee" to "0", "daily_offer_sp_max" to null,
            "external_balance" to externalBalance(purse), "fee_msg" to "", "interest_balance" to null, "interest_maintain" to false,
            "is_withdrawal_charge" to "N", "withdrawal_charge_max" to "0", "withdrawal_charge_percent" to "0",
            "withdrawal_max" to money(withdrawalMax), "withdrawal_max_msg" to null, "withdrawal_max_val" to null,
            "withdrawal_min" to money(withdrawalMin), "withdrawal_person" to "",
            "cgDigital" to listOf(mapOf("id" to "1", "name" to "CGP", "highIntegrate" to "N"))
        )
    }

    /**
     * Takes [cashText] out of the main wallet: refused with a wrong withdrawal password, a failed audit, an amount
     * outside the limits or above the balance.
     */
    private fun withdraw(c: Call, purse: Purse, cashText: String): Map<String, Any?> {
        if (purse.withdrawalPassword == null || purse.withdrawalPassword != c.need("password")) {
            throw Refusal("Wrong withdrawal password")
        }
        val cash = cashText.toBigDecimalOrNull() ?: throw Refusal("cash is no amount")
        synchronized(purse) {
            if (!auditPassed(purse)) throw Refusal("The audit is not passed: bets ${money(purse.betTotal)} of ${money(purse.auditNeed)}")
            if (cash < withdrawalMin || cash > withdrawalMax) {
                throw Refusal("The amount must be from ${money(withdrawalMin)} to ${money(withdrawalMax)}")
            }
            val balance = purse.wallets.getValue(mainWallet)
            if (cash > balance) throw Refusal("The amount is above the balance")
            purse.wallets[mainWallet] = balance - cash
        }
        return mapOf("cash" to money(cash), "cash_mem" to money(cash), "fee_msg" to "", "give_back" to "0.00", "total_charge" to "0.00")
    }

    // --- member: the member centre ---

    /** A VIP level a member can reach: its name, the bet total it needs and the offer reaching it gives. */
    class VipLevel(val name: String, val needBet: Long, val offer: Long = 0)

    /** The tenant's long-term VIP levels, lowest first (GetUserInfo's vip_data). */
    val vipLevels = mutableListOf(VipLevel("VIP0", 0), VipLevel("VIP1", 1000), VipLevel("VIP2", 5000))

    /** The site's member-centre switches (GetCommonInfo's site), each "Y" or "N". */
    val siteSwitches = linkedMapOf(
        "account" to "Y", "memberData" to "Y", "moneySwitch" to "Y", "effectiveBetting" to "Y", "betInfo" to "Y",
        "deposit" to "Y", "withdraw" to "Y", "memberAccount" to "Y", "betRecord" to "Y", "cashRecord" to "Y",
        "message" to "Y", "news" to "Y", "userMsg" to "Y", "gameNews" to "Y", "offer" to "Y", "myRakeback" to "N",
        "interest" to "N", "processingOrder" to "Y", "loan" to "N", "feedback" to "Y", "personalMsg" to "Y"
    )

    /** Whether the transfer page is under emergency maintenance, and the text shown then. */
    var emergencyMaintain = false
    var emergencyMaintainMsg = ""

    /** What a member has set on this server beyond the register data. */
    private class Profile {
        var nickName: String? = null
        var birthday: String? = null
        var betTotal: Long = 0
        var email: String? = null
        var emailVerified = false
    }

    private val profiles = ConcurrentHashMap<String, Profile>()

    /** The bet total a member's VIP progress counts from. */
    fun setBetTotal(account: String, total: Long) {
        accounts[account.lowercase(Locale.US)]?.let { profile(it).betTotal = total }
    }

    private fun profile(account: Account): Profile = profiles.getOrPut(account.id) {
        Profile().apply { nickName = account.nickName; email = account.email }
    }

    private val memberRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}UserManage/GetUserInfo" to ::memberInfo,
        "GET ${api}UserManage/GetCommonInfo" to ::commonInfo,
        "GET ${api}UserManage/GetUserAvatar" to { c -> member(c); mapOf("base64" to null) },
        "GET ${api}UserManage/PushSwitch" to { c ->
            member(c); mapOf("main_switch" to "Y", "account_notify" to "Y", "offer_notify" to "Y")
        },
        "GET ${api}DepositManage/CheckEmergencyMaintain" to { c ->
            member(c); mapOf("monitor_statu" to if (emergencyMaintain) "Y" else "N", "monitor_msg" to emergencyMaintainMsg)
        },
        "POST ${api}UserManage/Nickname" to ::setNickname,
        "POST ${api}UserManage/SetBirthday" to ::setBirthday,
        "GET ${api}Push/Setting" to { c -> pushSetting(member(c)) },
        "POST ${api}Push/Setting" to ::savePushSetting,
        "GET ${api}BankManage/CheckBankSet" to { c ->
            mapOf("check_bank_data" to if (purse(member(c)).banks.isEmpty()) "N" else "Y")
        },
        "GET ${api}SlideManage/User/Devices" to ::memberDevices,
        "POST ${api}SlideManage/Binding/Remove" to ::removeDevice,
        "POST /elibomApi/WebService/SlideManage/Device/Edit" to ::renameDevice,
        "GET ${api}UserManage/FeedbackInfo" to { c -> member(c); mapOf("topicType" to feedbackTypes) },
        "GET ${api}UserManage/MyFeedback" to ::myFeedback,
        "GET ${api}UserManage/MyFeedbackContent" to ::myFeedbackContent,
        "POST ${api}UserManage/SendFeedback" to ::sendFeedback,
        "POST ${api}UserManage/SendMyFeedback" to ::replyFeedback,
        "GET ${api}UserManage/GetWebviewUrl" to { _ -> memberPages.map { (key, url) -> mapOf("key" to key, "url" to url) } },
        "GET ${api}UserManage/PersonalMsg" to ::personalAsks,
        "POST ${api}UserManage/SendPersonalMsg" to ::sendPersonalAsk,
        "GET ${api}GameManage/GetLatestNews" to { c -> newsPage(c, latest = true) },
        "GET ${api}GameManage/GetOldNews" to { c -> newsPage(c, latest = false) },
        "POST ${api}UserManage/SendMailValidation" to ::sendMailValidation,
        "GET ${api}UserManage/LoginLog" to ::loginLog,
        "GET ${api}DrawPassword/Existence" to { c -> mapOf("isNew" to (purse(member(c)).withdrawalPassword == null)) },
        "POST ${api}UserManage/Withdraw/ModifyPwd" to ::modifyWithdrawalPassword
    )

    private fun vipLevel(index: Int, bet: Long): Map<String, Any?> {
        val level = vipLevels[index]
        val next = vipLevels.getOrNull(index + 1)
        val yn = { b: Boolean -> if (b) "Y" else "N" }
        return mapOf(
            "category" to 1, "name" to level.name, "next_name" to (next?.name ?: level.name),
            "is_max" to yn(next == null), "over_next" to "N", "is_lock" to "N", "is_end" to yn(next == null),
            "now_bet" to bet.toString(), "next_bet" to (next?.needBet ?: 0L).toString(),
            "now_deposit" to "0", "next_deposit" to "0", "now_deposit_count" to "0", "next_deposit_count" to "0",
            "need_bet" to (next?.let { maxOf(0, it.needBet - bet) } ?: 0L).toString(), "need_deposit" to "0",
            "need_deposit_count" to "0", "offer_total" to level.offer.toString(), "icon" to "", "update_msg" to "", "sort" to "$index",
            "next_sort" to "${index + 1}", "start_date" to "", "end_date" to "", "category_name" to "VIP",
            "interval_info" to mapOf(
                "deposit_switch" to "N", "deposit_multiple" to "0", "bet_switch" to "N", "bet_multiple" to "0",
                "start" to "", "end" to ""
            )
        )
    }

    /** The member's data; the VIP level is the highest whose bet need the member's bet total reaches. */
    private fun memberInfo(c: Call): Any {
        val account = member(c)
        val profile = profile(account)
        val banks = purse(account).banks.entries.toList()
        val levelIndex = vipLevels.indexOfLast { profile.betTotal >= it.needBet }.coerceAtLeast(0)
        val vipInfo = if (vipLevels.isEmpty()) emptyList() else listOf(
            mapOf("title" to "VIP", "icon" to "", "is_short_term" to "N", "list" to listOf(vipLevel(levelIndex, profile.betTotal)))
        )
        return mapOf(
            "account" to account.name, "bank_binding_switch" to "N", "birthday" to profile.birthday,
            "currency" to account.currency, "edit_holder" to "N", "email" to profile.email.orEmpty(),
            "enable_bank_list" to emptyList<Any>(), "gamezone_switch" to "N", "hall_ralleto" to false,
            "history" to emptyList<Any>(), "is_api_site" to "N", "is_registered_ralleto" to false, "is_set_pwd" to "N",
            "last_bank" to "", "mail_status" to mailStatus(profile),
            "maintain" to "N", "message" to "", "nickname" to profile.nickName.orEmpty(), "not_myself" to "N",
            "setting_city" to "", "setting_province" to "", "specify_setting" to "N", "status" to "1",
            "user_ralleto" to false, "usual" to banks.mapIndexed { i, (id, name) ->
                mapOf(
                    "account_name" to account.name, "account_type" to "", "bank_account" to "", "bank_branch" to "",
                    "bank_city" to "", "bank_code" to (id.toIntOrNull() ?: 0), "bank_name" to name, "bank_province" to "",
                    "bank_switch" to "Y", "id" to i + 1, "is_last" to if (i == banks.lastIndex) "Y" else "N", "status" to 1
                )
            }, "wallet_bank_list" to emptyList<Any>(),
            "wallet_switch" to "N", "vip_data" to mapOf("offer_total" to vipLevels.take(levelIndex + 1).sumOf { it.offer }.toString(), "vip_info" to vipInfo),
            "personal_edit" to true, "role" to "member", "parent" to ""
        )
    }

    /** The member's e-mail state: 1 verified, 2 set but not verified, 3 none; sending is never frozen here. */
    private fun mailStatus(profile: Profile): Map<String, Any?> = mapOf(
        "data" to mapOf(
            "email_address" to profile.email.orEmpty(), "unfreeze_time" to "", "date_time" to "",
            "email_status" to when { profile.email == null -> 3; profile.emailVerified -> 1; else -> 2 }
        ),
        "message" to "", "status" to "Y", "time_now" to "${System.currentTimeMillis() / 1000}", "maintain" to "N"
    )

    /** Verification mails sent (SendMailValidation): the member's id and the address. */
    val sentMails = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /** Sets the address the member sends a verification mail to (not verified until the mail's link is followed). */
    private fun sendMailValidation(c: Call): Any {
        val email = c.need("email")
        if (!Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(email)) throw Refusal("The e-mail address is not valid")
        val account = member(c)
        val profile = profile(account)
        if (profile.email != email) {
            profile.email = email
            profile.emailVerified = false
        }
        sentMails += account.id to email
        return mailStatus(profile)
    }

    /** When each session logged in (openSession). */
    private val loginSince = ConcurrentHashMap<String, Date>()

    /**
     * The member's logins: one a session this server holds for the member, at the time above (GMT+8, the site's
     * time), sorted by sort[] "at" in order[] (asc/desc). How the member came in (ingress, pattern, device) is not
     * known here: ingress 0, no device.
     */
    private fun loginLog(c: Call): Any {
        val account = member(c)
        val times = sessions.filter { it.value.id == account.id }.keys.map { loginSince.getOrPut(it) { Date() } }.sorted()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+8") }
        val ordered = if (c.arg("sort[]") == "at" && c.arg("order[]") == "desc") times.reversed() else times
        return mapOf("ret" to ordered.map {
            mapOf("at" to format.format(it), "ingress" to 0, "isSlide" to false, "mobile" to mapOf("brand" to null, "name" to null))
        })
    }

    /**
     * Sets the withdrawal password (4 digits) the withdrawal asks for; one already set must be given as the old one.
     * A refusal is an answer with status "N" and the reason.
     */
    private fun modifyWithdrawalPassword(c: Call): Any {
        val purse = purse(member(c))
        val new = c.need("newPassword")
        val answer = { ok: Boolean, message: String -> mapOf("status" to if (ok) "Y" else "N", "message" to message, "maintain" to "N") }
        return when {
            !Regex("""\d{4}""").matches(new) -> answer(false, "The withdrawal password must be 4 digits")
            purse.withdrawalPassword != null && purse.withdrawalPassword != c.arg("oldPassword") ->
                answer(false, "The old withdrawal password is wrong")
            else -> {
                purse.withdrawalPassword = new
                answer(true, "")
            }
        }
    }

    private fun commonInfo(c: Call): Any {
        member(c)
        return mapOf(
            "site" to siteSwitches, "macenter_pw" to "N", "pay_online" to "Y",
            "last_login_time" to formatTime(loginSince.getValue(c.header("sid").orEmpty())),
            "loan_name" to null, "feedbackRead" to "Y", "personalMsgRead" to "Y", "upLoadImgApiUrl" to "${baseUrl}upload"
        )
    }

    private fun formatTime(date: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    private fun setNickname(c: Call): Any? {
        val nickname = c.need("nickname")
        if (nickname.length > 20) throw Refusal("The nickname is too long")
        val account = member(c)
        // "check" only asks whether the nickname may be taken
        if (c.arg("action") == "check") return mapOf("user_id" to account.id, "nickname" to nickname, "modified_at" to "")
        profile(account).nickName = nickname
        return mapOf("user_id" to account.id, "nickname" to nickname, "modified_at" to formatTime(Date()))
    }

    /** Each member's push settings (Push/Setting), by the app's codes: switches 1 off, 2 on; type 1 to 3. */
    private val pushSettings = ConcurrentHashMap<String, Map<String, String>>()

    private fun pushSetting(account: Account): Any {
        val set = pushSettings[account.id]
            ?: mapOf("push_switch" to "3", "push_type" to "1", "push_account" to "1", "push_offer" to "1", "push_person" to "1")
        return set + mapOf("user_id" to account.id, "user_name" to account.name, "domain_code" to "3820", "status" to "Y")
    }

    /** Stores the settings the page sends (PushSettingRequest's names) and answers with them. */
    private fun savePushSetting(c: Call): Any {
        val account = member(c)
        pushSettings[account.id] = mapOf(
            "push_switch" to c.need("switch"), "push_type" to c.need("type"), "push_account" to c.need("pushAcc"),
            "push_offer" to c.need("pushOffer"), "push_person" to c.need("pushPerson")
        )
        return pushSetting(account)
    }

    // --- push registration: Push/Update keeps the member's device token, Push/Stop a looping message's stop ---

    /** Each member's push device (Push/Update's deviceUid and deviceToken), by account name. */
    val pushDevices = ConcurrentHashMap<String, Pair<String, String>>()

    /** The looping push messages each member stopped (Push/Stop's funcCode and stopTime), by account name. */
    val pushStops = ConcurrentHashMap<String, MutableMap<String, Int>>()

    private val pushRoutes: Map<String, (Call) -> Any?> = mapOf(
        "POST ${api}Push/Update" to { c ->
            pushDevices[member(c).name] = c.need("deviceUid") to c.need("deviceToken")
            mapOf("result" to "Y")
        },
        "POST ${api}Push/Stop" to { c ->
            pushStops.getOrPut(member(c).name) { ConcurrentHashMap() }[c.need("funcCode")] = c.need("stopTime").toInt()
            mapOf("result" to "Y")
        }
    )

    private fun setBirthday(c: Call): Any? {
        val birthday = c.need("birthday")
        if (!Regex("""\d{4}-\d{2}-\d{2}""").matches(birthday)) throw Refusal("The birthday is not a date")
        profile(member(c)).birthday = birthday
        return mapOf("maintain" to "N", "message" to "", "status" to "Y")
    }

    /** Names members gave the devices bound for pattern login, and when each was first listed, by app_id. */
    private val deviceNames = ConcurrentHashMap<String, String>()
    private val deviceSince = ConcurrentHashMap<String, String>()

    /** The devices the member is bound to for gesture-pattern login (see the login section's devices). */
    private fun memberDevices(c: Call): Any {
        val name = member(c).name.lowercase(Locale.US)
        return devices.filter { name in it.value.accounts }.keys.map { appId ->
            mapOf(
                "app_id" to appId, "device_name" to (deviceNames[appId] ?: "Android"), "os" to "Android",
                "brand" to "", "model" to "", "enabled" to true,
                "created_at" to deviceSince.getOrPut(appId) { formatTime(Date()) }
            )
        }
    }

    /** Unbinds the member from the device; a device no member is bound to is dropped. */
    private fun removeDevice(c: Call): Any {
        val name = member(c).name.lowercase(Locale.US)
        val appId = c.need("app_id")
        val device = devices[appId]?.takeIf { name in it.accounts } ?: throw Refusal("No such device")
        device.accounts -= name
        if (device.accounts.isEmpty()) devices.remove(appId)
        return mapOf("result" to "Y")
    }

    private fun renameDevice(c: Call): Any {
        val account = member(c)
        val appId = c.need("app_id")
        if (devices[appId]?.accounts?.contains(account.name.lowercase(Locale.US)) != true) throw Refusal("No such device")
        val deviceName = c.need("device_name")
        deviceNames[appId] = deviceName
        return mapOf("user_id" to account.id, "app_id" to appId, "device_name" to deviceName)
    }

    /** The member web pages (offers, rakeback, records, ...) by key (GetWebviewUrl); relative to the web host. */
    val memberPages = linkedMapOf(
        "Offer" to "m/member/offer", "OfferVip" to "m/member/offer_vip", "Rakeback" to "m/member/rakeback",
        "Interest" to "m/member/interest", "Loan" to "m/member/loan", "betRecord" to "m/member/bet_record",
        "cashRecord" to "m/member/cash_record", "gameNews" to "m/member/game_news",
        "ProcessingDeposit" to "m/member/processing_deposit", "effectiveBetting" to "m/member/effective_betting",
        "betInfo" to "m/member/bet_info", "BankFirst" to "m/member/bank_first", "BankData" to "m/member/bank_data"
    )

    /** Questions members asked the site (SendPersonalMsg): asker, title, content, when. */
    private class Ask(val id: Int, val account: String, val title: String, val content: String, val time: String)

    private val asks = java.util.concurrent.CopyOnWriteArrayList<Ask>()

    private fun sendPersonalAsk(c: Call): Any {
        val ask = Ask(asks.size + 1, member(c).id, c.arg("title").orEmpty(), c.need("content"), formatTime(Date()))
        asks += ask
        return mapOf("id" to ask.id)
    }

    /** One page (page, pageCount a page) of the member's questions, newest first; totalCount counts them all. */
    private fun personalAsks(c: Call): Any {
        val account = member(c)
        val mine = asks.filter { it.account == account.id }.sortedByDescending { it.id }
        val size = c.need("pageCount").toInt()
        val page = c.need("page").toInt()
        return mapOf("closeMessage" to "", "totalCount" to mine.size, "list" to mine.drop((page - 1) * size).take(size).map {
            mapOf(
                "id" to it.id, "title" to it.title, "count" to 1 + askConversations[it.id].orEmpty().size,
                "latestContent" to (askConversations[it.id]?.lastOrNull()?.second ?: it.content),
                "reply" to if (askConversations[it.id].orEmpty().any { (who, _) -> who == "S" }) "Y" else "N",
                "read" to "Y", "sendTime" to it.time
            )
        })
    }

    /** The site's news (announcements): when each was made ("yyyy-MM-dd HH:mm:ss") and its text. */
    val news = mutableListOf<Pair<String, String>>()

    /** News younger than this many days is latest news; the rest is history. */
    var latestNewsDays = 3

    /** One page (current_page, 10 a page) of latest or old news, newest first. */
    private fun newsPage(c: Call, latest: Boolean): Any {
        member(c)
        val since = formatTime(Date(System.currentTimeMillis() - latestNewsDays * 86_400_000L))
        val chosen = news.filter { (it.first >= since) == latest }.sortedByDescending { it.first }
        val page = c.need("current_page").toInt()
        val totalPage = maxOf(1, (chosen.size + 9) / 10)
        return mapOf(
            "page_data" to mapOf("total_page" to totalPage, "page_option" to (1..totalPage).associate { "$it" to "$it" }),
            "message" to "", "status" to "Y", "maintain" to "N",
            "message_data" to chosen.drop((page - 1) * 10).take(10).map { mapOf("CreateTime" to it.first, "Contents" to it.second) }
        )
    }

    /** One feedback a member sent: its title and the messages of the conversation (text and image paths). */
    private class Feedback(val id: String, val account: String, val title: String) {
        val messages = mutableListOf<Triple<String, List<String>, String>>()
        /** Which messages (by place) the site wrote ([answerFeedback], identity "S"); the rest are the member's ("M"). */
        val siteAnswers = mutableSetOf<Int>()
    }

    /** The site answers the member's latest feedback whose first message starts with [content] with [answer]. */
    fun answerFeedback(content: String, answer: String) {
        val feedback = feedbacks.values.filter { it.messages.first().first.startsWith(content) }.maxBy { it.id.toInt() }
        feedback.siteAnswers += feedback.messages.size
        feedback.messages += Triple(answer, emptyList(), formatTime(Date()))
    }

    /** The feedback topic types the send page offers, by key. */
    val feedbackTypes = linkedMapOf("1" to "Deposit", "2" to "Withdrawal", "3" to "Other")

    private val feedbacks = ConcurrentHashMap<String, Feedback>()
    private val nextFeedbackId = AtomicInteger(1)

    /** Images uploaded to upLoadImgApiUrl, by the path the upload answered. */
    val uploads = ConcurrentHashMap<String, ByteArray>()

    private fun pics(c: Call): List<String> =
        c.body.get("pic")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun sendFeedback(c: Call): Any {
        val account = member(c)
        val feedback = Feedback("${nextFeedbackId.getAndIncrement()}", account.id, c.need("title"))
        feedback.messages += Triple(c.need("content"), pics(c), formatTime(Date()))
        feedbacks[feedback.id] = feedback
        return mapOf("id" to feedback.id)
    }

    private fun replyFeedback(c: Call): Any {
        val account = member(c)
        val feedback = feedbacks[c.need("id")]?.takeIf { it.account == account.id } ?: throw Refusal("No such feedback")
        feedback.messages += Triple(c.need("content"), pics(c), formatTime(Date()))
        return mapOf("id" to feedback.id)
    }

    private fun myFeedback(c: Call): Any {
        val account = member(c)
        val mine = feedbacks.values.filter { it.account == account.id }.sortedBy { it.id.toInt() }
        return mapOf("closeMessage" to "", "totalCount" to mine.size, "list" to mine.map {
            mapOf(
                "count" to "${it.messages.size}", "id" to it.id, "latestContent" to it.messages.last().first,
                "read" to "Y", "reply" to "N", "sendTime" to it.messages.last().third, "title" to it.title
            )
        })
    }

    private fun myFeedbackContent(c: Call): Any {
        val account = member(c)
        val feedback = feedbacks[c.need("id")]?.takeIf { it.account == account.id } ?: throw Refusal("No such feedback")
        return mapOf("close" to "N", "conversation" to feedback.messages.mapIndexed { i, (content, pic, time) ->
            mapOf(
                "content" to content, "id" to i + 1, "identity" to if (i in feedback.siteAnswers) "S" else "M", "pic" to pic,
                "sendTime" to time, "speaker" to if (i in feedback.siteAnswers) "Service" else account.name, "url" to emptyList<Any>()
            )
        })
    }

    /**
     * A multipart image upload (the member's upLoadImgApiUrl): keeps the part named "file" and answers, as plain
     * text, the path it is kept under.
     */
    private fun upload(exchange: HttpExchange) {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"')
        val body = exchange.requestBody.readBytes()
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { it.contains("name=\"file\"") }
        if (boundary.isEmpty() || part == null) {
            exchange.sendResponseHeaders(400, -1)
            return
        }
        val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1).orEmpty()
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        val path = "/upload/${UUID.randomUUID().toString().take(8)}-$name"
        uploads[path] = content.toByteArray(Charsets.ISO_8859_1)
        val reply = path.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.write(reply)
    }

    // messages

    /** A message the site sent to a member (GetUserMsgDetail): subject, content, when, and whether it was read. */
    private class SiteMessage(val id: Int, val account: String, val subject: String, val content: String, val time: String) {
        @Volatile var read = false
    }

    private val siteMessages = java.util.concurrent.CopyOnWriteArrayList<SiteMessage>()
    private val nextSiteMessageId = AtomicInteger(1)

    /** The site sends [userName] a message; answers its id. */
    fun sendSiteMessage(userName: String, subject: String, content: String): Int {
        val message = SiteMessage(nextSiteMessageId.getAndIncrement(), accountNamed(userName).id, subject, content, formatTime(Date()))
        siteMessages += message
        return message.id
    }

    /** Whether the site message [id] is still kept, and whether its member read it. */
    fun siteMessageKept(id: Int) = siteMessages.any { it.id == id }
    fun siteMessageRead(id: Int) = siteMessages.first { it.id == id }.read

    /**
     * What followed each question, by question id, oldest first: who wrote it ("M" the member, with ReplyPersonalMsg;
     * "S" the site, with [answerAsk]) and the text.
     */
    val askConversations = ConcurrentHashMap<Int, MutableList<Pair<String, String>>>()

    /** The site answers the member's latest question that starts with [question] with [answer]. */
    fun answerAsk(question: String, answer: String) {
        val ask = asks.last { it.content.startsWith(question) }
        askConversations.getOrPut(ask.id) { java.util.concurrent.CopyOnWriteArrayList() } += "S" to answer
    }

    private val messageRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}UserManage/GetUserMsgDetail" to ::userMessages,
        "POST ${api}UserManage/ChangMemMsgStatus" to ::readMessages,
        "POST ${api}UserManage/DeleteUserMsg2" to ::deleteMessages,
        "POST ${api}UserManage/ReplyPersonalMsg" to ::replyAsk,
        "GET ${api}UserManage/PersonalMsgContent" to ::askContent
    )

    private fun userMessages(c: Call): Any {
        val account = member(c)
        return siteMessages.filter { it.account == account.id }.map {
            mapOf(
                "msg_id" to it.id, "msg_type" to "1", "userID" to account.id, "adddate" to it.time, "enddate" to "",
                "subject" to it.subject, "content" to if (c.arg("nodetail") == "true") "" else it.content,
                "readStatus" to if (it.read) "Y" else "N", "dataSource" to "site", "canReply" to "N"
            )
        }
    }

    private fun readMessages(c: Call): Any {
        val account = member(c)
        val ids = c.body.getAsJsonArray("statusData")?.map { it.asJsonObject.get("id").asString }.orEmpty()
        siteMessages.filter { it.account == account.id && it.id.toString() in ids }.forEach { it.read = true }
        return mapOf("result" to "Y")
    }

    private fun deleteMessages(c: Call): Any {
        val account = member(c)
        val ids = c.body.getAsJsonArray("msgData")?.map { it.asJsonObject.get("msg_id").asInt }.orEmpty()
        siteMessages.removeIf { it.account == account.id && it.id in ids }
        return mapOf("maintain" to "N", "message" to "", "status" to "Y")
    }

    private fun ownAsk(c: Call): Ask {
        val account = member(c)
        val id = c.need("id").toInt()
        return asks.firstOrNull { it.id == id && it.account == account.id } ?: throw Refusal("No such question")
    }

    private fun replyAsk(c: Call): Any {
        val ask = ownAsk(c)
        askConversations.getOrPut(ask.id) { java.util.concurrent.CopyOnWriteArrayList() } += "M" to c.need("content")
        return mapOf("id" to ask.id)
    }

    /** The question, the site's answers and the member's replies, as a conversation. */
    private fun askContent(c: Call): Any {
        val ask = ownAsk(c)
        val contents = listOf("M" to ask.content) + askConversations[ask.id].orEmpty()
        return mapOf("close" to "N", "conversation" to contents.mapIndexed { i, (who, content) ->
            mapOf(
                "content" to content, "id" to i + 1, "identity" to who, "pic" to emptyList<Any>(), "sendTime" to ask.time,
                "speaker" to "", "url" to emptyList<Any>()
            )
        })
    }

    // --- login jobs: captcha ---

    /**
     * With a captcha asked for (captchaType), a login must carry what the captcha provider stand-in issued for
     * it, by type: slide and intelligent sessionId/sig, puzzle randStr/ticket, draw vId/validate.
     */
    private fun loginAfterCaptcha(c: Call): Any {
        if (captchaType != 0) {
            val passed = when (captchaType) {
                2 -> CaptchaProvider.verify(c.arg("randStr"), c.arg("ticket"))
                3 -> CaptchaProvider.verify(c.arg("vId"), c.arg("validate"))
                else -> CaptchaProvider.verify(c.arg("sessionId"), c.arg("sig"))
            }
            if (!passed) throw Refusal("Please complete the security check")
        }
        return login(c)
    }

    // --- lobby, casino and promotions (main tab) ---

    /**
     * A game of the tenant's lobbies: its product list ("5" casino, "fishing"), game kind and type, name, and the
     * casino categories (sort keys of [casinoCategories]) it is listed under, and whether the casino menu recommends it.
     */
    class Game(
        val product: String, val kind: String, val type: String, val name: String,
        val categories: List<String> = emptyList(), val isNew: Boolean = false, val status: String = "1",
        val recommended: Boolean = false
    )

    /** The casino lobby's categories: sort key to English and Chinese name. */
    val casinoCategories = linkedMapOf("2" to ("Hot" to "热门"), "3" to ("New" to "新游戏"))

    val games = mutableListOf(
        Game("5", "5", "5901", "Lucky Fruits", listOf("2")),
        Game("5", "5", "5902", "Golden Dragon", listOf("2", "3")),
        Game("5", "5", "5903", "Star Gems", listOf("3"), isNew = true),
        Game("fishing", "38", "38001", "Fishing King")
    )

    private fun tabRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}OnlineService" to ::onlineService,
        "GET ${api}GameManage/GetCasinoCategory" to ::casinoCategory,
        "GET ${api}GameManage/GetProductList" to ::productList,
        "GET ${api}GameManage/CasinoPreActivity" to ::preActivities,
        "POST ${api}GameManage/CasinoPreActivityRemind" to ::preActivityRemind,
        "GET ${api}GameManage/GetCasinoMenuRecommend" to ::casinoRecommend,
        "GET ${api}GameManage/GetAllActivity" to ::allActivities,
        "GET ${api}GameManage/GetCasinoCarousel" to { _ -> games.filter { it.type in carouselGames }.map(::gameJson) }
    )

    /** The customer-service page, a page of this server. */
    private fun onlineService(c: Call): Any =
        mapOf("service" to mapOf("url" to "${baseUrl}service?lang=${c.arg("lang").orEmpty()}"), "statistics" to "")

    /** DefaultData's image of an entry ([imageOf]). */
    private fun imageOf(title: String) = "${baseUrl}img/${java.net.URLEncoder.encode(title, "UTF-8").replace("+", "%20")}.png"

    /**
     * GET /img/<title>.png, a banner's /banner/<title>.png and a game's /icon/<type>.png: a plain placeholder, one
     * solid colour a title (from its hash) with the title on it; GET of an uploaded image's path: its bytes.
     */
    private fun image(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        if (exchange.requestMethod != "GET") return false
        val folder = listOf("/img/", "/banner/", "/icon/").find { path.startsWith(it) }
        val bytes = uploads[path] ?: if (folder != null && path.endsWith(".png")) {
            val title = path.removePrefix(folder).removeSuffix(".png")
            val image = java.awt.image.BufferedImage(320, 120, java.awt.image.BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = java.awt.Color.getHSBColor((title.hashCode() and 0xff) / 255f, 0.45f, 0.95f)
                fillRect(0, 0, 320, 120)
                color = java.awt.Color.BLACK
                drawString(title, 16, 64)
                dispose()
            }
            java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        } else return false
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    /** The customer-service page (GET /service), the address onlineService gives: a plain page naming its language. */
    private fun servicePage(exchange: HttpExchange): Boolean {
        if (exchange.requestMethod != "GET" || exchange.requestURI.path != "/service") return false
        val lang = parseQuery(exchange.requestURI.rawQuery)["lang"].orEmpty()
        val bytes = "<html><body>customer service $lang</body></html>".toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    private fun gameJson(g: Game) = mapOf(
        "gameKind" to g.kind, "gameType" to g.type, "externalID" to g.type, "appName" to g.name,
        "gameHall" to "BB", "gameStatus" to g.status, "iconPath" to "${baseUrl}icon/${g.type}.png"
    )

    /** The BB casino's ranking event (GetBBCasinoRank): the running casino (kind 5) activity of [activities] with the kind's
     *  games, status 1; none running, empty with status 0. */
    private fun bbCasinoRank(c: Call): Any {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val running = activities.firstOrNull { it.kind == "5" && today >= it.start && today <= it.end }
        return mapOf("name" to running?.name.orEmpty(), "url" to running?.let { baseUrl + it.link }.orEmpty(), "event_key" to "",
            "event_url" to running?.link.orEmpty(), "status" to if (running != null) 1 else 0, "imgLang" to c.arg("lang").orEmpty(),
            "gameList" to if (running == null) emptyList() else games.filter { it.kind == running.kind }.map { mapOf("externalID" to it.type,
                "gameType" to it.type, "name" to it.name, "gameKind" to it.kind, "iconPath" to "${baseUrl}icon/${it.type}.png") })
    }

    /** The casino lobby: one entry per category (sort order), holding its games. */
    private fun casinoCategory(c: Call): Any = casinoCategories.map { (sort, names) ->
        mapOf(
            "name" to if (isChinese(c)) names.second else names.first, "sort" to sort, "type" to "5",
            "game_list" to games.filter { sort in it.categories }.map(::gameJson)
        )
    }

    /** The casino menu's recommended games, by game kind (kinds in the order their first game is listed). */
    private fun casinoRecommend(c: Call): Any =
        games.filter { it.recommended }.groupBy { it.kind }.mapValues { (_, list) -> list.map(::gameJson) }

    // --- the home panel's events, the casino ranking and the casino carousel ---

    /** The game types of [games] the casino carousel shows (GetCasinoCarousel). */
    val carouselGames = mutableListOf<String>()

    /**
     * The event entries the tenant promotes on the home panel (GetConfig's CASINO promoteItems, each with its
     * DefaultData entry): code to English and Chinese name. "AdvertisingEvent" opens the recommend page at its
     * ranking, "EventPreview" at the coming activities.
     */
    val promotedEvents = linkedMapOf("AdvertisingEvent" to ("Rankings" to "排行"), "EventPreview" to ("Coming soon" to "即将推出"))

    /** A casino activity of the ranking (GetAllActivity): name, game kind, its page and its dates ("yyyy-MM-dd"). */
    class Activity(val name: String, val kind: String, val link: String, val start: String, val end: String)

    val activities = mutableListOf<Activity>()

    /** The activities of the game kinds asked for (gameKind[]); time "0" before its start, "1" running, "2" ended. */
    private fun allActivities(c: Call): Any {
        val kinds = c.exchange.requestURI.rawQuery.orEmpty().split("&").map { URLDecoder.decode(it, "UTF-8") }
            .filter { it.startsWith("gameKind[]=") }.map { it.substringAfter("=") }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        fun info(a: Activity) = mapOf("StartTime" to a.start, "EndTime" to a.end, "Image" to mapOf("en" to "", "cn" to "", "tw" to ""),
            "Title" to mapOf("en" to a.name, "cn" to a.name, "tw" to a.name))
        return activities.filter { it.kind in kinds }.map {
            mapOf("Name" to it.name, "Link" to it.link, "GameKind" to it.kind, "InFishArea" to false, "Will" to info(it),
                "Start" to info(it), "Done" to info(it), "status" to 1, "eventKey" to "",
                "time" to if (today < it.start) "0" else if (today <= it.end) "1" else "2")
        }
    }

    /** The games of one product list (query productType). */
    private fun productList(c: Call): Any {
        val product = c.need("productType")
        return mapOf("productType" to product, "data" to games.filter { it.product == product }
            .map { gameJson(it) + ("isNew" to if (it.isNew) "Y" else "N") })
    }

    /** A home banner: its title, open type ("defaultAd" for the tenant's default advert), and where it leads. */
    class Banner(val title: String, val openType: String = "url", val openLink: String = "", val gameType: String = "")

    val banners = mutableListOf<Banner>()

    /** The home marquee's messages (GetMarquee). */
    val marquee = mutableListOf<String>()

    private fun bannerJson(b: Banner): Any {
        val image = listOf("zh-tw", "zh-cn", "ko", "ja", "en").associateWith { "${baseUrl}banner/${b.title}.png" }
        return mapOf(
            "title" to b.title, "subGameId" to mapOf("gameCode" to "", "gameType" to b.gameType),
            "image" to mapOf("size640X225" to image, "size1080X200" to image), "openType" to b.openType,
            "openOption" to emptyList<String>(), "delay" to "5", "path" to "", "openLink" to b.openLink
        )
    }

    /** A pre-announced casino activity: id, game kind, title, reward and its dates ("yyyy-MM-dd"). */
    class PreActivity(val id: Int, val kind: String, val title: String, val reward: String, val start: String, val end: String)

    val preActivities = mutableListOf<PreActivity>()

    /** Activity ids each session asked to be reminded of (CasinoPreActivityRemind). */
    private val reminders = ConcurrentHashMap<String, MutableSet<Int>>()
    /** The activities any session asked to be reminded of. */
    val remindedActivities: Set<Int> get() = reminders.values.flatten().toSet()

    private fun kindName(code: String) = gameKinds.find { it.code == code }?.nameEn ?: code

    /** The coming activities, with remind "1" for those the caller's session asked to be reminded of; days to start. */
    private fun preActivities(c: Call): Any {
        val mine = reminders[c.header("sid").orEmpty()].orEmpty()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))!!
        return preActivities.map {
            val days = ((SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.start)!!.time - today.time) / 86_400_000L).toInt()
            mapOf(
                "preview_id" to it.id, "game_kind" to it.kind, "game_kind_nickname" to kindName(it.kind), "title" to it.title,
                "reward" to it.reward, "start_date" to it.start, "end_date" to it.end,
                "remind" to if (it.id in mine) "1" else "0", "countdown" to maxOf(days, 0)
            )
        }
    }

    /** The caller (by its sid header) asks to be reminded of one activity (body previewId, for its domainCode). */
    private fun preActivityRemind(c: Call): Any {
        val sid = c.header("sid").orEmpty()
        val id = c.need("previewId").toInt()
        if (preActivities.none { it.id == id }) throw Refusal("No such activity")
        reminders.getOrPut(sid) { ConcurrentHashMap.newKeySet() }.add(id)
        return mapOf("status" to true)
    }

    // --- login jobs: verify code and image, forgotten password ---

    /** Paths the app declares without the Ekey header. */
    private val withoutEkey = setOf("${api}UserManage/Verifycode")

    /** Code of each verify image, by its image session (PHPSESSID); the code of each verify-code SR. */
    private val imageCodes = ConcurrentHashMap<String, String>()

    /** The code drawn in the latest verify image (what the user reads off it). */
    @Volatile var lastImageCode: String? = null
    private val verifyCodes = ConcurrentHashMap<String, String>()

    private fun loginJobRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}UserManage/Verifycode" to ::verifyCode,
        "GET ${api}UserManage/Verifyimage" to ::verifyImage,
        "POST ${api}UserManage/Securimage" to { _ -> codeImage((1000 + java.util.Random().nextInt(9000)).toString()) },
        "POST ${api}UserManage/ForgetPwd" to ::forgetPwd,
        "POST ${api}SlideManage/Binding/Token" to ::bindingToken,
        "POST ${api}SlideManage/Binding" to ::bindPattern,
        "POST ${api}SlideManage/Device/Token" to ::deviceToken,
        "GET ${api}SlideManage/Device/Users" to ::deviceUsers,
        "POST ${api}SlideManage/Account/Login2" to ::patternLogin,
        "POST /elibomApi/WebService/SlideManage/Device/Binding/Disable" to ::disablePatterns,
        "POST ${api}UserManage/Login/EditPwd" to ::editPwd,
        "POST ${api}UserManage/IgnorePwdChg" to ::ignorePwdChg,
        "GET ${api}UserManage/GetSession" to ::getSession,
        "GET ${api}EsbPlus/DomainList" to { _ -> esbPlusDomains }
    )

    /** A new verify code: SR names it, SS and TS go back with the form. */
    private fun verifyCode(c: Call): Any {
        val sr = UUID.randomUUID().toString().replace("-", "")
        verifyCodes[sr] = (1000 + java.util.Random().nextInt(9000)).toString()
        return mapOf("SR" to sr, "SS" to sr.take(8), "TS" to (System.currentTimeMillis() / 1000).toString())
    }

    /** The code of SR drawn as a PNG (Base64), and the image session the form sends back as cid. */
    private fun verifyImage(c: Call): Any = codeImage(verifyCodes[c.need("SR")] ?: throw Refusal("No such verify code"))

    /** [code] drawn as a PNG (Base64), kept by its image session (PHPSESSID), which a form sends back (cid). */
    private fun codeImage(code: String): Any {
        val image = java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { drawString(code, 20, 20); dispose() }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        val session = UUID.randomUUID().toString().replace("-", "")
        imageCodes[session] = code
        lastImageCode = code
        return mapOf("base64" to java.util.Base64.getEncoder().encodeToString(png), "PHPSESSID" to session)
    }

    /**
     * The code typed (rmNum) must be the one of the image session (cid), once; the account must exist. The account
     * gets a new temporary password, mailed to the member ([mailedPassword]), which must be changed at the next login.
     */
    private fun forgetPwd(c: Call): Any {
        if (imageCodes.remove(c.need("cid")) != c.need("rmNum")) throw Refusal("Wrong verify code")
        val account = accounts[c.need("username").lowercase(Locale.US)] ?: throw Refusal("No such account")
        account.password = "tmp" + (10000 + java.util.Random().nextInt(90000))
        mailedPasswords[account.name.lowercase(Locale.US)] = account.password
        passwordResets += account.id
        return emptyMap<String, Any>()
    }

    /** The temporary passwords the forgotten-password form mailed, by account. */
    private val mailedPasswords = ConcurrentHashMap<String, String>()

    /** The last temporary password mailed to [account] (what the member reads in the mail). */
    fun mailedPassword(account: String): String? = mailedPasswords[account.lowercase(Locale.US)]

    /** Accounts (ids) whose password was reset and must be changed. */
    private val passwordResets = ConcurrentHashMap.newKeySet<String>()

    /** Accounts (names, lower case) whose banner asks for a change the member may put off, until changed or skipped. */
    val passwordChangesAsked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Accounts (names, lower case) that put the asked-for change off (IgnorePwdChg). */
    val passwordChangesSkipped: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * The banner's chg_passwd: 3 (the forced change) for a logged-in member whose password was reset, 2 (a change the
     * member may put off) for one in [passwordChangesAsked], else 0.
     */
    private fun passwordChangeFlag(c: Call): Int = sessions[c.header("sid").orEmpty()].let {
        if (it?.id.orEmpty() in passwordResets) 3 else if (it?.name.orEmpty().lowercase(Locale.US) in passwordChangesAsked) 2 else 0
    }

    // --- login jobs: gesture-pattern login ---

    /** Three wrong patterns in a row turn a device's pattern login off. */
    var patternTries = 3

    /** A device (app_id) with the accounts bound to it, each with the pattern it bound, and the wrong tries since the last right one. */
    private class Device(val accounts: MutableMap<String, String> = ConcurrentHashMap(), var wrong: Int = 0)

    private val devices = ConcurrentHashMap<String, Device>()
    private val bindingTokens = ConcurrentHashMap<String, Account>()
    /** The device (app_id) and the pattern each access token was issued for. */
    private val accessTokens = ConcurrentHashMap<String, Pair<String, String>>()

    private fun patternMember(c: Call): Account = sessions[c.header("sid").orEmpty()] ?: throw Refusal("Please log in")

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun bindingToken(c: Call): Any {
        val account = patternMember(c)
        val token = token()
        bindingTokens[token] = account
        return mapOf("binding_token" to token, "user_id" to account.id)
    }

    /** Binds the member to the device with this pattern (the member's pattern on it is the latest one bound). */
    private fun bindPattern(c: Call): Any {
        val account = bindingTokens.remove(c.need("binding_token"))?.takeIf { it == patternMember(c) }
            ?: throw Refusal("Invalid binding token")
        val appId = c.need("app_id")
        val device = devices.getOrPut(appId) { Device() }
        device.wrong = 0
        device.accounts[account.name.lowercase(Locale.US)] = c.need("slide_password")
        return mapOf("user_id" to account.id, "app_id" to appId, "device_name" to c.arg("device_name"),
            "os" to c.arg("os"), "brand" to c.arg("brand"), "model" to c.arg("model"))
    }

    /**
     * The access token for a pattern a member bound on the device; a wrong one counts (err_num) and the last allowed
     * one unbinds the device.
     */
    private fun deviceToken(c: Call): Any {
        val appId = c.need("app_id")
        val pattern = c.need("slide_password")
        // a device no member is bound to any more (removed on the devices page) is refused with the tenant's code for it
        val device = devices[appId] ?: throw Refusal("Pattern login is not set on this device", code = "150790045")
        if (pattern !in device.accounts.values) {
            device.wrong++
            if (device.wrong >= patternTries) devices.remove(appId)
            return mapOf("access_token" to "", "err_num" to device.wrong)
        }
        device.wrong = 0
        return mapOf("access_token" to token().also { accessTokens[it] = appId to pattern }, "err_num" to 0)
    }

    /** The members bound on the device with the pattern of the access token. */
    private fun deviceUsers(c: Call): Any {
        val (appId, pattern) = accessTokens[c.need("access_token")]?.takeIf { it.first == c.need("app_id") }
            ?: throw Refusal("Invalid access token")
        return devices[appId]?.accounts.orEmpty().filterValues { it == pattern }.keys.mapNotNull { accounts[it] }.map {
            mapOf("user_id" to it.id, "username" to it.name, "domain" to 3820, "state" to "1")
        }
    }

    /** Login2: an account bound to the device with the pattern of the access token just issued. */
    private fun patternLogin(c: Call): Any {
        val (appId, pattern) = accessTokens.remove(c.need("access_token"))?.takeIf { it.first == c.need("app_id") }
            ?: throw Refusal("Invalid access token")
        val name = c.need("username").substringBefore("@").lowercase(Locale.US)
        val account = accounts[name]?.takeIf { devices[appId]?.accounts?.get(name) == pattern }
            ?: throw Refusal("The account is not bound to this device")
        return patternLoginReply(account, appId)
    }

    /** A new session of [account] on the device [appId] and the pattern login's reply. */
    private fun patternLoginReply(account: Account, appId: String?): Any {
        val sid = openSession(account)
        return mapOf(
            "login_user" to mapOf("id" to account.id.toInt(), "username" to account.name, "domain" to 3820,
                "currency" to account.currency, "session_id" to sid, "device_id" to appId, "ub_auth_id" to null,
                "qrcode" to null, "qrcode_str_combo" to null, "qrcode_str_encrypt" to null, "token" to ralleTo(account).secret, "ws_url" to ralleToSocket),
            "login_result" to 1, "state" to "1", "payway" to "cash", "isApiHallGroup" to false, "balance" to "0.00",
            "currency" to account.currency,
            "HallData" to ralleToHall(),
            "UserRalleto" to ralleToUser(account), "level_id" to 0
        )
    }

    /** Turns the device's pattern login off (after the lock-out). */
    private fun disablePatterns(c: Call): Any {
        val appId = c.need("app_id")
        devices.remove(appId)
        return mapOf("app_id" to appId, "enabled" to "N")
    }

    // --- login jobs: QR-code login, ESB-Plus ---

    /** The ESB-Plus sites members are moved to (EsbPlus/DomainList); none by default. */
    var esbPlusDomains: List<String> = emptyList()

    /**
     * [account] logs in on the tenant's web site on another device, whose page then shows the QR code naming this
     * session; returns the session id.
     */
    fun webSiteLogin(account: String): String {
        val member = accounts[account.lowercase(Locale.US)] ?: throw IllegalArgumentException("no account $account")
        return openSession(member)
    }

    /** The member of the session the QR code names (header sid); an unknown one is refused with 150330001. */
    private fun getSession(c: Call): Any {
        val sid = c.header("sid").orEmpty()
        val account = sessions[sid] ?: throw Refusal("No such session", "150330001")
        return mapOf(
            "session" to mapOf("id" to sid, "created_at" to null, "modified_at" to null),
            "user" to mapOf("id" to account.id, "username" to account.name, "domain" to "3820", "currency" to account.currency,
                "login_code" to null, "state" to mapOf("isBankrupt" to false), "isTestAcc" to false),
            "cash" to mapOf("currency" to account.currency), "clientIp" to "127.0.0.1", "whitelist" to emptyList<Any>(),
            "domainList" to emptyList<Any>()
        )
    }

    // --- login jobs: one session an account, the session-kicked dialog ---

    /** Session ids a later login of the same account replaced (it logged in elsewhere). */
    private val replacedSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** A new session of [account], which replaces its earlier ones: member calls of those are refused with 502/03. */
    private fun openSession(account: Account): String {
        sessions.filterValues { it === account }.keys.forEach { sessions.remove(it); replacedSessions += it }
        return token().also { loginSince[it] = Date(); sessions[it] = account }
    }

    // --- games ---

    private fun gamePage(kind: String, type: String?) =
        "${baseUrl}game/page?gamekind=$kind" + (type?.takeIf { it.isNotEmpty() }?.let { "&gametype=$it" } ?: "")

    /** The game's link: a page of this server. */
    private fun gameLink(c: Call): Any {
        return gamePage(c.need("gamekind"), c.arg("gametype"))
    }

    /** A new business sid for an SDK game, with its page. */
    private fun businessSid(c: Call): Any {
        return mapOf("sid" to UUID.randomUUID().toString().replace("-", ""), "trace_id" to UUID.randomUUID().toString(),
            "url" to gamePage(c.need("gameKind"), c.arg("gameType")))
    }

    // --- deposit: methods, banks, channels and deposit orders ---

    /** A channel of a deposit bank, with the least and most one deposit may take ("0" as max: no upper limit). */
    class DepositChannel(val id: String, val name: String, val min: String, val max: String, val amounts: List<String> = emptyList())

    /** A bank of a deposit method (the method's key, e.g. "PayBank", as DepositInfo lists it) and its channels. */
    class DepositBank(val method: String, val id: String, val name: String, val payMethodId: String, val channels: List<DepositChannel>)

    /** The tenant's deposit banks; DepositInfo lists a method for each method that has one. */
    val depositBanks = mutableListOf(
        DepositBank("PayBank", "1", "Example Bank", "3", listOf(DepositChannel("11", "Online banking", "100", "5000", listOf("100", "500", "1000")))),
        DepositBank("PayQRCode", "2", "QR Pay", "5", listOf(DepositChannel("21", "Scan", "10", "0")))
    )

    /** The first-pay offer every method shows: deposit at least the limit to get the percent, at most the max. */
    var depositOffer = mapOf("chk_first_pay" to "Y", "daily_max" to "0", "give_up_option" to "Y", "limit" to "100", "max" to "50", "percent" to "10%")

    /** A deposit order as the member sent it. */
    private class DepositOrder(val id: String, val method: String, val bankId: String, val channelId: String, val amount: BigDecimal,
                               val offerGivenUp: Boolean, val date: Date)

    /** Each member's orders, read by tests while the server thread adds to them (copy-on-write lists). */
    private val depositOrders = ConcurrentHashMap<String, MutableList<DepositOrder>>()

    private fun keep(account: Account, order: DepositOrder) { depositOrders.getOrPut(account.id) { CopyOnWriteArrayList() } += order }

    /** Refuses an amount outside the channel's limits (a max of 0: no upper limit). */
    private fun inChannelLimits(channel: DepositChannel, amount: BigDecimal) {
        val min = BigDecimal(channel.min)
        val max = BigDecimal(channel.max)
        if (amount < min || (max.signum() != 0 && amount > max)) throw Refusal("The amount must be from ${money(min)} to ${money(max)}")
    }
    private val nextOrderId = AtomicInteger(1)

    /** The deposit orders [userName] has sent, as "method bank channel amount". */
    fun depositsOf(userName: String): List<String> = depositOrders[accountNamed(userName).id].orEmpty()
        .map { "${it.method} ${it.bankId} ${it.channelId} ${money(it.amount)}" }

    /** A company account a member may pay a check or transfer into, and the least and most a transfer into it takes ("0": none). */
    class CompanyAccount(val id: Int, val bankId: Int, val bankName: String, val payee: String, val message: String = "", val qrCode: String? = null,
                         val min: String = "0", val max: String = "0")

    /** The tenant's company accounts. */
    val companyAccounts = mutableListOf(CompanyAccount(1, 7, "Example Bank", "Example Co. Ltd 6222 0000 1111"))

    private val depositRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}DepositManage/BankList" to ::depositBankList,
        "GET ${api}DepositManage/PayCompany/GetAccountList" to ::companyAccountList,
        "GET ${api}DepositManage/PayCompany/Display" to ::payCompanyDisplay,
        "POST ${api}DepositManage/PayCompany/Deposit" to ::payCompanyDeposit,
        "POST ${api}DepositManage/PayCompany/SetBranch" to ::payCompanySetBranch,
        "GET ${api}DepositManage/Crypto/Exchange" to ::cryptoExchange,
        "GET ${api}DepositManage/DepositInfo" to ::depositInfo,
        "GET ${api}DepositManage/PayData" to ::payData,
        "GET ${api}DepositManage/PaymentChannel" to ::paymentChannel,
        "POST ${api}DepositManage/DepositQuick" to ::depositQuick,
        "GET ${api}DepositManage/PayQuick/EntriesList" to ::depositEntries,
        "GET ${api}DepositManage/PayFast/InitInfo" to ::payFastInitInfo,
        "POST ${api}DepositManage/PayFast/Deposit" to ::payFastDeposit,
        "GET ${api}DepositManage/PayQuick/Default" to ::payQuickDefault,
        "GET ${api}DepositManage/PayQuick/Data" to ::payQuickData,
        "GET ${api}DepositManage/PayQuick/PaymentChannel" to ::payQuickChannels,
        "POST ${api}DepositManage/PayQuick/Deposit" to ::payQuickDeposit,
        "POST ${api}DepositManage/AppPay/Deposit" to ::appPayDeposit,
        // GouBau pay's binding is the member's CGPay wallet account (bindCGPay), asked for one of its channels
        "GET ${api}DepositManage/GBPay/BindStatus" to { c ->
            val purse = purse(member(c))
            if (depositBanks.none { it.method == "GouBauPay" && it.channels.any { ch -> ch.id == c.need("merchant_id") } }) throw Refusal("No such channel")
            mapOf("bindStatus" to if (purse.cgPayAccount != null) "Y" else "N")
        }
    )

    /** An app-pay deposit: the vendor (a PayApp bank) and its channel (merchant_id); the amount must be inside the channel's limits. */
    private fun appPayDeposit(c: Call): Any {
        val account = member(c)
        val bank = depositBanks.firstOrNull { it.method == "PayApp" && it.id == c.need("payment_vendor_id") } ?: throw Refusal("No such vendor")
        val channel = bank.channels.firstOrNull { it.id == c.need("merchant_id") } ?: throw Refusal("No such channel")
        val amount = BigDecimal(c.need("amount"))
        inChannelLimits(channel, amount)
        val order = DepositOrder("A" + nextOrderId.getAndIncrement(), bank.method, bank.id, channel.id, amount,
            c.arg("abandon_offer") == "true", Date())
        keep(account, order)
        return mapOf("auto_pay_url" to "${baseUrl}pay/${order.id}", "mobile_sdk" to null)
    }

    /** The methods quick pay offers (their keys, as DepositInfo names them). */
    var payQuickMethods = listOf("PayBank", "PayQRCode")

    private fun payQuickDefault(c: Call): Any {
        c.need("domain_code")
        return mapOf("hall_id" to 3820, "is_AIO5" to "N", "is_login" to "Y", "is_pay_open" to "Y", "is_pay_quick_open" to "Y",
            "is_search" to "Y", "language" to "en", "now_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
            "pay_method_list" to payQuickMethods, "site_name" to "", "tpl_name" to "", "tpl_ver" to "", "ub_pay_version" to "1")
    }

    private fun payQuickData(c: Call): Any {
        member(c)
        fun banks(method: String) = if (method in payQuickMethods) depositBanks.filter { it.method == method }.map(::bankItem) else emptyList()
        return mapOf("pay_bank_bank_list" to banks("PayBank"), "pay_card_bank_list" to banks("PayCard"),
            "pay_phone_bank_list" to banks("PayPhone"), "pay_qrcode_bank_list" to banks("PayQRCode"), "abandon" to depositOffer)
    }

    /** The quick-pay channels: of the bank asked for, or of every quick-pay bank when none is named. */
    private fun payQuickChannels(c: Call): Any {
        member(c)
        val bankId = c.arg("bank_id").orEmpty()
        val banks = depositBanks.filter { it.method in payQuickMethods && (bankId.isEmpty() || it.id == bankId) }
        return mapOf("pay_card_amount_list" to emptyList<Int>(), "amount" to null, "payment_channel" to banks.flatMap { it.channels }.map {
            mapOf("id" to it.id, "name" to it.name, "deposit_min" to it.min, "deposit_max" to it.max, "amount" to it.amounts,
                "deposit_err_msg" to null, "description" to "", "limit_amount_on" to "Y",
                "recommend_amount_on" to if (it.amounts.isEmpty()) "N" else "Y", "isDigitalExchange" to "N", "payway" to "")
        })
    }

    /** A quick-pay deposit: the channel (merchant_id) names its bank; the amount must be inside its limits. */
    private fun payQuickDeposit(c: Call): Any {
        val account = member(c)
        if (c.need("user_name") != account.name) throw Refusal("The member name is not this account's")
        val merchant = c.need("merchant_id")
        val bank = depositBanks.firstOrNull { it.method in payQuickMethods && it.channels.any { ch -> ch.id == merchant } }
            ?: throw Refusal("No such channel")
        val channel = bank.channels.first { it.id == merchant }
        val amount = BigDecimal(c.need("amount"))
        inChannelLimits(channel, amount)
        val order = DepositOrder("Q" + nextOrderId.getAndIncrement(), bank.method, bank.id, channel.id, amount,
            c.arg("abandon_give_up") == "Y", Date())
        keep(account, order)
        return mapOf("order_abandon" to if (order.offerGivenUp) "Y" else "N", "order_amount" to money(amount), "order_html" to null,
            "order_id" to order.id, "order_qrcode" to null, "order_url" to "${baseUrl}pay/${order.id}")
    }

    /** The extremely-fast deposit: its banks (id to name), its ways (pay_method key to label) and its limits. */
    var payFastBanks = listOf("31" to "Fast Bank")
    var payFastWays = mapOf("1" to "Online transfer", "2" to "ATM transfer")
    var payFastLimits = "100" to "20000"

    private fun payFastInitInfo(c: Call): Any {
        val account = member(c)
        val field = "1"
        // The audit point: the member's last extremely-fast deposit, waiting for the site's check ("N": none).
        val last = depositOrders[account.id].orEmpty().lastOrNull { it.method == "PayFast" }
        val auditPoint = if (last == null) mapOf("check_status" to "N", "deposit_time" to "", "message" to "") else mapOf("check_status" to "Y",
            "deposit_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(last.date),
            "message" to "Order ${last.id}: ${money(last.amount)} to ${companyAccounts.first().payee}, waiting for the check")
        return mapOf("audit_credits" to "0", "audit_name" to "", "audit_point" to auditPoint,
            "bank_list" to payFastBanks.map { mapOf("id" to it.first, "img_url" to "", "name" to it.second, "swiftCode" to "", "url" to "") },
            "check_rmcode" to "N", "currency" to account.currency, "daily_discount_limit" to "0", "daily_sp_discount_limit" to "0",
            "deposit_max" to payFastLimits.second, "deposit_min" to payFastLimits.first.toDouble(), "deposit_notice" to "",
            "discount_amount" to depositOffer["limit"], "discount_give_up" to depositOffer["give_up_option"],
            "discount_limit" to depositOffer["max"], "discount_percent" to depositOffer["percent"], "hall_id" to "3820", "language" to "en",
            "other_discount_amount" to "0", "other_discount_limit" to "0", "other_discount_percent" to "0", "pay_date" to "",
            "pay_fields" to listOf("amount", "atm_code", "card_number", "cellphone", "deposit_time", "id_number", "memo", "method",
                "real_name", "trade_number", "transfer_code").associateWith { field },
            "pay_method" to payFastWays, "real_abandon_sp" to "0", "site_name" to "", "staticFileUrl" to "", "tpl_name" to "",
            "tpl_ver" to "", "u_id" to account.id, "website_title" to "")
    }

    /** Sends an extremely-fast deposit: a known bank and way, a payer's name and an amount inside the limits. */
    private fun payFastDeposit(c: Call): Any {
        val account = member(c)
        val bankId = c.need("bank_id")
        if (payFastBanks.none { it.first == bankId }) throw Refusal("No such bank")
        val way = c.need("pay_method")
        if (way !in payFastWays) throw Refusal("No such way")
        c.need("real_name")
        val amount = BigDecimal(c.need("amount"))
        val min = BigDecimal(payFastLimits.first)
        val max = BigDecimal(payFastLimits.second)
        if (amount < min || amount > max) throw Refusal("The amount must be from ${money(min)} to ${money(max)}", "150300078")
        val order = DepositOrder("F" + nextOrderId.getAndIncrement(), "PayFast", bankId, way, amount, c.arg("abandon") == "Y", Date())
        keep(account, order)
        return mapOf("bank_info_id" to bankId, "check_rmcode" to "N", "message" to "", "order_number" to order.id,
            "recipient" to companyAccounts.first().payee)
    }

    /** The methods DepositInfo lists beside those of the deposit banks (they take no bank of this list). */
    val depositMethods = mutableListOf("PayFast", "PayExtremelyFast", "PayCheck", "PayCompany")

    private fun depositInfo(c: Call): Any {
        val account = member(c)
        val methods = (depositBanks.map { it.method } + depositMethods).distinct()
        return mapOf(
            "bank_bind" to if (purse(account).banks.isEmpty()) "N" else "Y",
            "pay_method_list" to methods.map { mapOf("key" to it, "target" to "", "title" to it, "url" to "") }
        )
    }

    private fun bankItem(bank: DepositBank) = mapOf("id" to bank.id, "name" to bank.name, "payment_method_id" to bank.payMethodId)

    /**
     * The tenant asks a check code with a deposit (the pay data's and the company display's checkRmcode "Y"): a bank
     * deposit then needs the verify code's keys (SR) and the code of an image this server drew (Securimage), once; a
     * company transfer the code of its image session (cid).
     */
    @Volatile var checkRmCode = false

    /** The other deposit ways the pay data lists (otherDeposit_bank_list): each a title and the page it opens. */
    val otherDeposits = mutableListOf<Pair<String, String>>()

    private fun payData(c: Call): Any {
        member(c)
        fun banks(method: String) = depositBanks.filter { it.method == method }.map(::bankItem)
        return mapOf(
            "paybank_bank_list" to banks("PayBank"), "paycard_bank_list" to banks("PayCard"),
            "payphone_bank_list" to banks("PayPhone"), "payqrcode_bank_list" to banks("PayQRCode"),
            "cgpayDeposit_bank_list" to banks("CGPayDeposit"), "goubaupayDeposit_bank_list" to banks("GouBauPay"),
            "otherDeposit_bank_list" to otherDeposits.map { (title, url) -> mapOf("key" to title, "target" to "", "title" to title, "url" to url) }, "payapp_bank_list" to banks("PayApp"),
            "cryptoDeposit_bank_list" to banks("CryptoDeposit"), "paydigital_bank_list" to banks("PayDigitalDeposit"),
            "abandon" to depositOffer, "abandon_cg" to depositOffer, "abandon_goubau" to depositOffer, "abandon_crypto" to depositOffer,
            "checkRmcode" to if (checkRmCode) "Y" else "N"
        )
    }

    private fun depositBank(c: Call, payMethodId: String, bankId: String): DepositBank =
        depositBanks.firstOrNull { it.id == bankId && it.payMethodId == payMethodId } ?: throw Refusal("No such bank")

    private fun paymentChannel(c: Call): Any {
        member(c)
        val bank = depositBank(c, c.need("pay_method_id"), c.need("bank_id"))
        return mapOf("pay_card_amount_list" to emptyList<Int>(), "amount" to null, "payment_channel" to bank.channels.map {
            mapOf("id" to it.id, "name" to it.name, "deposit_min" to it.min, "deposit_max" to it.max, "amount" to it.amounts,
                "deposit_err_msg" to null, "description" to "", "limit_amount_on" to "Y",
                "recommend_amount_on" to if (it.amounts.isEmpty()) "N" else "Y", "isDigitalExchange" to "N", "payway" to "")
        })
    }

    /** Sends a deposit order: the amount must be inside the chosen channel's limits. */
    private fun depositQuick(c: Call): Any {
        val account = member(c)
        val bank = depositBank(c, c.need("pay_method_id"), c.need("bank_id"))
        if (bank.method == "CGPayDeposit") purse(account).let {
            if (it.cgPayAccount == null) throw Refusal("Please bind a CGPay account first")
            if (c.arg("check_code") != it.cgPayPassword) throw Refusal("Wrong CGPay password")
        } else if (checkRmCode && (!verifyCodes.containsKey(c.arg("SR").orEmpty()) || !imageCodes.values.remove(c.arg("check_code")))) {
            throw Refusal("Wrong check code")
        }
        val channel = bank.channels.firstOrNull { it.id == c.arg("merchant_id") } ?: bank.channels.first()
        val amount = BigDecimal(c.need("amount"))
        val min = BigDecimal(channel.min)
        val max = BigDecimal(channel.max)
        if (amount < min || (max.signum() != 0 && amount > max)) {
            throw Refusal(if (max.signum() == 0) "The amount must be at least ${money(min)}"
                else "The amount must be from ${money(min)} to ${money(max)}")
        }
        val order = DepositOrder("D" + nextOrderId.getAndIncrement(), bank.method, bank.id, channel.id, amount,
            c.arg("abandon_give_up") == "Y", Date())
        keep(account, order)
        return mapOf("order_abandon" to if (order.offerGivenUp) "Y" else "N", "order_amount" to money(amount), "order_id" to order.id,
            "order_url" to "${baseUrl}pay/${order.id}", "address" to if (bank.method == "CryptoDeposit") "T" + order.id.padStart(33, '0') else "")
    }

    private fun depositBankList(c: Call): Any {
        member(c)
        return companyAccounts.distinctBy { it.bankId }.map { mapOf("bank_name" to it.bankName, "bank_id" to it.bankId.toString(), "img_url" to "") }
    }

    /** The company accounts; a member with no bank account of their own is asked to bind one first. */
    private fun companyAccountList(c: Call): Any {
        if (purse(member(c)).banks.isEmpty()) throw Refusal("Please bind a bank account first", "111031401")
        return companyAccounts.map {
            mapOf("id" to it.id, "BankId" to it.bankId, "Payee" to it.payee, "message" to it.message, "memo" to "", "BankName" to it.bankName,
                "qr_code" to if (it.qrCode == null) "N" else "Y", "qr_code_data" to it.qrCode.orEmpty())
        }
    }

    /** The company transfer's limits (least, most), the ways it takes (payFastWays) and the order number each display gives. */
    var payCompanyLimits = "100" to "50000"
    private val payCompanyOrders = ConcurrentHashMap<String, String>()

    /**
     * The fields the company transfer asks beside the amount and the name, each 2 (required) or 1 (optional): the display's
     * payFields idNumber, cellphone, transferCode, atmCode, cardNumber, memo, and the ways' tradeNumber and branch (their
     * "more": province, city and branch, which SetBranch carries).
     */
    var payCompanyFields = mapOf<String, Int>()

    /** What each kept company transfer carried of [payCompanyFields] (order number to field to value; "branch" from SetBranch). */
    private val payCompanySent = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** The fields [userName]'s company transfers carried, in order. */
    fun companyTransferFieldsOf(userName: String): List<Map<String, String>> = depositOrders[accountNamed(userName).id].orEmpty()
        .filter { it.method == "PayCompany" }.map { payCompanySent[it.id].orEmpty() }

    /** The banks a member may pay a company transfer from: those of the company accounts, then the member's bound ones (bank id to name). */
    private fun payFromBanks(account: Account): List<Pair<Int, String>> = (companyAccounts.map { it.bankId to it.bankName } +
        purse(account).banks.mapNotNull { (id, name) -> id.toIntOrNull()?.let { it to name } }).distinctBy { it.first }

    /** The company transfer page: the banks to pay from (payFromBanks) and the accounts to pay into (companyAccounts), the ways and the limits. */
    private fun payCompanyDisplay(c: Call): Any {
        val account = member(c)
        if (purse(account).banks.isEmpty()) throw Refusal("Please bind a bank account first", "111031309")
        val orderNumber = "C" + nextOrderId.getAndIncrement()
        payCompanyOrders[account.id] = orderNumber
        val fields = listOf("orderNumber", "amount", "depositTime", "realName", "method").associateWith { 2 } +
            listOf("idNumber", "cellphone", "transferCode", "atmCode", "tradeNumber", "cardNumber", "memo").associateWith { payCompanyFields[it] ?: 0 }
        fun flag(field: String) = if (field in payCompanyFields) "Y" else "N"
        return mapOf("orderNumber" to orderNumber, "depositNotice" to "", "checkRmcode" to if (checkRmCode) "Y" else "N", "payFields" to fields,
            "payMethod" to payFastWays.map { (id, name) -> mapOf("name" to name, "id" to id.toInt(), "tradeNumber" to flag("tradeNumber"), "more" to flag("branch")) },
            "bankList" to payFromBanks(account).map { (id, name) ->
                mapOf("id" to id, "name" to name, "url" to "${baseUrl}bank/$id", "iconId" to "")
            },
            "remitList" to companyAccounts.map {
                mapOf("id" to it.id, "bankId" to it.bankId, "name" to it.bankName, "payee" to it.payee, "message" to it.message,
                    "memo" to "", "QRCodeSwitch" to if (it.qrCode == null) "N" else "Y", "QRCode" to it.qrCode.orEmpty(),
                    "amountMin" to it.min, "amountMax" to it.max)
            },
            "recommendAmount" to listOf("100", "500", "1000", "5000", "10000"),
            "depositTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
            "paySet" to mapOf("discountAmount" to depositOffer["limit"], "discountPercent" to "0", "discountLimit" to depositOffer["max"],
                "auditCredits" to "0", "auditName" to "", "dailyDiscountLimit" to "0", "dailySpDiscountLimit" to "0",
                "depositMax" to payCompanyLimits.second, "depositMin" to payCompanyLimits.first, "otherDiscountAmount" to "0",
                "otherDiscountPercent" to "0", "otherDiscountLimit" to "0", "discountGiveUp" to depositOffer["give_up_option"],
                "realAbandonSp" to "N"),
            "auditPoint" to mapOf("check_status" to "N", "deposit_time" to "", "message" to ""), "randomAccountSwitch" to "N")
    }

    /** A company transfer: the display's order number, a way, a payer's name, a company account and an amount inside both limits. */
    private fun payCompanyDeposit(c: Call): Any {
        val account = member(c)
        if (c.need("orderNumber") != payCompanyOrders[account.id]) throw Refusal("The order has expired, please try again")
        if (checkRmCode && imageCodes.remove(c.arg("cid").orEmpty()) != c.arg("checkCode")) throw Refusal("Wrong check code")
        val remit = companyAccounts.firstOrNull { it.id.toString() == c.need("remitId") } ?: throw Refusal("No such account")
        if (payFromBanks(account).none { it.first.toString() == c.need("bankId") }) throw Refusal("No such bank")
        val way = payFastWays[c.need("payMethod")] ?: throw Refusal("No such way")
        val name = c.need("realName")
        val sent = payCompanyFields.filterKeys { it != "branch" }
            .mapValues { (field, code) -> if (code == 2) c.need(field) else c.arg(field).orEmpty() }.filterValues { it.isNotEmpty() }
        val amount = BigDecimal(c.need("amount"))
        for ((min, max) in listOf(payCompanyLimits, remit.min to remit.max).map { BigDecimal(it.first) to BigDecimal(it.second) }) {
            if (amount < min || (max.signum() != 0 && amount > max)) throw Refusal("The amount must be from ${money(min)} to ${money(max)}")
        }
        val order = DepositOrder(payCompanyOrders.remove(account.id)!!, "PayCompany", remit.bankId.toString(), remit.id.toString(), amount,
            c.arg("abandon") == "Y", Date())
        payCompanySent[order.id] = ConcurrentHashMap(sent)
        keep(account, order)
        return mapOf("entryId" to order.id, "orderNumber" to order.id, "bank" to remit.bankId, "amount" to amount.toDouble(),
            "nameReal" to name, "payMethod" to way, "abandon" to order.offerGivenUp, "recipient" to remit.payee,
            "recipientMsg" to remit.message, "recipientMemo" to "", "cellphone" to c.arg("cellphone").orEmpty(),
            "tradeNumber" to c.arg("tradeNumber").orEmpty(), "cardNumber" to c.arg("cardNumber").orEmpty(),
            "memo" to c.arg("memo").orEmpty(), "depositTime" to c.need("depositTime"))
    }

    /** The branch a member paid from, for one of their company transfers (entryId). */
    private fun payCompanySetBranch(c: Call): Any {
        val account = member(c)
        val entry = c.need("entryId")
        val branch = c.need("branch")
        if (depositOrders[account.id].orEmpty().none { it.id == entry && it.method == "PayCompany" }) throw Refusal("No such deposit")
        payCompanySent[entry]?.put("branch", branch)
        return true
    }

    /** What one unit of the member's currency buys of each crypto bank (bank id to rate), and how many seconds a rate holds. */
    val cryptoRates = ConcurrentHashMap(mapOf("525" to "0.14", "467" to "0.14"))
    var cryptoRateSeconds = 60

    /** The rate of a crypto bank (direction) for a deposit (action D) or a withdrawal (W). */
    private fun cryptoExchange(c: Call): Any {
        member(c)
        if (c.need("action") !in listOf("D", "W")) throw Refusal("No such action")
        val rate = cryptoRates[c.need("direction")] ?: throw Refusal("No such crypto")
        return mapOf("rate" to rate, "update_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
            "expire" to cryptoRateSeconds, "basic_rate" to rate)
    }

    /** The member's deposit orders of one method ("all": every one) from start_date to end_date (yyyy-MM-dd, both included). */
    private fun depositEntries(c: Call): Any {
        val account = member(c)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val from = c.need("start_date")
        val to = c.need("end_date")
        val method = c.arg("pay_method").orEmpty()
        return mapOf("list" to depositOrders[account.id].orEmpty()
            .filter { (method.isEmpty() || method == "all" || it.method == method) && day.format(it.date) in from..to }
            .map { mapOf("amount" to money(it.amount), "order_date" to day.format(it.date), "order_id" to it.id) })
    }

    // --- login jobs: password change ---

    /** The code of a refused password change whose current password is wrong (the app shows its own text). */
    private val WRONG_OLD_PASSWORD = "150390006"

    /** The member's password changes when the old one is right and the new one is given twice. */
    private fun editPwd(c: Call): Any {
        val account = member(c)
        if (c.need("oldPassword") != account.password) throw Refusal("The current password is wrong", WRONG_OLD_PASSWORD)
        if (c.need("newPassword") != c.need("confirmPassword")) throw Refusal("The new passwords differ")
        account.password = c.need("newPassword")
        passwordResets -= account.id
        passwordChangesAsked -= account.name.lowercase(Locale.US)
        return mapOf("maintain" to "N", "status" to "Y")
    }

    /** The member (id) skips the asked-for change: the password is due again in 90 days. */
    private fun ignorePwdChg(c: Call): Any {
        val account = member(c)
        if (c.need("id") != account.id) throw Refusal("Not this member")
        passwordChangesAsked -= account.name.lowercase(Locale.US)
        passwordChangesSkipped += account.name.lowercase(Locale.US)
        val due = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 90L * 86_400_000))
        return mapOf("id" to account.id.toInt(), "username" to account.name, "domain" to 3820, "alias" to "",
            "sub" to false, "enable" to true, "block" to false, "bankrupt" to false, "test" to false, "hidden_test" to false,
            "size" to 0, "err_num" to 0, "currency" to account.currency, "created_at" to "", "modified_at" to "",
            "last_login" to "", "password_expire_at" to due, "password_reset" to false, "last_bank" to 0, "role" to 1,
            "personal_edit" to true)
    }

    // --- ralleto: the RalleTo (UB auth) authenticator, binding and login approval ---

    /** Whether the site asks its members for RalleTo (HallData.member_verify_ralleto of the login replies). */
    var ralleToRequired = false

    /** Where the approval socket (the RalleTo Pomelo server) is: the login replies' ws_url {domain, port, hasSSL}. */
    var ralleToSocket: Map<String, Any>? = null

    /** A member's RalleTo: on (enable), the secret its bind code carries, and whether the authenticator is bound. */
    private class RalleTo(var enable: Boolean = true, var secret: String? = null, var boundAt: String? = null)

    private val ralleTos = ConcurrentHashMap<String, RalleTo>()

    /** Approval tokens the RalleTo server gave for a member's login it approved, by token: the account. */
    private val approvals = ConcurrentHashMap<String, Account>()

    private fun ralleTo(account: Account): RalleTo = ralleTos.getOrPut(account.id) { RalleTo() }

    /** The login replies' HallData and UserRalleto of [account]. */
    private fun ralleToHall() = mapOf("member_verify_ralleto" to ralleToRequired, "specific_member_ralleto" to false)
    private fun ralleToUser(account: Account) = ralleTo(account).let {
        mapOf("binding" to (it.boundAt != null), "enable" to it.enable, "hidden" to false)
    }

    /** What the authenticator app shows for the bind code it scanned: the 6-digit code of its secret now. */
    fun ralleToCode(bindCode: String, at: Long = System.currentTimeMillis()): String =
        authenticatorCode(bindCode.substringAfter("secret=").substringBefore('&'), at / 30_000)

    /** The RalleTo server approved [account]'s waiting login: the token it hands the device (onAuth). */
    fun approveRalleToLogin(account: String): String =
        token().also { approvals[it] = accounts[account.lowercase(Locale.US)] ?: throw IllegalArgumentException("no account $account") }

    /** An authenticator's code: HMAC-SHA1 of the 30-second step under the secret, 6 digits (RFC 6238). */
    private fun authenticatorCode(secret: String, step: Long): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA1")
        mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(), "HmacSHA1"))
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0x0f
        val value = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return String.format(Locale.US, "%06d", value % 1_000_000)
    }

    private val ralleToRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}UserManage/GetUBAuthSwitch" to { c ->
            val account = member(c)
            val r = ralleTo(account)
            listOf(mapOf("binding" to (r.boundAt != null), "binding_at" to r.boundAt, "enable" to r.enable,
                "err_num" to 0, "hidden" to false, "user_id" to account.id))
        },
        "GET ${api}UserManage/GetUBAuthAccount" to { c ->
            val account = member(c)
            mapOf("account" to account.name, "id" to account.id.toInt(), "is_registered" to (ralleTo(account).boundAt != null), "type" to 1)
        },
        "GET ${api}UserManage/Device/CheckUBAuth" to ::checkUbAuth,
        "POST ${api}UserManage/UBAuth/Verify" to ::verifyUbAuth,
        "POST ${api}Mobile/UBAuth/Login" to { c -> login(approved(c)) },
        "POST ${api}SlideManage/UBAuth/Login" to { c -> patternLoginReply(approved(c), null) }
    )

    /** Not bound yet: a new secret, in the bind code the authenticator scans (qrcode_str); bound: the device. */
    private fun checkUbAuth(c: Call): Any {
        val account = member(c)
        val r = ralleTo(account)
        if (r.boundAt != null) {
            return mapOf("is_registered" to true, "device_id" to account.id, "token" to r.secret, "qrcode_str" to null,
                "qrcode_str_combo" to null, "qrcode_str_encrypt" to null)
        }
        val secret = token()
        r.secret = secret
        val bindCode = "ralleto://bind?account=${account.name}&secret=$secret"
        return mapOf("is_registered" to false, "device_id" to null, "token" to secret, "qrcode_str" to bindCode,
            "qrcode_str_combo" to bindCode, "qrcode_str_encrypt" to null)
    }

    /** The code typed (ralleToToken) against the member's secret, this 30-second step or the one before: binds it. */
    private fun verifyUbAuth(c: Call): Any {
        val r = ralleTo(member(c))
        val secret = r.secret ?: throw Refusal("RalleTo is not being bound")
        val step = System.currentTimeMillis() / 30_000
        val verify = c.need("ralleToToken").let { it == authenticatorCode(secret, step) || it == authenticatorCode(secret, step - 1) }
        if (verify && r.boundAt == null) r.boundAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return mapOf("isInterimCode" to false, "verify" to verify)
    }

    /** The member whose waiting login the RalleTo server approved with the body's token (header sid: that login). */
    private fun approved(c: Call): Account {
        val account = approvals.remove(c.need("token")) ?: throw Refusal("The login was not approved")
        if (sessions[c.header("sid").orEmpty()] != account) throw Refusal("Please log in")
        return account
    }

    // web pages

    /** The web tab pages the main tab opens in the web view (promotion, deposit, pay-fast), beside the member pages. */
    init {
        memberPages["promotion"] = "m/member/promotion"
        memberPages["Deposit"] = "m/member/deposit"
        memberPages["PayFast"] = "m/member/pay_fast"
    }

    /** The game kinds of [blockChainArea]'s menus, with their titles. */
    private fun blockChainKinds(): List<Pair<String, String>> = blockChainArea.values.filterIsInstance<Map<*, *>>()
        .flatMap { (it["menu"] as? List<*>).orEmpty() }.map { it as Map<*, *> }.map { "${it["gameKind"]}" to "${it["title"]}" }

    /**
     * A blockchain table's page (GET of a table link of [blockChainArea], with the client's query after it): a plain page
     * naming the table (the web host's "//" before it is read as "/": webFront).
     */
    private fun blockChainTablePage(exchange: HttpExchange): Boolean {
        val asked = exchange.requestURI.rawPath + "?" + exchange.requestURI.rawQuery.orEmpty()
        val table = blockChainArea.values.filterIsInstance<Map<*, *>>().flatMap { (it["games"] as? List<*>).orEmpty() }
            .flatMap { ((it as Map<*, *>)["tableList"] as? List<*>).orEmpty() }.map { it as Map<*, *> }
            .firstOrNull { exchange.requestMethod == "GET" && asked.startsWith("${it["link"]}&") } ?: return false
        val bytes = "<html><body>blockchain table ${table["name"]}</body></html>".toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    /** A member web page (GET /m/member/<page>): a plain page naming it. */
    private fun webPage(exchange: HttpExchange): Boolean {
        if (exchange.requestMethod != "GET" || !exchange.requestURI.path.startsWith("/m/member/")) return false
        val bytes = "<html><body>${exchange.requestURI.path.substringAfterLast('/')}</body></html>".toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    // --- audit: award ads and the VIP countdown ---

    /** The award ads (UserManage/AwardAdv) each member is offered: name, event_url, url (image) and the rest. */
    val awardAdvs = mutableListOf<Map<String, String?>>()

    /** The VIP countdown (UserManage/VipCountdown): the categories that count toward the next level, the seconds left. */
    val vipCountdownCategories = mutableListOf<String>()
    var vipCountdownSeconds = "0"

    private fun vipCategory(name: String) = mapOf("category" to name, "categoryName" to name, "name" to "VIP1",
        "nextName" to "VIP2", "sort" to "1", "nextSort" to "2", "nextBet" to "0", "nextDeposit" to "0",
        "nextDepositCount" to "0", "nowBet" to "0", "nowDeposit" to "0", "nowDepositCount" to "0")

    // --- goodroad: game-kind maintenance ---

    /** Game kinds under maintenance (GameManage/GetMaintainInfo, by the kind's code): the text and the period, ISO-8601. */
    class Maintenance(val msg: String, val beginAt: String, val endAt: String, val whitelist: Boolean = false)
    val maintainedKinds = ConcurrentHashMap<String, Maintenance>()

    private fun goodRoadRoutes(): Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}GameManage/GetMaintainInfo" to { c ->
            // asked before a game opens, for guests too (as GameManage/Link)
            val m = maintainedKinds[c.need("code")]
            mapOf("begin_at" to m?.beginAt.orEmpty(), "code" to c.need("code").toInt(), "end_at" to m?.endAt.orEmpty(),
                "in_whitelist" to (m?.whitelist ?: false), "is_maintaining" to (m != null), "modified_at" to "",
                "msg" to m?.msg.orEmpty(), "operator" to "")
        }
    )
}
