package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import io.reactivex.Observable

/**
 * Fetches the member info of the session's user and stores it (see MemberRepository.syncUserInfo).
 */
class FetchMemberInfoUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun fetchMemberInfo(): Observable<Long> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { memberRepo.syncUserInfo(it.userID, it.sid) }
    }

    fun execute(): Observable<Long> = fetchMemberInfo()

    operator fun invoke(): Observable<Long> = fetchMemberInfo()
}
