/*
 * Runs GameOrderLoader.loadGameOrder with three proxy repositories. LoginRepository supplies a
 * fixed session, HomeRepository supplies a config built from the given casino and chess orders,
 * and LobbyRepository records the arguments of each saveProductCodes call. load returns what that
 * save emitted, so a test sees both the saved list and the ids passed through.
 */
package app.lobby2

import app.lobby.LobbyRepository
import app.login.LoginRepository
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.config.ConfigEntity
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The casino lobby kinds saved for the session: the config's casino order less "recommend", plus "66" when chess lists it. */
class GameOrderLoaderTest {
    private val saved = mutableListOf<String>()

    private fun load(casino: List<String>, chess: List<String>): List<Long> {
        val login = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginRepository::class.java)) { _, m, _ ->
            if (m.name == "fetchSessionInfo") Single.just(SessionInfo("s9", "u7", "h1")) else throw UnsupportedOperationException(m.name)
        } as LoginRepository
        val lobby = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LobbyRepository::class.java)) { _, m, args ->
            require(m.name == "saveProductCodes") { m.name }
            // The arguments are joined with "/": the user "u7", the session "s9", and then the
            // list's own toString.
            saved += args.joinToString("/")
            Single.just(listOf(1L))
        } as LobbyRepository
        val config = ConfigEntity(
            "dc",
            ConfigData(ConfigData.Order(ConfigData.CasinoOrder(listOf(), casino), chess, listOf(), ConfigData.VideoOrder(listOf(), listOf()), listOf()), "", listOf())
        )
        val home = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeRepository::class.java)) { _, m, _ ->
            if (m.name == "getLocalConfig") config else throw UnsupportedOperationException(m.name)
        } as HomeRepository
        return GameOrderLoader(login, lobby, home).loadGameOrder().blockingGet()
    }

    @Test
    fun casinoOrderLessRecommendAndChess66AreSavedForTheSession() {
        // The ids returned by saveProductCodes come out unchanged as the loader's result.
        assertEquals(listOf(1L), load(listOf("recommend", "5", "fishing"), listOf("12", "66")))
        load(listOf("5", "recommend"), listOf("12"))

        // The casino order's sequence is kept and "66" is appended last. The second load's chess
        // order has no "66", so nothing is added to it.
        assertEquals(listOf("u7/s9/[5, fishing, 66]", "u7/s9/[5]"), saved)
    }
}
