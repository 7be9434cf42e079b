/*
 * Feeds ProductListLoader four stored products of one kind, one casino menu entry, and a config.
 * The config's casino order holds "5" and "fishing" and its chess order holds "66", and the
 * default data names a hall for kind 5 only. loader builds all of these as proxies that throw on
 * any unexpected call, and asked records each lobby call with its arguments. Each test reads only
 * the first list the Flowable emits.
 */
package app.lobby3

import app.di.AppConfig
import app.lobby.LobbyRepository
import app.login.LoginRepository
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.api.lobby.CasinoOrderResponse.CasinoOrderEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * A lobby's game list: a casino or chess kind follows the games of the stored casino menu entry,
 * other kinds (and fishing) keep the stored product order; hall names come from the default data.
 */
class ProductListLoaderTest {
    private val asked = mutableListOf<String>()

    /**
     * The game type is the second argument, and every product carries the same stored hall name,
     * so a changed gameHall shows that the default data was applied.
     */
    private fun product(kind: String, type: String) =
        ProductListEntity("$kind-$type", "p", "dc", "app", kind, type, "x$type", "stored hall", "1", "N", "")

    private fun loader(kind: String): ProductListLoader {
        val products = listOf(product(kind, "A"), product(kind, "B"), product(kind, "C"), product(kind, "D"))
        // The menu groups are [C, Z] and [A, C]: Z has no product, C appears twice, and neither B
        // nor D appears.
        val menu = CasinoOrderEntity("u", "dc", kind, "81", "Hot", listOf(listOf("C", "Z"), listOf("A", "C")), "", 0)
        val lobby = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LobbyRepository::class.java)) { _, m, args ->
            asked += "${m.name} ${args.joinToString("/")}"
            when (m.name) {
                "getProductListByFlowable" -> Flowable.just(products)
                "findCasinoOrder" -> menu
                else -> throw UnsupportedOperationException(m.name)
            }
        } as LobbyRepository
        val config = ConfigEntity(
            "dc",
            ConfigData(ConfigData.Order(ConfigData.CasinoOrder(listOf(), listOf("5", "fishing")), listOf("66"), listOf(), ConfigData.VideoOrder(listOf(), listOf()), listOf()), "", listOf())
        )
        val home = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeRepository::class.java)) { _, m, _ ->
            if (m.name == "getLocalConfig") config else throw UnsupportedOperationException(m.name)
        } as HomeRepository
        val login = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginRepository::class.java)) { _, m, _ ->
            if (m.name == "getDefaultDataDirectly") listOf(DefaultDataEntity("5", nameAbb = "BB Slots", open_method = "1"))
            else throw UnsupportedOperationException(m.name)
        } as LoginRepository
        return ProductListLoader(lobby, home, login)
    }

    @Test
    fun casinoAndChessKindsFollowTheMenuEntrysGames() {
        AppConfig.separator = "@@@"
        // Flattening the groups gives C, Z, A, C; dropping Z leaves C, A, C. blockingFirst is
        // enough here because the proxy's Flowable emits once.
        val list = loader("5").loadProductList("5", "81").blockingFirst()

        // Both lookups take the separator as their first argument; the menu lookup adds the kind
        // and the menu id.
        assertEquals(listOf("getProductListByFlowable @@@/5", "findCasinoOrder @@@/5/81"), asked)
        // codes without a product are skipped, a code listed twice comes twice, D is not on the menu
        assertEquals(listOf("C", "A", "C"), list.map { it.gameType })
        // The stored hall name is replaced by the name that the default data gives for kind 5.
        assertEquals("BB Slots", list[0].gameHall)

        // "66" is in the config's chess order
        assertEquals(listOf("C", "A", "C"), loader("66").loadProductList("66", "81").blockingFirst().map { it.gameType })
    }

    @Test
    fun fishingAndOtherKindsKeepTheStoredOrderAndHallName() {
        val fishing = loader("fishing").loadProductList("fishing", "81").blockingFirst()
        // "fishing" is in the casino order, yet its products keep the stored order A, B, C, D. Its
        // hall name also stays the stored one, since the default data has an entry only for kind
        // 5.
        assertEquals(listOf("A", "B", "C", "D"), fishing.map { it.gameType })
        assertEquals("stored hall", fishing[0].gameHall)
        // Kind "12" is in neither config order and likewise keeps the stored order.
        assertEquals(listOf("A", "B", "C", "D"), loader("12").loadProductList("12", "81").blockingFirst().map { it.gameType })
    }
}
