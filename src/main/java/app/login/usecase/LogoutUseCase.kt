/*
 * Logs out by resetting, in this order, the separator to "@@@", the stored level id to -1, the
 * deposit cache and the repository's login state.
 */
package app.login.usecase

import app.di.AppConfig
import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.source.local.SharedPreferenceDataSource

class LogoutUseCase(private val userRepository: LoginRepository,private val depositInteractor: DepositRepository,private val sharedSource: SharedPreferenceDataSource) {
    fun logout() {
        AppConfig.setSeparator("@@@")
        // -1 replaces the level id that the password and pattern logins store from their replies.
        sharedSource.levelId = -1
        depositInteractor.clearDepositCache()
        userRepository.clearLoginState()
    }
}
