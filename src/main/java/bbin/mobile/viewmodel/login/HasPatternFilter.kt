/*
 * Maps a login list to true when any entry has a pattern that is both set and enabled.
 */
package bbin.mobile.viewmodel.login

import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.functions.Function

/**
 * For example, entries (true, false) and (true, true) give true, while an empty list gives false.
 */
object HasPatternFilter : Function<List<UserLoginEntity>, Boolean> {
    override fun apply(list: List<UserLoginEntity>): Boolean = list
        .filter {
            it.hasPattern && it.usePattern
        }
        .isNotEmpty()
}
