/*
 * Exception with no message or cause, and an empty companion object.
 */
package bbin.mobile.extension.exception

class LoginException : Exception() {
    companion object
}
