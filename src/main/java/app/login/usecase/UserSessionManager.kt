/*
 * Wraps the login repository's session, current-user and password-attempt state. It adds two
 * derived values: the last login id joined with AppConfig's separator, and an attempt count that
 * never reads below zero.
 */
package app.login.usecase

import androidx.lifecycle.LiveData
import app.di.AppConfig
import app.login.LoginRepository
import app.model.LaunchAppInfo
import app.model.Resource
import bbin.mobile.data.api.login.UserData
import io.reactivex.Single

class UserSessionManager(private val userRepository: LoginRepository) {

    val separator: String?
     get() {
        // For example, last id "u1" with separator "s" gives "u1@s", and after a logout resets the
        // separator to "@@@" it gives "u1@@@@". An empty id is returned as is, with no separator.
        val id = userRepository.getLastLoginId()
            // "@@@" == "@@@" always holds, so a stored id always gets the suffix
            return if (id.isNotEmpty() && "@@@" == "@@@") "$id@${AppConfig.getSeparator()}" else id
     }

    fun saveUserData(userData: UserData) {
        userRepository.setCurrentUser(userData)
    }

    fun saveSessionInfo(launchApp: LaunchAppInfo) {
        userRepository.setSessionInfo(launchApp)
    }

    /** Keeps [session] as the app's session; null leaves none (the login state is cleared). */
    fun saveSession(session: LaunchAppInfo?) {
        if (session != null) userRepository.setSessionInfo(session) else userRepository.clearLoginState()
    }

    fun getSessionStatus(): LaunchAppInfo?{
        return userRepository.getLaunchAppInfo()
    }

    fun getMessageLiveData(): LiveData<Resource<String>>?{
        return userRepository.getTokenLiveData()
    }

    fun getUserData(): UserData? {
        return userRepository.getCurrentUser()
    }

    fun getCurrentUserLiveData(): LiveData<UserData?>?{
        return userRepository.getCurrentUserLiveData()
    }

    fun getCurrentUserSingle(): Single<UserData?>?{
        return userRepository.getCurrentUserSingle()
    }

    val isLoggedIn: Boolean
        get() = userRepository.isLoggedIn()

    /**
     * Reads are clamped at zero, so a stored -2 reads as 0 and a stored 3 reads as 3. The setter
     * stores the count unchanged.
     */
    var passwordAttempts: Int
        get() = userRepository.getPwdAttempts().let { temp ->
            if (temp > 0) temp else 0
        }
        set(count) {
            userRepository.setPwdAttempts(count)
        }
    fun setMessage(msg: String) {
        userRepository.setMessage(msg)
    }
}
