package app.core.domain.gesture

import app.login.LoginRepository
import io.reactivex.Observable

class DisableLoginPatternUseCase(private val loginRepository: LoginRepository) {

    /** Disables the pattern login of device [appId] on the server, then drops every stored user's pattern. */
    fun disable(appId: String): Observable<Int> = loginRepository.disablePattern(appId)

    /** Forgets the pattern stored on this device. */
    fun clear() {
        loginRepository.deletePatternLock()
    }
}
