/*
 * Builds request parameter maps from the current SessionInfo, one shape per kind of request, each
 * starting with SESSION_ID and taking its language values from AppCtrlUtils. LinkedHashMap keeps
 * insertion order, so parameters come out in the order they are put. buildLoginParams and
 * buildHallLoginParams replace an empty hallID with AppConfig.statusCode and an empty sid with
 * guest; the other builders copy sid, and hallID where they use it, unchanged.
 */
package app.model

import app.di.AppConfig
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * Every builder writes into a new map and returns that instance.
 */
object SessionParams {

    fun buildBasicParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        params["lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["HTTP_AIO"] = sessionInfo.hallID
        return params
    }

    fun buildLangParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguage()
        // The same language value goes under m_lang, lang and langx, with one lookup per key.
        params["lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["langx"] = AppCtrlUtils.appCtrlGetLanguage()
        return params
    }

    fun buildPortalParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["HTTP_AIO"] = sessionInfo.hallID
        // game_portal is "4" when AppConfig.isSeparatorCustom is set and "3" otherwise, while
        // game_platform is always "3".
        params["game_portal"] = if (AppConfig.isSeparatorCustom) "4" else "3"
        params["game_platform"] = "3"
        params["HTTP_BB_APP"] = "a0010.1"
        return params
    }

    fun buildGameParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        // charset takes its value from the lottery language helper rather than from
        // appCtrlGetLanguage.
        params["charset"] = AppCtrlUtils.appCtrlGetLanguageForBBLottery()
        params["IS_BB_APP"] = "true"
        params["HTTP_BB_APP"] = "a0010.1"
        params["game_portal"] = if (AppConfig.isSeparatorCustom) "4" else "3"
        params["game_platform"] = "3"
        return params
    }

    fun buildLoginParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        // An empty hallID is replaced by AppConfig.statusCode as text.
        val hallID = sessionInfo.hallID.ifEmpty {AppConfig.statusCode.toString()}

        // An empty sid is sent as guest; a non-empty one is sent as is.
        val sessionId = sessionInfo.sid.ifEmpty {"guest"}
        params["SESSION_ID"] = sessionId
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["langx"] = AppCtrlUtils.appCtrlGetLanguage()
        params["HTTP_AIO"] = hallID
        params["HTTP_BB_APP"] = "a0010.1"
        // LOGINCHK and return_url are fixed values, unlike the session-derived entries above.
        params["LOGINCHK"] = "Y"
        params["return_url"] = "https://portal.example/"

        return params
    }

    fun buildLiveParams(domain:String, sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguageForBBLive()
        params["lang"] = AppCtrlUtils.appCtrlGetLanguageForBBLive()
        // A slash is always appended, so "a.com" becomes "a.com/" and an empty domain becomes "/".
        params["domain"] = "$domain/"
        return params
    }

    /**
     * gameKind defaults to empty and is passed unchanged to the games language helper, which is
     * called once per key.
     */
    fun buildGameKindParams(sessionInfo: SessionInfo, gameKind: String = ""): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["SESSION_ID"] = sessionInfo.sid
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguageForBBGames(gameKind)
        params["lang"] = AppCtrlUtils.appCtrlGetLanguageForBBGames(gameKind)
        params["langx"] = AppCtrlUtils.appCtrlGetLanguageForBBGames(gameKind)
        return params
    }

    /**
     * Same entries and fallbacks as buildLoginParams, but without langx and return_url.
     */
    fun buildHallLoginParams(sessionInfo: SessionInfo): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        val hallID = sessionInfo.hallID.ifEmpty {AppConfig.statusCode.toString()}
        val sessionId = sessionInfo.sid.ifEmpty {"guest"}
        params["SESSION_ID"] = sessionId
        params["m_lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["lang"] = AppCtrlUtils.appCtrlGetLanguage()
        params["HTTP_AIO"] = hallID
        params["HTTP_BB_APP"] = "a0010.1"
        params["LOGINCHK"] = "Y"
        return params
    }
}
