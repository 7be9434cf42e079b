package bbin.mobile.data.api.member.maintain

import a0.b.o_2

import bbin.mobile.extension.utils.AppCtrlUtils

import m0.w.e
import m0.w.h
import m0.w.i_2
import m0.w.r_2

/**
 * Each lang default is read again on every call. Only checkDepositMaintain supplies ReadTimeout
 * and ConnectTimeout values.
 */
interface MaintainApi {
    /**
     * 檢查入款维护
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/DepositManage/IsMaintain")
    fun checkDepositMaintain(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("method") method: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage(),
        @h("ReadTimeout") ReadTimeout: String? = "120000",
        @h("ConnectTimeout") ConnectTimeout: String? = "30000"
    ): o_2<DepositMaintainResponse>

    /**
     *检查gm紧急维护
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/DepositManage/CheckEmergencyMaintain")
    fun checkGMEmergencyMaintain(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("key") key: Int,
        @r_2("tpl") tpl: String? = null,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<GMEmergencyMaintainResponse>

    /**
     *检查游戏是否维护
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/Transfer/CheckMaintain")
    fun checkMainainByList(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("code[]") code: List<String>,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<GetMaintainByListResponse>
}
