/*
 * Declares a Retrofit GET that returns an RxJava Observable of OnlineServiceResponse, sending the
 * account and token as headers.
 */
package bbin.mobile.data.api.norranex

import io.reactivex.Observable
import bbin.mobile.extension.utils.AppCtrlUtils
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface NorraNexApi {

    /**
     * When the caller omits lang, it is taken from AppCtrlUtils.appCtrlGetLanguage(), which is
     * read again on each call.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/OnlineService")
    fun getOnlineService(
        @Header("userid") userAccount: String,
        @Header("sid") token: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<OnlineServiceResponse>

}
