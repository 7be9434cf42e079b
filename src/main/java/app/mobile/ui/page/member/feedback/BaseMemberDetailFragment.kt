package app.mobile.ui.page.member.feedback

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.member.vip.base.MemberPageFragment
import app.permission.PermissionCallbackImpl
import app.permission.PermissionType
import app.viewmodel.BaseViewModel

/** Base of the member detail pages (a feedback conversation): a member page that may ask for a permission. */
abstract class BaseMemberDetailFragment<VM : BaseViewModel> : MemberPageFragment<VM>() {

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
        if (shouldShowRequestPermissionRationale(type.permission)) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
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
}
