package bbin.mobile.data.api.feedback

import a0.b.u_2
import bbin.mobile.extension.utils.AppCtrlUtils
import m0.w.a
import m0.w.e
import m0.w.h
import m0.w.i_2
import m0.w.m
import m0.w.r_2

/**
 * Every call sends userid and sid through the same annotation; lang and id use a different one.
 */
interface FeedbackApi {

    /**
     * The lang default is evaluated on each call, so a language change applies to the next
     * request.
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/FeedbackInfo")
    fun getFeedBackInfo(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): u_2<FeedBackInfoResponse>

    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/MyFeedback")
    fun getMyFeedback(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): u_2<MyFeedBackResponse>

    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/MyFeedbackContent")
    fun getMyFeedbackContent(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @r_2("id") id: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): u_2<MyFeedBackContentResponse>

    /**
     * Both send calls take one request object instead of separate fields and return an untyped Any
     * result.
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/SendFeedback")
    fun sendFeedback(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @a request: SendFeedBackRequest
    ): u_2<Any>

    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/SendMyFeedback")
    fun sendMyFeedback(
        @h("userid") userid: String,
        @h("sid") sid: String,
        @a request: SendMyFeedBackRequest
    ): u_2<Any>
}
