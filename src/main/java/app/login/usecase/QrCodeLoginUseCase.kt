/*
 * Completes a login from a QR-code session id, and checks whether a QR timestamp is still recent
 * against server time. The login path records the session reply and the refreshed session info. It
 * then looks up the stored login entry by user id and picks the next event, with no RalleTo step.
 */
package app.login.usecase

import app.login.LoginRepository
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.login.QrCodeLoginHolder
import bbin.mobile.data.api.login.convertServerTimetoDate
import bbin.mobile.data.api.login.gesture.GetSessionResponse
import bbin.mobile.data.model.SessionInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class QrCodeLoginUseCase(private val loginInteractor: LoginRepository) {
    fun loginWithQrCode(sid: String): Observable<QrCodeLoginHolder>? {
        var getSessionResponse: GetSessionResponse? = null
        val token = loginInteractor.getSessionToken()
        var sessionInfo: SessionInfo? =
            loginInteractor.getSessionInfo()
        return loginInteractor.getSession(sid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { sessionRequest ->
                getSessionResponse = sessionRequest
                sessionInfo = loginInteractor.getSessionInfo()
            }
            .flatMap { loginInteractor.fetchUserLogin(sessionInfo!!.userID) }
            .map { userResponse ->
                if (userResponse.hasPattern) {
                    QrCodeLoginHolder(
                        AfterLoginEvent.Login,
                        getSessionResponse!!
                    )
                } else {
                    if (token.isNullOrEmpty()) {
                        QrCodeLoginHolder(
                            AfterLoginEvent.BindPattern,
                            getSessionResponse!!
                        )
                    } else {
                        QrCodeLoginHolder(
                            AfterLoginEvent.BindWithExistPattern,
                            getSessionResponse!!
                        )
                    }
                }
            }
    }

    /**
     * For example, a server time of 5000300 s and a timestamp of "5000000" differ by 300, which
     * gives true, while 301 gives false. A timestamp ahead of the server gives a negative
     * difference, which is also true. A non-numeric timestamp makes toLong throw and fails the
     * Single.
     */
    fun checkServerTime(timeStamp: String): Single<Boolean> {
        return loginInteractor.getServerTime()
            .map { serverTime ->
                // valid while the server time (in seconds) is at most five minutes past the timestamp
                serverTime.serverTimeGMT.convertServerTimetoDate().time / 1000 - timeStamp.toLong() <= 300
            }
    }
}
