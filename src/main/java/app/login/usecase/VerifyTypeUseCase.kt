/*
 * Asks the repository for the verification type of the given domain code and user name.
 */
package app.login.usecase

import app.login.LoginRepository

class VerifyTypeUseCase(private val loginRepo: LoginRepository) {

    fun fetchVerifyType(strDomainCode: String, strUserName: String) =
        loginRepo.verifyType(strDomainCode, strUserName)
}
