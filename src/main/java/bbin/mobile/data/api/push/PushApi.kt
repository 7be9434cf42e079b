package bbin.mobile.data.api.push

import a0.b.o_2
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import m0.w.Headers
import m0.w.a
import m0.w.e
import m0.w.h
import m0.w.m

/**
 * Every call sends the fixed Ekey:mobile header plus the caller's userid and sid as headers. The
 * Setting path serves both setPush and getPushSetting, which differ only in their method
 * annotation and both return PushSettingResponse.
 */
interface PushApi {

    /**
     * 推送訊息更新
     */
    @Headers("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/Push/Update")
    fun updatePush(
        @h("userid") userId: String, @h("sid") sessionId: String
        , @a request: PushRequest): o_2<Any>

    /**
     * 暫停推送
     */
    @Headers("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/Push/Stop")
    fun stopPush(
        @h("userid") userId: String, @h("sid") sessionId: String
        , @a request: PushStopRequest): o_2<Any>

    /**
     * 設置推送
     */
    @Headers("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/Push/Setting")
    fun setPush(
        @h("userid") userId: String, @h("sid") sessionId: String
        , @a request: PushSettingRequest): o_2<PushSettingResponse>

    /**
     * 取得推送狀態設定
     */
    @Headers("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/Push/Setting")
    fun getPushSetting(
        @h("userid") userId: String, @h("sid") sessionId: String
    ): o_2<PushSettingResponse>


    /**
     * 取得系統推送狀態
     */
    @Headers("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/PushSwitch")
    fun getSwitch(
        @h("userid") userId: String, @h("sid") sessionId: String
    ): o_2<PushSwitchEntity>

}
