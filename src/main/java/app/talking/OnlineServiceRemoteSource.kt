package app.talking

import io.reactivex.Observable
import bbin.mobile.data.api.home.NewsRequest
import bbin.mobile.data.api.norranex.NorraNexApi
import bbin.mobile.data.api.norranex.OnlineServiceResponse

/**
 * Plain delegate to NorraNexApi with no caching or retry, so API errors reach subscribers
 * unchanged.
 */
class OnlineServiceRemoteSource(private val api: NorraNexApi): OnlineServiceSource{

    // request is not forwarded; the API's default for the last parameter is used
    override fun getOnlineService(userID: String, sid: String, request: NewsRequest): Observable<OnlineServiceResponse> =
        api.getOnlineService(userID, sid)
}
