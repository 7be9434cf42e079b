/*
 * Message-only exception; the companion create factory passes the message straight to the
 * constructor.
 */
package bbin.mobile.extension.exception

class MaintainByListException(errMsg: String) : Exception(errMsg) {
    companion object {
        fun create(errMsg: String): MaintainByListException {
            return MaintainByListException(
                errMsg
            )
        }
    }
}
