/*
 * Fetches the lobby activity entity and checks each emission against the casino order in the local
 * home config. If that order contains "5", the fetched entity passes through. Otherwise a
 * placeholder entity built from AppConfig.separator replaces it.
 */
package app.lobby2

import app.repository.home.HomeRepository
import app.lobby.LobbyRepository
import app.di.AppConfig
import bbin.mobile.data.api.lobby.BBActivityResponse
import bbin.mobile.data.source.local.activity.BBActivityEntity
import io.reactivex.Observable

class BBActivityLoader(
    private val lobbyInteractor: LobbyRepository,
    private val homeInteractor: HomeRepository,
) {
    fun fetchBBActivity(): Observable<BBActivityEntity> =
        lobbyInteractor
            .fetchBBActivity()
            .map {
                // The config is read inside map, so each emission is checked against the local
                // config as it stands at that moment, not a copy taken when the stream was built.
                val type = "5"
                val casinoTypesCond =
                    homeInteractor
                        .getLocalConfig()
                        .configData
                        .order.CASINO.order
                val hasBBSports =
                    (casinoTypesCond.contains(type))
                if (!hasBBSports) {
                    // 設定中沒有 "5" 時，改回傳一筆 which = -1 的空資料
                    BBActivityEntity(
                        AppConfig.separator,
                        BBActivityResponse(
                            "",
                            "",
                            null,
                            "",
                            -1,
                            "zh-cn",
                            null,
                        ),
                    )
                } else {
                    // The casino order includes "5", so the entity from the repository is emitted
                    // unchanged.
                    it
                }
            }
}
