package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.CommonInfoResponse
import io.reactivex.Single

/**
 * Fetches the common info of the session's user; the repository stores it for GetCommonInfoUseCase.
 */
class FetchCommonInfoUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun fetchCommonInfo(): Single<CommonInfoResponse> {
        return userRepo.fetchSessionInfo()
            .flatMap { memberRepo.fetchCommonInfo(it.userID, it.sid) }
    }

    operator fun invoke(): Single<CommonInfoResponse> = fetchCommonInfo()
}
