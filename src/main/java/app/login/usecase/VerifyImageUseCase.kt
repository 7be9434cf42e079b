/*
 * Forwards the sr value to the repository's verify image fetch.
 */
package app.login.usecase

import app.login.LoginRepository

class VerifyImageUseCase(private val loginInteractor: LoginRepository) {

    fun fetchVerifyImage(sr: String) = loginInteractor.fetchVerifyImage(sr)

}
