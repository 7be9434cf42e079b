package app.member.user

import app.login.LoginRepository

/**
 * The currency of the logged-in user, as stored at login.
 */
class GetMemberCurrencyUseCase(private val userRepo: LoginRepository) {

    fun getCurrency(): String = userRepo.getCurrentUser().currency

    fun getMemberCurrency(): String = getCurrency()

    fun execute(): String = getCurrency()

    fun fetch(): String = getCurrency()
}
