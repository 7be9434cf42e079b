package app.core.domain.pattern

import app.login.LoginRepository
import io.reactivex.Observable

/**
 * Marks the pattern login of every login stored on this device as no longer usable (the server knows no binding
 * for this device); emits the rows changed.
 */
class DbLoginPatternUseCase(private val loginRepo: LoginRepository) {
    fun execute(): Observable<Int> = loginRepo.uselessAllUserPattern()
}
