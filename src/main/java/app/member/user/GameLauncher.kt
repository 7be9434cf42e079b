/*
 * Builds GameConfig values for opening web pages in three ways. Two wrap a given URL with cookies
 * made from the current session. The third turns a stored member page entry into a config and uses
 * no session. The session comes from a Single that is turned into an Observable emitting one
 * config, so a failed session fetch ends the stream with that error.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import app.model.SessionParams
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.basic.MemberUrlEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class GameLauncher(private val userRepo: LoginRepository, private val memberInteractor: MemberRepository) {
    fun loadGameConfigByUrl(url: String, title: String?): Observable<GameConfig> {
        // A null title becomes an empty title name. Cookies come from the hall login parameters,
        // and the config is marked as a game.
        return userRepo.fetchSessionInfo().flatMapObservable(UrlGameConfigMapper(url, title))
    }

    fun loadGameConfigWithTitle(url: String, title: String): Observable<GameConfig> {
        // Same shape as the URL variant, but cookies come from buildLoginParams and false is
        // passed positionally as the third constructor argument.
        return userRepo.fetchSessionInfo().flatMapObservable(TitleGameConfigMapper(url, title))
    }

    fun loadMemberGameConfig(webKey: String): Observable<GameConfig> {
        // The stored entry for webKey is mapped to a config with no cookies and the fixed title
        // "CG Pay".
        return memberInteractor.getMemberUrlInfo(webKey).map(CgPayConfigMapper)
    }

    private class UrlGameConfigMapper(private val url: String, private val title: String?) : Function<SessionInfo, ObservableSource<out GameConfig>> {
        override fun apply(it: SessionInfo): ObservableSource<out GameConfig> {
            return Observable.just(
                GameConfig(
                    url = url,
                    cookies = SessionParams.buildHallLoginParams(it),
                    isGame = true,
                    titleName = title ?: ""
                )
            )
        }
    }

    private class TitleGameConfigMapper(private val url: String, private val title: String) : Function<SessionInfo, ObservableSource<out GameConfig>> {
        override fun apply(it: SessionInfo): ObservableSource<out GameConfig> {
            return Observable.just(
                GameConfig(
                    url,
                    SessionParams.buildLoginParams(it),
                    false,
                    titleName = title
                )
            )
        }
    }

    private object CgPayConfigMapper : Function<MemberUrlEntity, GameConfig> {
        override fun apply(it: MemberUrlEntity): GameConfig {
            return GameConfig(url = it.url, cookies = emptyMap(), titleName = "CG Pay")
        }
    }
}
