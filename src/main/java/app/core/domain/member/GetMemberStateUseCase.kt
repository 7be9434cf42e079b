package app.core.domain.member

import bbin.mobile.data.source.local.SharedPreferenceDataSource

/**
 * The signed-in member's state as the login stored it: "Y" when the account is restricted (bankrupt), else "N"
 * (empty before any login). Both games and member pages are blocked by that one state.
 */
class GetMemberStateUseCase(private val sharedSource: SharedPreferenceDataSource) {

    fun getState(): String = sharedSource.state

    fun getGameRestricted(): String = getState()

    fun getMemberRestricted(): String = getState()
}
