/*
 * create joins errMsg, timeTw and timeEst, each after a newline, into the message, and keeps
 * gameKind as the message of a Throwable cause.
 */
package bbin.mobile.extension.exception

/**
 * @param gameKind, errMsg, timeTw, timeEst
 */
class MaintainException(errMsg: String, throwable: Throwable) : Exception(errMsg, throwable) {
    companion object {
        fun create(gameKind: String, errMsg: String, timeTw: String, timeEst: String): MaintainException {
            return MaintainException("\n$errMsg\n$timeTw\n$timeEst",
                Throwable(gameKind)
            )
        }
    }
}
