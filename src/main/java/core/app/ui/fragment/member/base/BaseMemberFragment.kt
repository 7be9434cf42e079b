package core.app.ui.fragment.member.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the member-centre pages, joined with Hilt's generated base: the page's members are injected on
 * attach (through [MemberPageInjector]), its view model comes from the Hilt factory, [sharedViewModel] is the
 * activity's MainViewModel, and the page's root sits at [getGravity] in its container.
 */
abstract class BaseMemberFragment<B : ViewDataBinding, VM : ViewModel> : BaseFragment<B, VM>(),
    GeneratedComponentManager<Any> {

    /** The activity's MainViewModel, shared by every page. */
    val sharedViewModel: MainViewModel get() = mainViewModel

    /**
     * The layout variable the view model is bound to: the view model's name with a small first letter, by its id
     * in the app's BR (the generator's variable ids, as GeneratedDataBinderMapper lists them).
     */
    override fun getBindingVariable(): Int =
        bindingVariables[getViewModelClass().simpleName.replaceFirstChar { it.lowercaseChar() }] ?: 0

    /** Where the page's root sits in its container. */
    open fun getGravity(): Int = Gravity.CENTER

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.layoutParams as? FrameLayout.LayoutParams)?.gravity = getGravity()
    }

    /** Hides the soft keyboard of the page's window. */
    fun hideKeyboard() {
        val root = view ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(root.windowToken, 0)
    }
}

private val bindingVariables = mapOf("personalViewModel" to 81)

/** Field injection of the member-centre pages on the member-page bases (Hilt's generated injectors in one). */
interface MemberPageInjector {
    fun injectMemberPage(page: androidx.fragment.app.Fragment)
}
