package app.ui.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.permission.PermissionCallbackImpl
import app.permission.PermissionType
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.viewmodel.activity.MainViewModel

/**
 * Base of the data-binding fragments: inflates [getLayoutId] through DataBindingUtil, builds the
 * fragment's view model of [getViewModelClass] with the fragment's default factory, binds it to the
 * layout variable [getBindingVariable], and shares the activity's MainViewModel.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: B
    lateinit var viewModel: VM

    /** The activity's MainViewModel (the same instance the activity holds). */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /** Null when the fragment is not inside a NavHostFragment. */
    val navController: NavController?
        get() = try {
            NavHostFragment.findNavController(this)
        } catch (e: IllegalStateException) {
            null
        }

    fun navController(): NavController? = navController

    /** The same controller, as the deposit pages call it. */
    @JvmName("navControllerOrNull")
    fun getNavController(): NavController? = navController

    /** The binding, under the name the deposit pages read it by. */
    val viewDataBinding: B get() = binding

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    /** The layout variable the view model is bound to; subclasses name it getTabId, getVariableId or getBindingVariable. */
    open fun getBindingVariable(): Int = getVariableId()

    open fun getVariableId(): Int = getTabId()

    open fun getTabId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, DataBindingUtil.getDefaultComponent())
        binding.setVariable(getBindingVariable(), viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private val permissionCallbacks = mutableMapOf<Int, Pair<PermissionType, PermissionCallbackImpl>>()

    /**
     * Asks for the permission (message first shown when the user has refused before); block sets, on a
     * PermissionCallbackImpl, what to do when it is granted or denied. Granted already: the granted action runs.
     */
    fun requestPermission(type: PermissionType, message: String, block: PermissionCallbackImpl.() -> Unit) {
        val callback = PermissionCallbackImpl().apply(block)
        if (ContextCompat.checkSelfPermission(requireContext(), type.permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(type)
            return
        }
        if (shouldShowRequestPermissionRationale(type.permission)) showMessage(message)
        permissionCallbacks[type.requestCode] = type to callback
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(type.permission), type.requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val (type, callback) = permissionCallbacks.remove(requestCode) ?: return
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) callback.onPermissionGranted(type)
        else callback.onPermissionDenied(type)
    }

    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Whether the screen shows full screen (a game in landscape). */
    var isFullscreen: Boolean = false

    @JvmName("mainViewModelOf")
    fun getMainViewModel(): MainViewModel = mainViewModel

    /** Sets the activity's toolbar (through MainViewModel). */
    fun setToolBarConfig(config: ToolBarConfig) {
        mainViewModel.setToolBarConfig(config)
    }
}
