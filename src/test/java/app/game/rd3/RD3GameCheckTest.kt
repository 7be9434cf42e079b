/*
 * Checks Game.isRD3SDKGame for a grid of game kind, game type and url combinations. The check runs
 * against independent domain rows stored in the application's database and against games
 * registered on one Game instance. It uses the MainViewModel that the application's Hilt
 * view-model component builds.
 */
package app.game.rd3

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import app.game2.Game
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.source.local.independent.IndependentEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which games open in the RD3 SDK: kinds 3/5/30/38 of a game the SDK has from the kind 3 or 5 domain; kind 3 only type 3001 with a url. */
@RunWith(RobolectricTestRunner::class)
class RD3GameCheckTest {

    @Test
    fun rd3KindsOfAKnownGameOpenInTheSdk() {
        // The component comes from the Robolectric application's generated Hilt graph, so the DAO
        // that stores the rows and the view model used in the checks come from the same graph.
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val dao = component.appDatabase.independentDao()
        // blockingGet waits for each insert, so both domain rows exist before any check runs.
        dao.insertIndependent(IndependentEntity("3", "http://live.example/")).blockingGet()
        dao.insertIndependent(IndependentEntity("5", "http://casino.example/")).blockingGet()
        val viewModel = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
            .getValue(MainViewModel::class.java.name).get() as MainViewModel
        val game = Game()
        // 3001 and 5001 use urls that match the stored domains; 5002 uses a url with no stored
        // row, and 5003 is never registered.
        game.register(Game.Entry("3001", "http://live.example/", "2", "1"))
        game.register(Game.Entry("5001", "http://casino.example/", "1", "1"))
        game.register(Game.Entry("5002", "http://other.example/", "1", "1"))

        val open = listOf(
            Triple("3", "3001", "tag"), Triple("3", "3001", null), Triple("5", "3001", null),
            Triple("5", "5001", null), Triple("30", "5001", null), Triple("38", "5001", null),
            Triple("12", "5001", null), Triple("5", "5002", null), Triple("5", "5003", null)
        ).map { (kind, type, url) -> game.isRD3SDKGame(viewModel, kind, type, url) }
        // Kind 3 passes only with type 3001 and a url: the same pair without a url fails. Kinds 5,
        // 30 and 38 pass for 5001, kind 12 fails even for that game, and 5002 and 5003 fail under
        // kind 5.
        assertEquals(listOf(true, false, true, true, true, true, false, false, false), open)
    }
}
