/*
 * Implements the callback with settable lambdas: each result is forwarded to the matching lambda,
 * and results arriving before a lambda is set are dropped. Setting a lambda again replaces the
 * previous one.
 */
package app.permission

/**
 * 欲使用者允許或拒絕權限後的 回調處理,
 */
class PermissionCallbackImpl : PermissionCallback {

    private var grantedCallback: ((PermissionType) -> Unit)? = null
    private var deniedCallback: ((PermissionType) -> Unit)? = null

    override fun onPermissionGranted(permission: PermissionType) {
        grantedCallback?.invoke(permission)
    }

    override fun onPermissionDenied(permission: PermissionType) {
        deniedCallback?.invoke(permission)
    }

    /**
     * 允許權限回調
     */
    fun setGrantedCallback(func: (PermissionType) -> Unit) {
        grantedCallback = func
    }

    /**
     * 拒絕權限回調
     */
    fun setDeniedCallback(func: (PermissionType) -> Unit) {
        deniedCallback = func
    }
}
