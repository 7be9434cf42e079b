package bbin.mobile.data.api.member.record

import a0.b.o_2
import m0.w.e
import m0.w.h
import m0.w.i_2

/**
 * userId and sid are the only per-call inputs; the body parses into BetAmountResponse.
 */
interface RecordApi {
    @i_2("Ekey:mobile")
    @e("/elibomApi/WebService/AIO6/UserManage/BetRecord/GetData")
    fun getBetAmountInfo(@h("userid") userId: String, @h("sid") sid: String): o_2<BetAmountResponse>
}
