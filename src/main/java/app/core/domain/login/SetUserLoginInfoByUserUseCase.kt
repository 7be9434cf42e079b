package app.core.domain.login

import app.login.LoginRepository
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Observable

/** Saves a stored login's entry (its pattern flags) in place of the old one; emits the row id. */
class SetUserLoginInfoByUserUseCase(private val loginRepo: LoginRepository) {
    fun execute(entity: UserLoginEntity): Observable<Long> = loginRepo.insertUserLoginInfo(entity).toObservable()
}
