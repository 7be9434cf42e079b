/*
 * Message-only exception whose companion create builds one from the message unchanged.
 */
package bbin.mobile.extension.exception

class GMEmergencyMaintainException(errMsg: String) : Exception(errMsg) {
    companion object {
        fun create(errMsg: String): GMEmergencyMaintainException {
            return GMEmergencyMaintainException(errMsg)
        }
    }
}
