package app.member.vip.base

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
import bbin.mobile.viewmodel.activity.MainViewModel
import core.app.ui.fragment.member.base.MemberPageInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the member pages that name their binding and view model only by their base types (push settings, bet
 * and cash records): a [MemberPageFragment] of any [BaseViewModel].
 */
abstract class BaseMemberFragment : MemberPageFragment<BaseViewModel>()

/**
 * A member page joined with Hilt's generated base: members injected on attach (through [MemberPageInjector]),
 * [viewModel] of [getViewModelClass] from the Hilt factory, [getLayoutId] inflated as [viewDataBinding] with the
 * view model set as the layout variable [pageId] (by default [getFragmentId]).
 */
abstract class MemberPageFragment<VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    lateinit var viewModel: VM

    lateinit var viewDataBinding: ViewDataBinding

    val mainViewModel: MainViewModel by activityViewModels()

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<out VM>

    /** Null when the page is not inside a NavHostFragment. */
    val navController: NavController?
        get() = try {
            NavHostFragment.findNavController(this)
        } catch (e: IllegalStateException) {
            null
        }

    /** The layout variable the view model is bound to (the generator's BR id). */
    open fun getFragmentId(): Int = 0

    open val pageId: Int
        get() = getFragmentId()

    /** The activity's toolbar, set through MainViewModel. */
    var toolBarConfig: ToolBarConfig? = null
        @JvmName("putToolBarConfig") set(value) {
            field = value
            if (value != null) setToolBarConfig(value)
        }

    fun setToolBarConfig(config: ToolBarConfig) {
        mainViewModel.setToolBarConfig(config)
    }

    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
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
            (generatedComponent() as MemberPageInjector).injectMemberPage(this)
        }
    }

    override fun getContext(): Context? = componentContext

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        viewDataBinding.setVariable(pageId, viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }
}
