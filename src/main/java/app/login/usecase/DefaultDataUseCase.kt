/*
 * Wraps the repository's default game data and default image storage. It offers both stream and
 * direct, blocking reads.
 */
package app.login.usecase

import io.reactivex.Observable
import app.login.LoginRepository
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity

class DefaultDataUseCase(private val loginInteractor: LoginRepository) {

    fun insertDefaultImg(entity: DefaultDataImgEntity): Observable<Long> {
        return loginInteractor.insertDefaultDataImg(entity).toObservable()
    }

    fun getDefaultData(): Observable<List<DefaultDataEntity>> {
        return loginInteractor.getDefaultData()
    }

    /**
     * Returns on the caller's thread without subscribing, so callers must pick a thread on which a
     * blocking read is allowed.
     */
    fun getDefaultDataDirectly(): List<DefaultDataEntity> {
        return loginInteractor.getDefaultDataDirectly()
    }

    /**
     * Runs a new direct read on every call and is true if any entry's gameKind equals the
     * argument.
     */
    fun hasGameKind(gameKind: String): Boolean = loginInteractor.getDefaultDataDirectly().find { it.gameKind == gameKind } != null

}
