package app.core.usecase.member

import app.repository.home.HomeRepository
import bbin.mobile.data.api.login.password.IgnorePwdChgRequest
import bbin.mobile.data.api.login.password.IgnorePwdChgResponse
import io.reactivex.Observable

class IgnorePwdChgUseCase(private val homeRepository: HomeRepository) {

    /** Tells the server that user [id] skips the asked-for password change. */
    fun execute(id: Int): Observable<IgnorePwdChgResponse> = homeRepository.ignorePassword(IgnorePwdChgRequest(id))
}
