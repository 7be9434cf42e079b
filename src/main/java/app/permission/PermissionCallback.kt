/*
 * Receives the result of a permission request, granted or denied.
 */
package app.permission

interface PermissionCallback {
    /* 權限已授權 */
    fun onPermissionGranted(permission: PermissionType)

    /* 權限被拒絕 */
    fun onPermissionDenied(permission: PermissionType)
}
