/*
 * Pairs each Android permission string with a distinct request code, so results can be matched
 * back to their type.
 */
package app.permission

import android.Manifest

enum class PermissionType(val permission: String, val requestCode: Int) {
    CAMERA(
        Manifest.permission.CAMERA,
        0x384
    ),
    READ_EXTERNAL_STORAGE(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        0x385
    ),
    WRITE_EXTERNAL_STORAGE(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        0x386
    )
}
