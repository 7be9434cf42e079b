/*
 * Forwards the game name mapping fetch to the login repository.
 */
package app.login.usecase

import app.login.LoginRepository

class GameNameMappingUseCase(private val loginInteractor: LoginRepository) {

    fun fetchGameNameMap() = loginInteractor.fetchGameNameMapping()

}
