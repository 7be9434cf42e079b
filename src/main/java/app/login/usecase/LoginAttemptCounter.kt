/*
 * Passes a stored login entry to the repository's deleteUserLogin and returns the Int Single that
 * call yields.
 */
package app.login.usecase

import android.annotation.SuppressLint
import app.login.LoginRepository
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Single

class LoginAttemptCounter(private val loginInteractor: LoginRepository) {
    @SuppressLint("CheckResult")
    fun getLoginAttempts(userLoginEntity: UserLoginEntity): Single<Int>? {
        return loginInteractor.deleteUserLogin(userLoginEntity)
    }
}
