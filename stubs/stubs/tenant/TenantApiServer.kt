/*
 * Stand-in for the tenant's HTTP API (the "mobapi." hosts that answer under /elibomApi/...), which has no
 * server here. It runs on this machine only (127.0.0.1, a free port) on the JDK's com.sun.net.httpserver and
 * answers the paths the first commit's Retrofit interfaces declare (bbin/mobile/data/api): the domain list,
 * the start-up data (app info, backend switches, default data, game-name mapping, server time), the home config
 * and menus, and register / login (issue 5). Every reply is the envelope WrapperResponseConverter parses:
 * {status, errorCode, code, msg, data, version}; "000" is success, a refusal is status "504", errorCode "02"
 * with the reason in msg (ErrorMapper shows msg for "50402"). An unknown path gets HTTP 404.
 * Requests must carry "Ekey: mobile", as every declared call does. Accounts and sessions live in memory for the
 * life of the server. Nothing hidden is decoded: the login's password is compared as the client sends it (see
 * expectedLoginPassword), and the login's "login" header (the native library's string) is not checked.
 * Games (issue 12): a game's link and business sid point at a page this server serves (GET /game/page, plain HTML,
 * no Ekey), the independent game domains (GetIndependentV2) are [independentDomains] or this server, and the
 * blockchain tables entry (BlockChainArea) answers [blockChainArea].
 * Not served (404): lobbies, balances, deposit and withdrawal, the member centre, messages,
 * feedback, push, maintenance, gesture-pattern, QR and RalleTo login, forgotten password, captcha images.
 * A password login after a captcha (captchaType) must carry the token of the captcha provider stand-in (stubs.captcha).
 */
package stubs.tenant

