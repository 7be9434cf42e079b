/*
 * Emits the stored user login entries for the given appId from the login repository.
 */
package app.login.usecase

import io.reactivex.Observable
import app.login.LoginRepository
import bbin.mobile.data.source.local.login.UserLoginEntity

class UserLoginListUseCase(private val userRepository: LoginRepository) {

    fun getUserLogins(appId: String): Observable<List<UserLoginEntity>> = userRepository.fetchUserLogins(appId)

}
