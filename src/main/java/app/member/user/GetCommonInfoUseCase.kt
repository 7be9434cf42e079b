package app.member.user

import androidx.lifecycle.LiveData
import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.source.local.basic.CommonInfoEntity

/**
 * The common info stored for the logged-in user by FetchCommonInfoUseCase.
 */
class GetCommonInfoUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun getCommonInfo(): LiveData<CommonInfoEntity> = memberRepo.getCommonInfo(userRepo.getSessionInfo().userID)

    /**
     * Reads the stored row on the calling thread; throws when none is stored yet.
     */
    fun getCommonInfoDirectly(): CommonInfoEntity =
        memberRepo.getCommonInfoDirectly(userRepo.getSessionInfo().userID)
}
