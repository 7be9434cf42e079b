package app.core.domain.local

import app.login.LoginRepository
import io.reactivex.Observable

class UselessDBLoginPatternUseCase(private val loginRepository: LoginRepository) {

    /** Marks every stored login's pattern as not in use; emits the rows changed. */
    fun checkPattern(): Observable<Int> = loginRepository.uselessAllUserPattern()
}
