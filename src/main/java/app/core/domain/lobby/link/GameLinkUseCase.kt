package app.core.domain.lobby.link

import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.LoginRepository
import bbin.mobile.data.api.home.banner.BannerRotate
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.api.lobby.GameLinkRequest
import bbin.mobile.data.model.GameConfig
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.Single

/** Launch data of a game: the tenant's link for a game kind and type, and the business sid an SDK game needs. */
class GameLinkUseCase(private val userRepo: LoginRepository, private val lobbyRepo: LobbyRepository) {

    /** The game's link for the current session, as the config the game web view opens, titled with appName. */
    fun getGameConfig(
        gameKind: String?,
        gameType: String?,
        externalId: String?,
        apiParam: String?,
        appName: String?,
        subGameId: Pair<BannerRotate.SubGameId, String>? = null
    ): Observable<GameConfig> {
        val info = userRepo.getSessionInfo()
        val request = GameLinkRequest(AppConfig.separator, AppCtrlUtils.appCtrlGetLanguage(), gameKind.orEmpty(), gameType, apiParam)
        return lobbyRepo.getGameLink(info.userID, info.sid, request)
            .map { url ->
                GameConfig(url, emptyMap(), gameKind = gameKind, gameType = gameType, externalID = externalId, titleName = appName.orEmpty())
            }
            .toObservable()
    }

    fun getBusinessSid(gameConfig: GameConfig): Single<GameBusinessSidResponse> {
        val info = userRepo.getSessionInfo()
        return lobbyRepo.getGameBusinessSid(info.userID, info.sid, gameConfig.gameKind.orEmpty(), AppConfig.separator)
    }

    /** The business sid and link of the game the config names. */
    fun getGameLink(gameConfig: GameConfig): Single<GameBusinessSidResponse> = getBusinessSid(gameConfig)
}
