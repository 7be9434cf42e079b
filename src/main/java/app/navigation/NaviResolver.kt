/*
 * Maps a game kind to a navigation target, returned as an already-completed Single. Branches are
 * tried in order and the first match wins. So "recommend" goes to the recommend screen even if a
 * config order also lists it. Anything unmatched becomes a GAME target with id -1.
 */
package app.navigation

import io.reactivex.Single
import app.login.LoginRepository
import app.repository.home.HomeRepository
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

class NaviResolver(
    private val loginRepo: LoginRepository,
    private val repo: HomeRepository,
) {
    fun resolveNavi(gameKind: String): Single<MainViewModel.NaviHolder> {
        val defaultData = loginRepo.getDefaultDataDirectly()
        val navi: MainViewModel.NaviHolder = when {
            gameKind == "recommend" ->
                MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.FRAGMENT, R.id.recommendFragment)

            // "75" opens the live hall (an SDK game: its config and business sid first) only when
            // its default-data entry has open_method "3". Otherwise it falls through to the later checks.
            gameKind == "75" &&
                    defaultData.find { it.gameKind == gameKind }?.open_method == "3" ->
                MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.GAME, R.id.xbbLiveFragment)

            // Both config checks throw if no local config is cached, but they run only when the
            // earlier branches don't match.
            repo.getLocalConfig()!!.configData.order.CASINO.order.contains(gameKind) ->
                MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.FRAGMENT, R.id.casinoFragment)

            repo.getLocalConfig()!!.configData.order.CHESS.contains(gameKind) ->
                MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.FRAGMENT, R.id.casinoFragment)

            // Reached only when neither config order lists these kinds.
            gameKind == "3_1" || gameKind == "12_1" ->
                MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.FRAGMENT, R.id.blockChainFragment)

            else -> MainViewModel.NaviHolder(gameKind, MainViewModel.NaviType.GAME, -1)
        }

        return Single.just(navi)
    }
}
