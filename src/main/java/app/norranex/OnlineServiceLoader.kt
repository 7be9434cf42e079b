/*
 * Requests online service data for the current domain code, using the user ID and sid from the
 * session.
 */
package app.norranex

import io.reactivex.Observable
import app.di.AppConfig
import app.login.LoginRepository
import app.talking.OnlineServiceSource
import bbin.mobile.data.api.home.NewsRequest
import bbin.mobile.data.api.norranex.OnlineServiceResponse

class OnlineServiceLoader(
    private val userRepo: LoginRepository,
    private val norraNexInteractor: OnlineServiceSource,
) {
    fun loadOnlineService(): Observable<OnlineServiceResponse> {
        // Session info is read synchronously when the method is called, not when the stream is
        // subscribed.
        val sessionInfo = userRepo.getSessionInfoDirectly()
        return norraNexInteractor.getOnlineService(sessionInfo.userID, sessionInfo.sid, NewsRequest(AppConfig.getDomainCode()))
    }
}
