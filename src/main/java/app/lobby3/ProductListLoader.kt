/*
 * Streams the product list for a game kind from the lobby repository. For casino and chess kinds
 * other than "fishing", the list is reordered by the stored casino order. The local config is
 * checked on each emission. Default data is read once, when the stream is built, and handed to
 * ProductHallMapper to fill in hall names.
 */
package app.lobby3

import io.reactivex.Observable
import io.reactivex.functions.Function
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.LoginRepository
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity

class ProductListLoader(
    private val lobbyInteractor: LobbyRepository,
    private val homeInteractor: HomeRepository,
    private val loginRepo: LoginRepository,
) {
    fun loadProductList(gameKind: String, casinoOrderId: String): Observable<List<ProductListEntity>> {
        val defaultGameInfo = loginRepo.getDefaultDataDirectly()

        return lobbyInteractor.getProductListByFlowable(AppConfig.getDomainCode(), gameKind)
            .toObservable()
            .map { productList ->
                val config = homeInteractor.getLocalConfig()
                if (
                    (config.configData.order.CASINO.order.contains(gameKind) ||
                            config.configData.order.CHESS.contains(gameKind)) &&
                    gameKind != "fishing"
                ) {
                    // casino and chess lobbies follow the stored casino order
                    val casinoOrder = lobbyInteractor.findCasinoOrder(AppConfig.getDomainCode(), gameKind, casinoOrderId)
                    // Output follows the order's nested code lists. With order [[A,B],[C]] and
                    // products B, C, D, the result is [B, C]. Unlisted products are dropped, and a
                    // repeated code adds its product again.
                    val sortedProductList = mutableListOf<ProductListEntity>()

                    casinoOrder.games.forEach { games ->
                        games.forEach { code ->
                            val product = productList.find { it.gameType == code }
                            if (product != null) {
                                sortedProductList.add(product)
                            }
                        }
                    }

                    sortedProductList
                } else {
                    productList
                }
            }
            .map(ProductHallMapper(defaultGameInfo))
    }

    /**
     * Overwrites gameHall in place on the incoming entities, using the nameAbb of the first
     * default entry with the same gameKind. The existing hall is kept when no entry matches or
     * nameAbb is null. The same list instance is returned.
     */
    class ProductHallMapper(private val defaultData: List<DefaultDataEntity>) :
        Function<List<ProductListEntity>, List<ProductListEntity>> {
        override fun apply(t: List<ProductListEntity>): List<ProductListEntity> {
            return applyHallNames(t)
        }

        private fun applyHallNames(list: List<ProductListEntity>): List<ProductListEntity> {
            list.forEach { entity ->
                val hallName = defaultData.find { data ->
                    data.gameKind == entity.gameKind
                }?.nameAbb ?: entity.gameHall
                entity.gameHall = hallName
            }
            return list
        }
    }
}
