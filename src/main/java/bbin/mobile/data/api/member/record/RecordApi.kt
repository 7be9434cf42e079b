/*
 * Declares a Retrofit endpoint that fetches a user's bet amount summary as an RxJava Observable.
 */
package bbin.mobile.data.api.member.record

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface RecordApi {
    /**
     * Each call sends this fixed Ekey header along with the per-call userid and sid headers.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/BetRecord/GetData")
    fun getBetAmountInfo(@Header("userid") userId: String, @Header("sid") sid: String): Observable<BetAmountResponse>
}
