/*
 * Takes the user id from the session Single and looks up that user's stored login entry
 * synchronously inside map. Under RxJava 2, a null lookup result fails the Single rather than
 * emitting null.
 */
package app.login.usecase

import app.login.LoginRepository
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Single

class UserLoginInfoProvider(private val loginInteractor: LoginRepository) {
    fun getUserLoginInfo(): Single<UserLoginEntity?>? {
        return loginInteractor.getSessionInfoSingle().map { sessionInfo ->
            loginInteractor.getUserLoginInfoByIDDirectly(
                sessionInfo.userID
            )
        }
    }

    /** The current user's stored login entry. */
    fun getUserLoginEntity(): Single<UserLoginEntity> = getUserLoginInfo()!!.map { it }
}
