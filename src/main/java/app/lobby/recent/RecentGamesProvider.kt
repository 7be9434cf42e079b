/*
 * Turns the current user's stored recently played games into lobby drawer data. fetchRecentGames
 * reads the records by login id and trims them with RecentGamesLimiter. It delivers them on the
 * main thread and exposes the stream as LiveData. Each emitted list is filtered and copied into
 * CasinoCategoryEntity items inside a one-entry map.
 */
package app.lobby.recent

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.map

import app.lobby.LobbyRepository
import app.login.LoginRepository
import app.model.BottomDrawerData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity

import com.game6.`in`.r1.R

import kotlin.math.min

class RecentGamesProvider(
    private val context: Context,
    private val lobbyRepo: LobbyRepository,
    private val userRepo: LoginRepository
) {

    // Keeps at most the first 30 recently played games
    object RecentGamesLimiter : Function<List<RecentlyPlayedEntity>, List<RecentlyPlayedEntity>> {
        override fun apply(it: List<RecentlyPlayedEntity>): List<RecentlyPlayedEntity> {
            // subList gives a view, not a copy: 45 records yield indices 0 to 29, while 12 records
            // pass through whole.
            return it.subList(0, min(it.size, 30))
        }
    }

    fun fetchRecentGames(casinoLobbyList: List<String>): LiveData<Map<String, BottomDrawerData>> {
        val data = lobbyRepo.getRecentlyPlayed(userRepo.getLoginId())
            .map(RecentGamesLimiter)
            .observeOn(AndroidSchedulers.mainThread())

        return LiveDataReactiveStreams.fromPublisher(data).map {
            val localCasinoList = mutableListOf<CasinoCategoryEntity>()

            for (game in it) {
                // Fishing
                if (game.gameKind == "fishing")
                    // Rewrites the record in place by dropping the last three characters of
                    // gameType, so "abcxyz" becomes "abc".
                    game.gameKind = game.gameType.substring(0, game.gameType.length - 3)

                //沒有casino資料就不用處理了
                if (casinoLobbyList.isEmpty())
                    // This check comes after the fishing rewrite, so with an empty list only the
                    // first record is rewritten and the drawer list stays empty.
                    break

                // Casino
                if (when (game.gameKind) {
                        "30" -> !userRepo.isRememberMe()
                        "38" -> !userRepo.isSessionValid()
                        else -> game.gameKind !in casinoLobbyList
                    }
                ) continue

                // Only records that passed the filter above reach here: kind "30" needs
                // remember-me on, "38" needs a valid session, and any other kind must be in
                // casinoLobbyList.
                val localItem = CasinoCategoryEntity(
                    tag = game.gameTag,
                    domainCode = "",
                    type = "",
                    sort = "1",
                    categoryName = context.getString(R.string.recently_played),
                    gameType = game.gameType,
                    gameKind = game.gameKind,
                    externalID = game.externalID,
                    appName = game.appName,
                    gameHall = game.gameHall,
                    gameStatus = game.gameStatus,
                    iconPathUrl = game.iconPathUrl
                )

                localCasinoList.add(localItem)
            }

            // There is always a single entry keyed "1", and its list can be empty.
            mapOf(
                "1" to BottomDrawerData(
                    "1", context.getString(R.string.recently_played), localCasinoList
                )
            )
        }
    }

}
