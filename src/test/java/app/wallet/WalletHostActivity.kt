package app.wallet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import app.di.AppComponent
import bbin.mobile.MyHiltApplication
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** Test host for the wallet pages: an activity with the app's activity component, as a Hilt activity has. */
class WalletHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private val component by lazy {
        ActivityComponentImpl((application as MyHiltApplication).generatedComponent() as AppComponent, this)
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
