/*
 * Retrofit interface for two GET calls that send the user's id and session as headers. Each call
 * returns an RxJava Observable of the parsed reply.
 */
package bbin.mobile.data.api.balance

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface BalanceApi {
    /**
     * Retrofit leaves out a dynamic header whose argument is null.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetIPLBalance")
    fun getBalance(
        @Header("userid") uid: String?,
        @Header("sid") sid: String?
    ): Observable<BalanceResponse>

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetUnreceivedAmount")
    fun getUnreceivedAmount(
        @Header("userid") uid: String?,
        @Header("sid") sid: String?
    ): Observable<UnreceivedAmountResponse>
}
