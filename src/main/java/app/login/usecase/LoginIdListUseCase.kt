/*
 * Forwards to saveAllUserLogins and returns whatever that call produces.
 */
package app.login.usecase

import app.login.LoginRepository

class LoginIdListUseCase(private val loginInteractor: LoginRepository) {

    fun fetchIdList() = loginInteractor.saveAllUserLogins()
}
