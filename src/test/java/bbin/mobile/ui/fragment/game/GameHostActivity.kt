package bbin.mobile.ui.fragment.game

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.game6.`in`.r1.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * A test's host for one game screen: an activity shaped as Hilt makes one (component, view-model factory) holding the
 * app's navigation graph, started at [START] with [ARGS].
 */
class GameHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val manager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = manager

    override fun generatedComponent(): Any = manager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_navigation)
        graph.setStartDestination(START)
        host.navController.setGraph(graph, ARGS)
    }

    fun current() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]

    companion object {
        var START = 0
        var ARGS: Bundle? = null
    }
}
