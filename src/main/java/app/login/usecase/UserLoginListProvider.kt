/*
 * Forwards the repository's full list of stored login entries unchanged, either as an Observable
 * or as a Single.
 */
package app.login.usecase

import app.login.LoginRepository
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Observable
import io.reactivex.Single

class UserLoginListProvider(private val loginInteractor: LoginRepository) {
    fun getAllUserLoginEntities(): Observable<List<UserLoginEntity>> {
        return loginInteractor.getAllUserLoginInfo()
    }
    fun getAllUserLoginEntitiesSingle(): Single<List<UserLoginEntity>> {
        return loginInteractor.getAllUserLoginInfoSingle()
    }
}
