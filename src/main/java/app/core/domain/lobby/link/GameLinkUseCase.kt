package app.core.domain.lobby.link

import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.LoginRepository
import bbin.mobile.data.api.home.banner.BannerRotate
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.api.lobby.GameLinkRequest
import bbin.mobile.data.api.lobby.MaintainResponse
import bbin.mobile.extension.exception.MaintainException
import bbin.mobile.data.model.GameConfig
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.Single
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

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
        // a game kind under maintenance (for a member off its whitelist) opens nothing: MaintainException with the kind, the
        // server's text and the period in Taiwan and US Eastern time, which MainViewModel's error handler shows
        val code = gameKind?.toIntOrNull()
        val maintain = if (code == null) Observable.just(false) else lobbyRepo.checkMaintain(info.userID, info.sid, code)
            .flatMap { m ->
                if (m.isMaintaining && !m.inWhitelist) Observable.error<Boolean>(MaintainException.create(gameKind!!, m.msg, period(m, 8), period(m, -4)))
                else Observable.just(false)
            }
        return maintain.flatMap {
            lobbyRepo.getGameLink(info.userID, info.sid, request)
                .map { url ->
                    // gameTag: the game's link, which the RD3 check (isRD3SDKGame's gameUrl) asks of a kind-3 game
                    GameConfig(url, emptyMap(), gameKind = gameKind, gameType = gameType, gameTag = url, externalID = externalId, titleName = appName.orEmpty())
                }
                .toObservable()
        }
    }

    /** The maintenance period (ISO-8601 begin_at and end_at) at the given UTC offset in hours. */
    private fun period(m: MaintainResponse, offset: Int): String {
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        fun at(time: String) = OffsetDateTime.parse(time).withOffsetSameInstant(ZoneOffset.ofHours(offset)).format(format)
        return "${at(m.beginAt)} ~ ${at(m.endAt)}"
    }

    fun getBusinessSid(gameConfig: GameConfig): Single<GameBusinessSidResponse> {
        val info = userRepo.getSessionInfo()
        return lobbyRepo.getGameBusinessSid(info.userID, info.sid, gameConfig.gameKind.orEmpty(), AppConfig.separator)
    }

    /** The business sid and link of the game the config names. */
    fun getGameLink(gameConfig: GameConfig): Single<GameBusinessSidResponse> = getBusinessSid(gameConfig)
}