import com.google.gson.GsonBuilder
import stubs.captcha.CaptchaProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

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
        val id: String, val name: String, val password: String, val currency: String,
        val email: String?, val nickName: String?
    )

    private class Refusal(message: String) : Exception(message)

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
        "GET ${api}GameManage/GetLabelInfo" to { _ -> emptyList<Any>() },
        "GET ${api}AIOApp/EntraceEasyLink" to { c -> "${baseUrl}?domainCode=${c.need("domainCode")}" },
        "GET ${api}ADManage/GetBanner" to ::banner,
        "GET ${api}GameManage/GetMarquee" to { _ -> mapOf("message_data" to emptyList<Any>()) },
        "GET ${api}UserManage/PopNotice" to ::popNotice,
        "GET ${api}UserManage/VipCountdown" to ::vipCountdown,
        "GET ${api}UserManage/AwardAdv" to { _ -> emptyList<Any>() },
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
        "GET ${api}GameManage/BlockChainArea" to { _ -> blockChainArea }
    ) + tabRoutes()

    /** Binds 127.0.0.1 on a free port and returns the base URL, "http://127.0.0.1:PORT/". */
    fun start(): String {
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
        baseUrl = "http://127.0.0.1:${httpServer.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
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
        val route = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
        if (route == null) {
            reply(exchange, 404, envelope("404", "01", "", "no such path: ${exchange.requestURI.path}", null))
            return
        }
        val json = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val call = Call(exchange, parseQuery(exchange.requestURI.rawQuery), body)
            if (call.header("Ekey") != "mobile") throw Refusal("Ekey is required")
            when (val data = route(call)) {
                is Bare -> data.value
                else -> envelope("000", "", "", "", data)
            }
        } catch (refusal: Refusal) {
            envelope("504", "02", "", refusal.message ?: "", null)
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
            "is_title" to true, "open_method" to (openMethods[it.code] ?: "1"), "img" to emptyList<String>(),
            "category_key" to it.category.lowercase(Locale.US)
        )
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
            if (category == "CASINO" || category == "VIDEO") mapOf("promoteItems" to emptyList<String>(), "order" to codes) else codes
        }
        return mapOf("server" to baseUrl, "order" to order, "orderList" to byCategory.keys.toList(), "marquee_speed" to 40)
    }

    private fun menuItem(c: Call, item: String, en: String, cn: String) = mapOf(
        "is_custom" to "N", "item" to item, "link" to if (item == "home") "/m/new/" else "",
        "title" to if (isChinese(c)) cn else en
    )

    /** Footer, middle and side menus; a logged-in caller (userid/sid headers) also gets the member items. */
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
        val side = listOf(menuItem(c, "news", "News", "最新消息"), menuItem(c, "promotion", "Promotion", "优惠")) +
            if (member) listOf(
                menuItem(c, "user_msg", "Messages", "站内信"), menuItem(c, "bet_record", "Bet record", "投注记录"),
                menuItem(c, "feedback", "Feedback", "意见反馈")
            ) else emptyList()
        return mapOf("footer_menu" to footer, "middle_menu" to middle, "side_menu" to side,
            "game_menu" to "1", "is_handedness" to "Y")
    }

    private fun banner(c: Call): Any = mapOf(
        "chg_passwd" to 0, "norranex" to "", "norranex_gid" to "", "money_switch" to "Y",
        "rotate" to emptyList<Any>(), "pay_company" to "", "ip" to c.exchange.remoteAddress.address.hostAddress
    )

    private fun popNotice(c: Call): Any = mapOf(
        "open" to "N", "width" to "0", "height" to "0", "recurrence" to null, "recurrence_m" to null,
        "color" to null, "content" to emptyList<Any>()
    )

    private fun vipCountdown(c: Call): Any {
        sessions[c.header("sid").orEmpty()] ?: throw Refusal("Please log in")
        return mapOf("expireTime" to "", "icon" to "", "list" to emptyList<Any>())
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
            "article" to mapOf("JM0" to null, "JM1" to null, "JM2" to null),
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

    private fun mailResend(c: Call): Any {
        val account = accounts[c.need("userName").lowercase(Locale.US)] ?: throw Refusal("No such account")
        return check(account.email != null && account.email == c.arg("email"), "The e-mail does not match the account")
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
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = account
        return mapOf(
            "session_token" to sid, "UserID" to account.id, "UserName" to account.name, "Balance" to "0.00",
            "Currency" to account.currency, "HallID" to "3820", "isApiHallGroup" to false, "payway" to "cash",
            "LoginResult" to 1, "DeviceID" to null, "RalleToID" to null, "QRCode" to null, "QRCodeStrCombo" to null,
            "QRCodeStrEncrypt" to null, "State" to "1",
            "HallData" to mapOf("member_verify_ralleto" to false, "specific_member_ralleto" to false),
            "UserRalleto" to mapOf("binding" to false, "enable" to false, "hidden" to true),
            "ws_url" to null, "Token" to null, "test" to false, "Lobby" to null, "level_id" to 0
        )
    }

    // --- login jobs (issue 5): captcha ---

    /**
     * With a captcha asked for (captchaType), a login must carry what the captcha provider stand-in issued for
     * it, by type: slide sessionId/sig, puzzle randStr/ticket, draw vId/validate.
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

    // --- lobby, casino and promotions (issue 6; main tab) ---

    /**
     * A game of the tenant's lobbies: its product list ("5" casino, "fishing"), game kind and type, name, and the
     * casino categories (sort keys of [casinoCategories]) it is listed under.
     */
    class Game(
        val product: String, val kind: String, val type: String, val name: String,
        val categories: List<String> = emptyList(), val isNew: Boolean = false, val status: String = "1"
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
        "GET ${api}GameManage/GetProductList" to ::productList
    )

    /** The customer-service page, a page of this server. */
    private fun onlineService(c: Call): Any =
        mapOf("service" to mapOf("url" to "${baseUrl}service?lang=${c.arg("lang").orEmpty()}"), "statistics" to "")

    private fun gameJson(g: Game) = mapOf(
        "gameKind" to g.kind, "gameType" to g.type, "externalID" to g.type, "appName" to g.name,
        "gameHall" to "BB", "gameStatus" to g.status, "iconPath" to "${baseUrl}icon/${g.type}.png"
    )

    /** The casino lobby: one entry per category (sort order), holding its games. */
    private fun casinoCategory(c: Call): Any = casinoCategories.map { (sort, names) ->
        mapOf(
            "name" to if (isChinese(c)) names.second else names.first, "sort" to sort, "type" to "5",
            "game_list" to games.filter { sort in it.categories }.map(::gameJson)
        )
    }

    /** The games of one product list (query productType). */
    private fun productList(c: Call): Any {
        val product = c.need("productType")
        return mapOf("productType" to product, "data" to games.filter { it.product == product }
            .map { gameJson(it) + ("isNew" to if (it.isNew) "Y" else "N") })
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
}
