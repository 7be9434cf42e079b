/*
 * Gives the session info straight from the login repository and looks up the member record by the
 * current user's account, either as LiveData or as an Observable.
 */
package app.member.user

import androidx.lifecycle.LiveData
import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.basic.MemberEntity
import io.reactivex.Observable

/**
 * The stored member record of the logged-in account (written by FetchMemberInfoUseCase).
 */
class GetMemberInfoUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun getSessionInfo(): SessionInfo = userRepo.getSessionInfo()

    fun getMemberEntity(): LiveData<MemberEntity> = memberRepo.getBasicInfo(userRepo.getCurrentUser().account)

    /**
     * Returns the same LiveData as getMemberEntity under another name.
     */
    fun observe(): LiveData<MemberEntity> = getMemberEntity()

    operator fun invoke(): Observable<MemberEntity> =
        memberRepo.getBasicInfoObservable(userRepo.getCurrentUser().account)
}
