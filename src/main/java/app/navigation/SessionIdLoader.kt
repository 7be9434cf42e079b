/*
 * Reads the session info as a Single, then passes its sid to the home repository's insertConfig2
 * and emits that call's Long results. insertConfig2 is not called before the session arrives.
 */
package app.navigation

import io.reactivex.Observable
import app.login.LoginRepository
import app.repository.home.HomeRepository

class SessionIdLoader(
    private val repo: HomeRepository,
    private val loginRepository: LoginRepository,
) {
    fun loadSessionId(): Observable<Long> {
        return loginRepository.getSessionInfoSingle()
            .flatMapObservable { repo.insertConfig2(it.sid) }
    }
}
