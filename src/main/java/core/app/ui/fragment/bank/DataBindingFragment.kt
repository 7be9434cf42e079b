/*
 * Runs a data-binding page through the fragment lifecycle in a fixed order. Attaching wraps the
 * context and injects members once, and onCreate builds viewModel through the Hilt factory. Then
 * onCreateView inflates layoutId as binding, and onViewCreated binds the view model and the view's
 * lifecycle. Because viewModel and binding are lateinit, subclasses may use them only after
 * onCreate and onCreateView respectively.
 */
package core.app.ui.fragment.bank

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.ui.fragment.deposit.DepositMainFragment
import bbin.mobile.ui.fragment.deposit.DepositMainFragment_GeneratedInjector
import bbin.mobile.viewmodel.activity.MainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's generated base of DepositMainFragment joined with its data-binding page base: members are injected
 * on attach, [viewModel] ([viewModelClass]) comes from the Hilt factory, [layoutId] is inflated as [binding]
 * with the view model set as variable [bindingVariable], and [mainViewModel] is the activity's.
 */
abstract class DataBindingFragment<T : ViewDataBinding, V : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    /**
     * The subclass supplies the view model class, the binding variable id and the layout. All
     * three are read during creation, so they must not depend on the view.
     */
    abstract val viewModelClass: Class<V>

    abstract val bindingVariable: Int

    abstract val layoutId: Int

    lateinit var viewModel: V

    lateinit var binding: T

    /**
     * Shared with the activity's other pages; the toolbar goes through it.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /** The navigation controller of the host this page sits in, or null outside one. */
    val navController: NavController?
        get() = try {
            // findNavController throws IllegalStateException when no NavController is found; that
            // case becomes null here.
            NavHostFragment.findNavController(this)
        } catch (e: IllegalStateException) {
            null
        }

    /**
     * Created on the first attach and kept across re-attaches. Before that, getContext returns
     * null, just as an unattached fragment's would.
     */
    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Fragment.onAttach(Context) itself calls the deprecated onAttach(Activity) when the host is
     * an activity. Both overloads then reach injectIfNeeded, and this flag keeps the injection to
     * one run.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNeeded()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        injectIfNeeded()
    }

    private fun injectIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        if (!injected) {
            injected = true
            // Only DepositMainFragment extends this base.
            (generatedComponent() as DepositMainFragment_GeneratedInjector).injectDepositMainFragment(this as DepositMainFragment)
        }
    }

    override fun getContext(): Context? = componentContext

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Wrapping the inflater gives views inflated by this page the fragment's Hilt component
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Wraps the default factory so Hilt-built view models can be created for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) uses the factory above, and the instance lives as long as this
        // fragment.
        viewModel = ViewModelProvider(this)[viewModelClass]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle owner stops the layout's LiveData bindings at onDestroyView
        // instead of at the fragment's destruction.
        binding.setVariable(bindingVariable, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    fun setToolBarConfig(config: ToolBarConfig) {
        mainViewModel.setToolBarConfig(config)
    }
}
