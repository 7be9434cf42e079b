package bbin.mobile.data.api.balance

import a0.b.o_2

import m0.w.e
import m0.w.h
import m0.w.i_2

/**
 * Both calls take the same nullable userid and sid values and carry the same "Ekey:mobile"
 * annotation.
 */
interface BalanceApi {
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/GameManage/GetIPLBalance")
    fun getBalance(
        @h("userid") uid: String?,
        @h("sid") sid: String?
    ): o_2<BalanceResponse>

    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/GetUnreceivedAmount")
    fun getUnreceivedAmount(
        @h("userid") uid: String?,
        @h("sid") sid: String?
    ): o_2<UnreceivedAmountResponse>
}
