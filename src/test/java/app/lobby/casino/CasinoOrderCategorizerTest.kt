/*
 * Feeds CasinoOrderCategorizer a fixed list of stored menu rows and a config whose casino order
 * each test chooses. It then checks which ids end up among the shown entries and which among the
 * game categories. Both repositories are JDK proxies that accept only the one method they expect,
 * and asked records the domain and kind each fetch requests.
 */
package app.lobby.casino

import app.lobby.LobbyRepository
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.api.lobby.CasinoOrderResponse.CasinoOrderEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The casino lobby's split of the stored casino menu (GetCasinoMenu rows, read back through
 * LobbyRepository.getCasinoOrders) into shown entries and game categories, against the casino
 * order of the stored GetConfig.
 */
class CasinoOrderCategorizerTest {
    /**
     * Filled by the lobby proxy with one "domain/kind" entry per getCasinoOrders call.
     */
    private val asked = mutableListOf<String>()

    /**
     * Games is one group holding the given codes, or no group at all when no codes are given. The
     * rows without games therefore exercise the empty-category rule.
     */
    private fun order(id: String, vararg games: String) =
        CasinoOrderEntity("u", "dc", "kind", id, "name $id", if (games.isEmpty()) emptyList() else listOf(games.toList()), "", 0)

    // stored order: ids as GetCasinoMenu gave them
    private val stored = listOf(
        order("activity"), order("99", "a"), order("3", "b"), order("1"), order("84"),
        order("42", "c"), order("81", "d"), order("5")
    )

    private fun categorizer(casinoOrder: List<String>): CasinoOrderCategorizer {
        // require fails any call other than getCasinoOrders, so the categorizer can read nothing
        // else from the lobby.
        val lobby = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LobbyRepository::class.java)) { _, m, args ->
            require(m.name == "getCasinoOrders") { m.name }
            asked += "${args[0]}/${args[1]}"
            Single.just(stored)
        } as LobbyRepository
        val config = ConfigEntity(
            "dc",
            ConfigData(ConfigData.Order(ConfigData.CasinoOrder(listOf(), casinoOrder), listOf(), listOf(), ConfigData.VideoOrder(listOf(), listOf()), listOf()), "", listOf())
        )
        val home = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeRepository::class.java)) { _, m, _ ->
            require(m.name == "getLocalConfig") { m.name }
            config
        } as HomeRepository
        return CasinoOrderCategorizer(lobby, home)
    }

    private fun ids(list: List<CasinoOrderEntity>) = list.map { it.id }

    @Test
    fun aKindInTheConfigCasinoOrderGetsItsCategoriesInTheFixedOrderAndEmptyOnesDropped() {
        val (shows, games) = categorizer(listOf("5", "recommend")).fetchCategorizedOrders("dc", "5", false).blockingGet()

        assertEquals(listOf("dc/5"), asked)
        assertEquals(listOf("1", "84"), ids(shows))
        // 99 and 42 are not in the fixed id order; 5 has no games
        assertEquals(listOf("84", "81", "3"), ids(games))
    }

    @Test
    fun outsideTheConfigOrderMenuIdsAreShownAndKind66ShowsItsEmptyId5() {
        val (shows, games) = categorizer(listOf("3")).fetchCategorizedOrders("dc", "66", true).blockingGet()

        // Outside the config order, the shown list keeps the stored order and includes ids without
        // games such as 1 and 5; 42, 3 and 81 are left out.
        assertEquals(listOf("activity", "99", "1", "84", "5"), ids(shows))
        // The game categories come out the same as when the kind is in the config order.
        assertEquals(listOf("84", "81", "3"), ids(games))
    }
}
