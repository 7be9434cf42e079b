/*
 * Refreshes the product list for one game kind. It fetches the session info, then sends the user
 * id, session id and a request built from the base URL, separator, language and game kind.
 */
package app.lobby.product

import app.di.AppConfig
import app.login.LoginRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.api.lobby.ProductListRequest
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Single

class ProductListLoader(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository
) {

    fun fetchProductList(gameKind: String): Single<List<Long>> {
        return userRepo.fetchSessionInfo().flatMap {
            lobbyInteractor.updateProductList(
                it.userID.toString(),
                it.sid,
                ProductListRequest(
                    AppConfig.BASE_URL,
                    AppConfig.SEPARATOR,
                    AppCtrlUtils.appCtrlGetLanguage(),
                    gameKind
                )
            )
        }
    }
}
