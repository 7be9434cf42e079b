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
 * The member section (issue 9) keeps each account's profile (nickname, birthday, e-mail) and serves the member
 * centre: member info with its VIP levels, the site's common info, avatar (none is set), push switch, emergency maintenance and
 * the profile edits, the member's pattern-login devices, feedback with its conversation and the image upload
 * (POST /upload, multipart, answered with the stored path as text), the site's latest and old news and the
 * member web pages' addresses (see "member" below).
 * Members' questions to the site are kept and listed (SendPersonalMsg, PersonalMsg).
 * Not served (404): game links and lobbies, balances, deposit and withdrawal, user messages, push, maintenance, QR and RalleTo login.
 * A password login after a captcha (captchaType) must carry the token of the captcha provider stand-in (stubs.captcha).
 * The forgotten-password form (UserManage/Verifycode, Verifyimage, ForgetPwd) is checked against the code drawn.
 * Gesture-pattern login (SlideManage/...): a member binds a pattern to a device (app_id); a right pattern gets a
 * one-time access token for Login2, and the last of patternTries wrong ones in a row unbinds the device.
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
        "POST ${api}Mobile/Account/Login" to ::loginAfterCaptcha
    ) + loginJobRoutes()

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
        if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/upload") return upload(exchange)
        val route = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            ?: memberRoutes["${exchange.requestMethod} ${exchange.requestURI.path}"]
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
            "is_title" to true, "open_method" to "1", "img" to emptyList<String>(),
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

    /** The lobby order: one entry per category, holding the codes of the game kinds in it. */
    private fun config(c: Call): Any {
        val order = gameKinds.groupBy { it.category }.map { (category, kinds) -> mapOf(category to kinds.map { it.code }) }
        return mapOf("server" to baseUrl, "order" to order, "marquee_speed" to 40)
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

    // --- member: the member centre (issue 9) ---

    /** A VIP level a member can reach: its name and the bet total it needs. */
    class VipLevel(val name: String, val needBet: Long)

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
    }

    private val profiles = ConcurrentHashMap<String, Profile>()

    /** The bet total a member's VIP progress counts from. */
    fun setBetTotal(account: String, total: Long) {
        accounts[account.lowercase(Locale.US)]?.let { profile(it).betTotal = total }
    }

    private fun profile(account: Account): Profile = profiles.getOrPut(account.id) {
        Profile().apply { nickName = account.nickName }
    }

    /** The account whose session the request's headers name (userid and sid, as every member call sends). */
    private fun sessionMember(c: Call): Account {
        val account = sessions[c.header("sid").orEmpty()]
        if (account == null || account.id != c.header("userid")) throw Refusal("Not logged in")
        return account
    }

    private val memberRoutes: Map<String, (Call) -> Any?> = mapOf(
        "GET ${api}UserManage/GetUserInfo" to ::memberInfo,
        "GET ${api}UserManage/GetCommonInfo" to ::commonInfo,
        "GET ${api}UserManage/GetUserAvatar" to { c -> sessionMember(c); mapOf("base64" to null) },
        "GET ${api}UserManage/PushSwitch" to { c ->
            sessionMember(c); mapOf("main_switch" to "Y", "account_notify" to "Y", "offer_notify" to "Y")
        },
        "GET ${api}DepositManage/CheckEmergencyMaintain" to { c ->
            sessionMember(c); mapOf("monitor_statu" to if (emergencyMaintain) "Y" else "N", "monitor_msg" to emergencyMaintainMsg)
        },
        "POST ${api}UserManage/Nickname" to ::setNickname,
        "POST ${api}UserManage/SetBirthday" to ::setBirthday,
        "GET ${api}SlideManage/User/Devices" to ::memberDevices,
        "POST ${api}SlideManage/Binding/Remove" to ::removeDevice,
        "POST /elibomApi/WebService/SlideManage/Device/Edit" to ::renameDevice,
        "GET ${api}UserManage/MyFeedback" to ::myFeedback,
        "GET ${api}UserManage/MyFeedbackContent" to ::myFeedbackContent,
        "POST ${api}UserManage/SendFeedback" to ::sendFeedback,
        "POST ${api}UserManage/SendMyFeedback" to ::replyFeedback,
        "GET ${api}UserManage/GetWebviewUrl" to { _ -> memberPages.map { (key, url) -> mapOf("key" to key, "url" to url) } },
        "GET ${api}UserManage/PersonalMsg" to ::personalAsks,
        "POST ${api}UserManage/SendPersonalMsg" to ::sendPersonalAsk,
        "GET ${api}GameManage/GetLatestNews" to { c -> newsPage(c, latest = true) },
        "GET ${api}GameManage/GetOldNews" to { c -> newsPage(c, latest = false) }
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
            "need_deposit_count" to "0", "offer_total" to "0", "icon" to "", "update_msg" to "", "sort" to "$index",
            "next_sort" to "${index + 1}", "start_date" to "", "end_date" to "", "category_name" to "VIP",
            "interval_info" to mapOf(
                "deposit_switch" to "N", "deposit_multiple" to "0", "bet_switch" to "N", "bet_multiple" to "0",
                "start" to "", "end" to ""
            )
        )
    }

    /** The member's data; the VIP level is the highest whose bet need the member's bet total reaches. */
    private fun memberInfo(c: Call): Any {
        val account = sessionMember(c)
        val profile = profile(account)
        val levelIndex = vipLevels.indexOfLast { profile.betTotal >= it.needBet }.coerceAtLeast(0)
        val vipInfo = if (vipLevels.isEmpty()) emptyList() else listOf(
            mapOf("title" to "VIP", "icon" to "", "is_short_term" to "N", "list" to listOf(vipLevel(levelIndex, profile.betTotal)))
        )
        return mapOf(
            "account" to account.name, "bank_binding_switch" to "N", "birthday" to profile.birthday,
            "currency" to account.currency, "edit_holder" to "N", "email" to account.email.orEmpty(),
            "enable_bank_list" to emptyList<Any>(), "gamezone_switch" to "N", "hall_ralleto" to false,
            "history" to emptyList<Any>(), "is_api_site" to "N", "is_registered_ralleto" to false, "is_set_pwd" to "N",
            "last_bank" to "", "mail_status" to mapOf(
                "data" to mapOf("email_address" to account.email.orEmpty(), "email_status" to 0, "unfreeze_time" to ""),
                "message" to "", "status" to "Y", "time_now" to ""
            ),
            "maintain" to "N", "message" to "", "nickname" to profile.nickName.orEmpty(), "not_myself" to "N",
            "setting_city" to "", "setting_province" to "", "specify_setting" to "N", "status" to "1",
            "user_ralleto" to false, "usual" to emptyList<Any>(), "wallet_bank_list" to emptyList<Any>(),
            "wallet_switch" to "N", "vip_data" to mapOf("offer_total" to "0", "vip_info" to vipInfo),
            "personal_edit" to true, "role" to "member", "parent" to ""
        )
    }

    private fun commonInfo(c: Call): Any {
        sessionMember(c)
        return mapOf(
            "site" to siteSwitches, "macenter_pw" to "N", "pay_online" to "Y",
            "last_login_time" to formatTime(lastServerTime),
            "loan_name" to null, "feedbackRead" to "Y", "personalMsgRead" to "Y", "upLoadImgApiUrl" to "${baseUrl}upload"
        )
    }

    private fun formatTime(date: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    private fun setNickname(c: Call): Any? {
        val nickname = c.need("nickname")
        if (nickname.length > 20) throw Refusal("The nickname is too long")
        val account = sessionMember(c)
        profile(account).nickName = nickname
        return mapOf("user_id" to account.id, "nickname" to nickname, "modified_at" to formatTime(Date()))
    }

    private fun setBirthday(c: Call): Any? {
        val birthday = c.need("birthday")
        if (!Regex("""\d{4}-\d{2}-\d{2}""").matches(birthday)) throw Refusal("The birthday is not a date")
        profile(sessionMember(c)).birthday = birthday
        return mapOf("maintain" to "N", "message" to "", "status" to "Y")
    }

    /** Names members gave the devices bound for pattern login, and when each was first listed, by app_id. */
    private val deviceNames = ConcurrentHashMap<String, String>()
    private val deviceSince = ConcurrentHashMap<String, String>()

    /** The devices the member is bound to for gesture-pattern login (see the login section's devices). */
    private fun memberDevices(c: Call): Any {
        val name = sessionMember(c).name.lowercase(Locale.US)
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
        val name = sessionMember(c).name.lowercase(Locale.US)
        val appId = c.need("app_id")
        val device = devices[appId]?.takeIf { name in it.accounts } ?: throw Refusal("No such device")
        device.accounts -= name
        if (device.accounts.isEmpty()) devices.remove(appId)
        return mapOf("result" to "Y")
    }

    private fun renameDevice(c: Call): Any {
        val account = sessionMember(c)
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
        "betInfo" to "m/member/bet_info"
    )

    /** Questions members asked the site (SendPersonalMsg): asker, title, content, when. */
    private class Ask(val id: Int, val account: String, val title: String, val content: String, val time: String)

    private val asks = java.util.concurrent.CopyOnWriteArrayList<Ask>()

    private fun sendPersonalAsk(c: Call): Any {
        val ask = Ask(asks.size + 1, sessionMember(c).id, c.arg("title").orEmpty(), c.need("content"), formatTime(Date()))
        asks += ask
        return mapOf("id" to ask.id)
    }

    /** One page (page, pageCount a page) of the member's questions, newest first; totalCount counts them all. */
    private fun personalAsks(c: Call): Any {
        val account = sessionMember(c)
        val mine = asks.filter { it.account == account.id }.sortedByDescending { it.id }
        val size = c.need("pageCount").toInt()
        val page = c.need("page").toInt()
        return mapOf("closeMessage" to "", "totalCount" to mine.size, "list" to mine.drop((page - 1) * size).take(size).map {
            mapOf(
                "id" to it.id, "title" to it.title, "count" to 1, "latestContent" to it.content, "reply" to "N",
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
        sessionMember(c)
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
    }

    private val feedbacks = ConcurrentHashMap<String, Feedback>()
    private val nextFeedbackId = AtomicInteger(1)

    /** Images uploaded to upLoadImgApiUrl, by the path the upload answered. */
    val uploads = ConcurrentHashMap<String, ByteArray>()

    private fun pics(c: Call): List<String> =
        c.body.get("pic")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    private fun sendFeedback(c: Call): Any {
        val account = sessionMember(c)
        val feedback = Feedback("${nextFeedbackId.getAndIncrement()}", account.id, c.need("title"))
        feedback.messages += Triple(c.need("content"), pics(c), formatTime(Date()))
        feedbacks[feedback.id] = feedback
        return mapOf("id" to feedback.id)
    }

    private fun replyFeedback(c: Call): Any {
        val account = sessionMember(c)
        val feedback = feedbacks[c.need("id")]?.takeIf { it.account == account.id } ?: throw Refusal("No such feedback")
        feedback.messages += Triple(c.need("content"), pics(c), formatTime(Date()))
        return mapOf("id" to feedback.id)
    }

    private fun myFeedback(c: Call): Any {
        val account = sessionMember(c)
        val mine = feedbacks.values.filter { it.account == account.id }.sortedBy { it.id.toInt() }
        return mapOf("closeMessage" to "", "totalCount" to mine.size, "list" to mine.map {
            mapOf(
                "count" to "${it.messages.size}", "id" to it.id, "latestContent" to it.messages.last().first,
                "read" to "Y", "reply" to "N", "sendTime" to it.messages.last().third, "title" to it.title
            )
        })
    }

    private fun myFeedbackContent(c: Call): Any {
        val account = sessionMember(c)
        val feedback = feedbacks[c.need("id")]?.takeIf { it.account == account.id } ?: throw Refusal("No such feedback")
        return mapOf("close" to "N", "conversation" to feedback.messages.mapIndexed { i, (content, pic, time) ->
            mapOf(
                "content" to content, "id" to i + 1, "identity" to "member", "pic" to pic, "sendTime" to time,
                "speaker" to account.name, "url" to emptyList<Any>()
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

    // --- login jobs (issue 5): verify code and image, forgotten password ---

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
        "POST ${api}UserManage/ForgetPwd" to ::forgetPwd,
        "POST ${api}SlideManage/Binding/Token" to ::bindingToken,
        "POST ${api}SlideManage/Binding" to ::bindPattern,
        "POST ${api}SlideManage/Device/Token" to ::deviceToken,
        "GET ${api}SlideManage/Device/Users" to ::deviceUsers,
        "POST ${api}SlideManage/Account/Login2" to ::patternLogin,
        "POST /elibomApi/WebService/SlideManage/Device/Binding/Disable" to ::disablePatterns
    )

    /** A new verify code: SR names it, SS and TS go back with the form. */
    private fun verifyCode(c: Call): Any {
        val sr = UUID.randomUUID().toString().replace("-", "")
        verifyCodes[sr] = (1000 + java.util.Random().nextInt(9000)).toString()
        return mapOf("SR" to sr, "SS" to sr.take(8), "TS" to (System.currentTimeMillis() / 1000).toString())
    }

    /** The code of SR drawn as a PNG (Base64), and the image session the form sends back as cid. */
    private fun verifyImage(c: Call): Any {
        val code = verifyCodes[c.need("SR")] ?: throw Refusal("No such verify code")
        val image = java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { drawString(code, 20, 20); dispose() }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
        val session = UUID.randomUUID().toString().replace("-", "")
        imageCodes[session] = code
        lastImageCode = code
        return mapOf("base64" to java.util.Base64.getEncoder().encodeToString(png), "PHPSESSID" to session)
    }

    /** The code typed (rmNum) must be the one of the image session (cid), once; the account must exist. */
    private fun forgetPwd(c: Call): Any {
        if (imageCodes.remove(c.need("cid")) != c.need("rmNum")) throw Refusal("Wrong verify code")
        accounts[c.need("username").lowercase(Locale.US)] ?: throw Refusal("No such account")
        return emptyMap<String, Any>()
    }

    // --- login jobs (issue 5): gesture-pattern login ---

    /** Three wrong patterns in a row turn a device's pattern login off. */
    var patternTries = 3

    /** A device (app_id) with its pattern, the accounts bound to it and the wrong tries since the last right one. */
    private class Device(var pattern: String, val accounts: MutableSet<String> = mutableSetOf(), var wrong: Int = 0)

    private val devices = ConcurrentHashMap<String, Device>()
    private val bindingTokens = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, String>()

    private fun member(c: Call): Account = sessions[c.header("sid").orEmpty()] ?: throw Refusal("Please log in")

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun bindingToken(c: Call): Any {
        val account = member(c)
        val token = token()
        bindingTokens[token] = account
        return mapOf("binding_token" to token, "user_id" to account.id)
    }

    /** Binds the member to the device with this pattern (the device's pattern is the latest one bound). */
    private fun bindPattern(c: Call): Any {
        val account = bindingTokens.remove(c.need("binding_token"))?.takeIf { it == member(c) }
            ?: throw Refusal("Invalid binding token")
        val appId = c.need("app_id")
        val device = devices.getOrPut(appId) { Device(c.need("slide_password")) }
        device.pattern = c.need("slide_password")
        device.wrong = 0
        device.accounts += account.name.lowercase(Locale.US)
        return mapOf("user_id" to account.id, "app_id" to appId, "device_name" to c.arg("device_name"),
            "os" to c.arg("os"), "brand" to c.arg("brand"), "model" to c.arg("model"))
    }

    /** The access token for a right pattern; a wrong one counts (err_num) and the last allowed one unbinds the device. */
    private fun deviceToken(c: Call): Any {
        val appId = c.need("app_id")
        val device = devices[appId] ?: throw Refusal("Pattern login is not set on this device")
        if (device.pattern != c.need("slide_password")) {
            device.wrong++
            if (device.wrong >= patternTries) devices.remove(appId)
            return mapOf("access_token" to "", "err_num" to device.wrong)
        }
        device.wrong = 0
        return mapOf("access_token" to token().also { accessTokens[it] = appId }, "err_num" to 0)
    }

    private fun deviceUsers(c: Call): Any {
        val appId = accessTokens[c.need("access_token")]?.takeIf { it == c.need("app_id") }
            ?: throw Refusal("Invalid access token")
        return devices[appId]?.accounts.orEmpty().mapNotNull { accounts[it] }.map {
            mapOf("user_id" to it.id, "username" to it.name, "domain" to 3820, "state" to "1")
        }
    }

    /** Login2: an account bound to the device, with the device's access token just issued. */
    private fun patternLogin(c: Call): Any {
        val appId = accessTokens.remove(c.need("access_token"))?.takeIf { it == c.need("app_id") }
            ?: throw Refusal("Invalid access token")
        val name = c.need("username").substringBefore("@").lowercase(Locale.US)
        val account = accounts[name]?.takeIf { name in devices[appId]?.accounts.orEmpty() }
            ?: throw Refusal("The account is not bound to this device")
        val sid = token()
        sessions[sid] = account
        return mapOf(
            "login_user" to mapOf("id" to account.id.toInt(), "username" to account.name, "domain" to 3820,
                "currency" to account.currency, "session_id" to sid, "device_id" to appId, "ub_auth_id" to null,
                "qrcode" to null, "qrcode_str_combo" to null, "qrcode_str_encrypt" to null, "token" to null, "ws_url" to null),
            "login_result" to 1, "state" to "1", "payway" to "cash", "isApiHallGroup" to false, "balance" to "0.00",
            "currency" to account.currency,
            "HallData" to mapOf("member_verify_ralleto" to false, "specific_member_ralleto" to false),
            "UserRalleto" to mapOf("binding" to false, "enable" to false, "hidden" to true), "level_id" to 0
        )
    }

    /** Turns the device's pattern login off (after the lock-out). */
    private fun disablePatterns(c: Call): Any {
        val appId = c.need("app_id")
        devices.remove(appId)
        return mapOf("app_id" to appId, "enabled" to "N")
    }
}
