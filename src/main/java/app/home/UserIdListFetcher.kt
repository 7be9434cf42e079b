/*
 * Reads the current session info from the login repository and requests link ids for that user id
 * and session id.
 */
package app.home

import io.reactivex.Single
import app.repository.home.HomeRepository
import app.login.LoginRepository

class UserIdListFetcher(private val homeInteractor: HomeRepository,
                        private val userRepository: LoginRepository) {

    fun loadSessionIds(): Single<List<Long>> {
        val info = userRepository.getSessionInfo()
        return homeInteractor.getLinkIds(info.userID, info.sid)
    }
}
