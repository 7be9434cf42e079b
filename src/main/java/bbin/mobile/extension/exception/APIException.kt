/*
 * Wraps a failed API response: message returns response.msg, and toString prefixes it with status,
 * errorCode and code.
 */
package bbin.mobile.extension.exception

import bbin.mobile.data.api.retrofit.WrapperResponse

class APIException(val response: WrapperResponse<*>) : Exception() {
    override val message: String?
        get() = response.msg

    override fun toString(): String {
        return "[${response.status}${response.errorCode}/${response.code}]${response.msg}"
    }
}
