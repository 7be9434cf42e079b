/*
 * Looks up the session, then counts the logins recorded for its userID.
 */
package app.login.usecase

import app.login.LoginRepository

class UserTypeFetcher(
    private val userRepository: LoginRepository
) {
    fun fetchUserType() = userRepository.fetchSessionInfo()
        .flatMap { userRepository.countUserLogin(it.userID) }
}
