/*
 * Holds the same Hilt wiring as the data-binding page base for the quick-pay tabs. Injection runs
 * only on the first attach, and only for PayQuickMainFragment; the other subclasses get the
 * wrapped context without injected members. The view model comes from the Hilt factory in
 * onCreate. The layout is inflated, bound and given the view's lifecycle all inside onCreateView,
 * so a subclass's onViewCreated already finds binding ready.
 */
package core.app.ui.fragment.deposit.quick

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.ui.fragment.deposit.quick.PayQuickMainFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the quick-pay pages, in the shape of the Hilt fragment bases: its view model of [getViewModelClass] comes
 * from the app's view-model factory, the layout [getLayoutId] is inflated as [binding] with the view model set as
 * variable [getVariableId], and the quick-pay main page gets its members injected on first attach.
 */
abstract class BasePayQuickFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    lateinit var binding: T
    lateinit var viewModel: V

    /**
     * Null before the first attach. Its null check is also what limits injection to that first
     * attach.
     */
    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Looked up on every access, giving the activity's single instance. requireActivity throws
     * once the fragment is detached.
     */
    val mainViewModel: MainViewModel
        get() = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

    abstract fun getVariableId(): Int

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<V>

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? = componentContext

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Subclasses that are not PayQuickMainFragment, such as the deposit, guide and history
            // tabs, skip injection.
            if (this is PayQuickMainFragment) (generatedComponent() as PayQuickFragmentInjector).injectPayQuickMainFragment(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))

    /**
     * Lets Hilt view models be created through ViewModelProvider(this) in onCreate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so two tabs of the same class each get their own instance.
        // DepositFragment and HistoryFragment, for example, each hold a separate
        // PayQuickViewModel.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The variable is set before the view is returned, unlike the data-binding page base,
        // which sets it in onViewCreated.
        binding.setVariable(getVariableId(), viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    fun setToolBarConfig(config: ToolBarConfig) {
        mainViewModel.setToolBarConfig(config)
    }
}
