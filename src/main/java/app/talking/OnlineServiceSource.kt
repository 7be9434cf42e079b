/*
 * Declares one Observable call that fetches online-service data for a user ID, sid and
 * NewsRequest.
 */
package app.talking

import io.reactivex.Observable
import bbin.mobile.data.api.home.NewsRequest
import bbin.mobile.data.api.norranex.OnlineServiceResponse

interface OnlineServiceSource {
    fun getOnlineService(userID: String, sid: String, request: NewsRequest): Observable<OnlineServiceResponse>
}
