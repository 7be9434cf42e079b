package app.ui.recommend

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base (what Hilt generates as Hilt_*) of the recommend tab pages, RecommendTabFragment and
 * PreActivityFragment: their context and inflater carry the fragment component, and their view models come from
 * Hilt's factory. The pages have no injected fields. getBinding() is the binding under the name the pages call.
 */
abstract class BaseActivityFragment<B : ViewDataBinding, VM : ViewModel> : BaseFragment<B, VM>(),
    GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: ContextWrapper? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? = componentContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @JvmName("bindingOf")
    fun getBinding(): B = binding
}
