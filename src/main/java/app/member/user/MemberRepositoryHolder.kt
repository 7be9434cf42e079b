/*
 * Accepts a login repository and a member repository but keeps neither, and declares no members.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository

class MemberRepositoryHolder(
    @Suppress("UNUSED_PARAMETER")
    userRepository: LoginRepository,
    @Suppress("UNUSED_PARAMETER")
    memberInteractor: MemberRepository
)
