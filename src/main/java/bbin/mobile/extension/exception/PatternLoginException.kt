/*
 * Exception constructed from an error message and an integer errNum.
 */
package bbin.mobile.extension.exception

class PatternLoginException(errMsg: String, errNum: Int) : Exception(errMsg)
