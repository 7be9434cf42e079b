/*
 * Reads stored product list data: a LiveData stream of entries for a game kind under the app
 * separator, and a single entry looked up by domain code and game type.
 */
package app.lobby.product

import androidx.lifecycle.LiveData
import app.di.AppConfig
import app.lobby.LobbyRepository
import bbin.mobile.data.source.local.lobby.ProductListEntity

class ProductListStore(
    private val lobbyInteractor: LobbyRepository
) {

    fun observeProductList(gameKind: String): LiveData<List<ProductListEntity>> {
        return lobbyInteractor.getProductList(AppConfig.SEPARATOR, gameKind)
    }

    /**
     * Returns null when the repository has no matching entry.
     */
    fun findProductEntity(domainCode: String, gameType: String): ProductListEntity? {
        return lobbyInteractor.getOrderByProductList(domainCode, gameType)
    }
}
