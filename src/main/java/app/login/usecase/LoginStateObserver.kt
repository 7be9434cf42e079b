/*
 * Returns the repository's own mutable login-state LiveData, so holders can both observe it and
 * set it.
 */
package app.login.usecase

import androidx.lifecycle.MutableLiveData
import app.login.LoginRepository

class LoginStateObserver(private val repo: LoginRepository) {
    fun getLoginState(): MutableLiveData<Boolean> {
        return repo.observeLoginState()
    }
}
