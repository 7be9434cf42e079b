/*
 * Message-only exception; the companion create factory forwards the message unchanged to the
 * constructor.
 */
package bbin.mobile.extension.exception

/**
 * @param errMsg
 */
class DepositMaintainException(errMsg: String) : Exception(errMsg) {
    companion object {
        fun create(errMsg: String): DepositMaintainException {
            return DepositMaintainException(
                errMsg
            )
        }
    }
}
