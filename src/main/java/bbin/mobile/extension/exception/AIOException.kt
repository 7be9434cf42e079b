/*
 * Exception carrying only an error message, with no cause attached.
 */
package bbin.mobile.extension.exception

class AIOException(errMsg: String) : Exception(errMsg)
