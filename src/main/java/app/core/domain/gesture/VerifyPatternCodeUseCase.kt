package app.core.domain.gesture

import app.login.LoginRepository
import io.reactivex.Observable

class VerifyPatternCodeUseCase(private val loginRepository: LoginRepository) {

    /** Emits whether [pattern] is the pattern stored on this device. */
    fun verify(pattern: String): Observable<Boolean> =
        Observable.fromCallable { pattern == loginRepository.getSessionToken() }
}
