package bbin.mobile.data.api.register

import a0.b.o_2
import a0.b.u_2

import bbin.mobile.extension.utils.AppCtrlUtils

import m0.w.a
import m0.w.e
import m0.w.i_2
import m0.w.m
import m0.w.r_2

/**
 * 注册 API
 */
interface RegisterApi {

    /**
     * 域名列表
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/EsbPlus/DomainList")
    fun getEsbPlusDomainList(
        @r_2("monitor") monitor: String = "y"
    ): u_2<MutableList<String>>

    /**
     * 取得验证码
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/Verifycode")
    fun verifyCode(): o_2<VerifyCodeResponse>

    /**
     * 注册初始化
     */
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/RegisterUserInit")
    fun getRegisterUserInit(
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<RegisterInitResponse>

    /**
     * 检验 CGPay
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/DepositManage/CGPay/Check")
    fun checkCGPay(@a checkCGPayRequest: CheckCGPayRequest): u_2<CheckCGPayResponse>

    /**
     * 取得图形验证码
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/Securimage")
    fun securImage(@a registerInitRequest: RegisterInitRequest): o_2<SecurimageResponse>

    /**
     * 检验推荐人 id
     */
    @e("/elibomApi/WebService/AIO6/UserManage/RegisterCheckIntr")
    @i_2("Ekey:mobile")
    fun checkIntr(
        @r_2("intr") intr: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<CheckResponse>

    /**
     * 检验用户账户
     */
    @e("/elibomApi/WebService/AIO6/UserManage/RegisterUserAccount")
    @i_2("Ekey:mobile")
    fun checkUserAccount(
        @r_2("account") account: String,
        @r_2("k") k: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<CheckResponse>

    /**
     * 检验昵称
     */
    @e("/elibomApi/WebService/AIO6/UserManage/CheckNickName")
    @i_2("Ekey:mobile")
    fun checkNickName(
        @r_2("nickName") nickName: String,
        @r_2("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): o_2<CheckResponse>


    /**
     * 重發認證信
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/MailCheckResend")
    fun mailCheckResend(@a mailRequest: MailRequest): o_2<CheckResponse>

    /**
     * 检验注册资料
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/CheckRegisterData")
    fun checkRegisterData(@a checkRegisterDataRequest: CheckRegisterDataRequest): o_2<CheckRegisterDataResponse>

    /**
     * 注册
     */
    @i_2("Ekey:mobile")
    @m("/elibomApi/WebService/AIO6/UserManage/Register")
    fun register(@a userRegisterRequest: UserRegisterRequest): o_2<UserRegisterResponse>
}
