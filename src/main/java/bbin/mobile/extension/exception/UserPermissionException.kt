/*
 * Message-only exception; the companion create function returns a new instance wrapping the given
 * message.
 */
package bbin.mobile.extension.exception

/**
 * 使用者權限判斷
 */
class UserPermissionException(errMsg: String) : Exception(errMsg) {
    companion object {
        fun create(errMsg: String): UserPermissionException {
            return UserPermissionException(
                errMsg
            )
        }
    }
}
