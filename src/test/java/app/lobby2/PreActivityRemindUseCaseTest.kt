/*
 * Exercises PreActivityRemindUseCase.fetchGameIds under both values of the isApiHallGroup
 * preference. Both repositories are proxies that append each call to calls, so the tests can
 * assert which calls were made and in what order.
 */
package app.lobby2

import app.lobby.LobbyRepository
import app.login.LoginRepository
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** Refreshing the pre-announced activities: a hall-group site asks nothing; others ask for the session's user. */
@RunWith(RobolectricTestRunner::class)
class PreActivityRemindUseCaseTest {
    private val calls = mutableListOf<String>()

    private fun useCase(hallGroup: Boolean): PreActivityRemindUseCase {
        // isApiHallGroup is written into these preferences each time a use case is built, so every
        // test sets the flag before fetchGameIds runs.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_activity_test", 0)
        val login = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginRepository::class.java)) { _, m, _ ->
            calls += m.name
            if (m.name == "fetchSessionInfo") Single.just(SessionInfo("s9", "u7", "h1")) else throw UnsupportedOperationException(m.name)
        } as LoginRepository
        val lobby = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LobbyRepository::class.java)) { _, m, args ->
            calls += "${m.name} ${args.joinToString("/")}"
            // deleteRecommends answers with two ids, which fetchGameIds is expected to return as
            // they are.
            if (m.name == "deleteRecommends") Single.just(listOf(3L, 4L)) else throw UnsupportedOperationException(m.name)
        } as LobbyRepository
        return PreActivityRemindUseCase(login, lobby, SharedPreferenceDataSource(prefs).apply { isApiHallGroup = hallGroup })
    }

    @Test
    fun aHallGroupSiteGetsOneZeroIdWithoutAskingTheServer() {
        // With the flag on, the result is a single 0 and neither proxy is called.
        assertEquals(listOf(0L), useCase(true).fetchGameIds().blockingGet())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun otherSitesStoreThePreActivitiesOfTheSessionsUser() {
        assertEquals(listOf(3L, 4L), useCase(false).fetchGameIds().blockingGet())
        // The session is fetched first, and deleteRecommends then receives the user "u7" followed
        // by the session "s9".
        assertEquals(listOf("fetchSessionInfo", "deleteRecommends u7/s9"), calls)
    }
}
