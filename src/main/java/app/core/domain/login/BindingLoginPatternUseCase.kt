package app.core.domain.login

import app.login.LoginRepository
import io.reactivex.Observable

/**
 * Brings this device's gesture-pattern login in line with the server's device bindings: when the server no
 * longer binds this device to the member, the member's stored pattern is cleared (the rows changed).
 */
class BindingLoginPatternUseCase(private val userRepo: LoginRepository) {
    fun bind(): Observable<Int> = userRepo.clearCurrentUserPattern().toObservable()
}
