package bbin.mobile.data.api.norranex

import a0.b.o_2
import bbin.mobile.extension.utils.AppCtrlUtils
import m0.w.e
import m0.w.h
import m0.w.i_2
import m0.w.r_2

interface NorraNexApi {

    /**
     * The lang default is read from AppCtrlUtils on each call, so a language change reaches the
     * next request.
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/OnlineService")
    fun getOnlineService(
        @h("userid") userAccount: String,
        @h("sid") token: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<OnlineServiceResponse>

}
