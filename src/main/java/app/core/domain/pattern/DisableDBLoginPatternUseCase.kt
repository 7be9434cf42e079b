package app.core.domain.pattern

import app.login.LoginRepository
import io.reactivex.Observable

class DisableDBLoginPatternUseCase(private val loginRepository: LoginRepository) {

    /** Turns the pattern login off for every login stored on this device; emits the rows changed. */
    fun disableDBLoginPattern(): Observable<Int> = loginRepository.disableAllUserPattern()
}
