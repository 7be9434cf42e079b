/*
 * Links Hilt's runtime to hand-built components: AppComponent hands out RetainedComponent, which
 * builds an ActivityComponentImpl per activity, which in turn builds a FragmentComponentImpl per
 * fragment. Each builder stores what Hilt gives it, and build() throws if that value was never
 * supplied. For view models, the activity's factory factory hands Hilt the set of known class
 * names and a ViewModelComponentImpl.Builder; Hilt then builds one component per view model with
 * its SavedStateHandle and takes the provider from getHiltViewModelMap. Every level holds the same
 * AppComponent, so all of them share its singletons.
 */
package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.login.usecase.DomainListInserter
import app.login.usecase.DomainListProvider
import app.login.usecase.DomainListUseCase
import bbin.mobile.ui.fragment.splash.SplashFragment
import bbin.mobile.ui.fragment.splash.SplashFragment_GeneratedInjector
import bbin.mobile.viewmodel.SplashViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/*
 * The components below the application component, written out as Hilt would generate them: one per retained
 * activity scope, activity, fragment and view model. The activity and fragment components implement the
 * project's *Injector interfaces; the view-model component builds the view models by class name.
 */

class RetainedComponent(val app: AppComponent) :
    ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * One retained lifecycle per retained component; the getter below always returns this same
     * object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null
        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
        // activity!! throws NullPointerException if Hilt calls build() before activity().
        override fun build(): ActivityComponent = ActivityComponentImpl(app, activity!!)
    }
}

/** What an area's injector interfaces (one file per area in app/di, with default bodies) reach. */
interface ComponentScope {
    /**
     * The area interfaces' default bodies read their repositories from here; implementers pass it
     * in as a constructor property.
     */
    val app: AppComponent
}

class ActivityComponentImpl(override val app: AppComponent, val activity: Activity) :
    ActivityComponent, GeneratedComponent, ComponentScope,
    MainInjectors,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {

    /**
     * The map is built here only for its keys, so a throwaway SavedStateHandle is enough; the keys
     * tell Hilt which view models it may create, and the builder supplies the real handle for each
     * one. The whole map is rebuilt on every call.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelProviders(app, SavedStateHandle()).keys, ViewModelComponentImpl.Builder(app)
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
        // Each fragment component keeps a link to this activity component, and its view-model
        // factory reuses that component's factory.
        override fun build(): FragmentComponent = FragmentComponentImpl(app, this@ActivityComponentImpl, fragment!!)
    }
}

/**
 * When two area interfaces give a default body for the same inject signature, Kotlin makes this
 * class override it, so adding an area interface may require an override here.
 */
class FragmentComponentImpl(override val app: AppComponent, val activityComponent: ActivityComponentImpl, val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, ComponentScope, SplashFragment_GeneratedInjector,
    DepositInjectors,
    GameInjectors,
    HomeInjectors,
    LoginInjectors,
    MemberInjectors,
    PatternInjectors,
    MsgInjectors,
    TabInjectors,
    WalletInjectors,
    DefaultViewModelFactories.FragmentEntryPoint {

    /**
     * The splash fragment gets nothing injected.
     */
    override fun injectSplashFragment(splashFragment: SplashFragment) {
    }

    /**
     * Fragments reuse the activity's factory factory, so both see the same view-model keys.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.hiltInternalFactoryFactory
}

class ViewModelComponentImpl(val app: AppComponent, val savedStateHandle: SavedStateHandle) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    class Builder(private val app: AppComponent) : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        /**
         * The lifecycle argument is ignored, and nothing is registered on it.
         */
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        /**
         * handle!! throws NullPointerException if savedStateHandle() was not called first.
         */
        override fun build(): ViewModelComponent = ViewModelComponentImpl(app, handle!!)
    }

    /**
     * Recomputed on each call: every area map is rebuilt over this component's handle, though no
     * view model is constructed until a provider's get(). When two areas use the same key, the
     * later area in viewModelProviders' list wins, because each + lets the right-hand map override
     * the left.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = viewModelProviders(app, savedStateHandle)
}

/** The view models the view-model component builds, by class name (Hilt's @HiltViewModelMap): one map per area. */
fun viewModelProviders(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> =
    listOf(
        splashViewModels(app, handle),
        depositViewModels(app, handle),
        gameViewModels(app, handle),
        liveViewModels(app, handle),
        loginViewModels(app, handle),
        mainViewModels(app, handle),
        memberViewModels(app, handle),
        personalViewModels(app, handle),
        patternViewModels(app, handle),
        msgViewModels(app, handle),
        tabViewModels(app, handle),
        walletViewModels(app, handle),
        norraNexViewModels(app, handle),
        ralletoViewModels(app, handle),
        lobbyViewModels(app, handle),
    ).fold(emptyMap()) { all, area -> all + area }

private fun splashViewModels(app: AppComponent, handle: SavedStateHandle): Map<String, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java.name to Provider {
            // The three domain use cases wrap the one domainRepository, and esbPlusUseCase is
            // passed in as the shared singleton.
            SplashViewModel(
                app.context, DomainListProvider(app.domainRepository), DomainListUseCase(app.domainRepository),
                DomainListInserter(app.domainRepository), app.esbPlusUseCase
            )
        }
    )
