/*
 * A list of Data entries, each holding a type with its result and error strings, plus a set of
 * known error kinds.
 */
package bbin.mobile.data.api.register

import java.util.ArrayList

class CheckCGPayResponse : ArrayList<CheckCGPayResponse.Data>() {

    data class Data(val type: String, val result: String, val error: String)

    /**
     * Known error kinds, each keyed by its strError string.
     */
    enum class Error(val strError: String) {
        WRONG_FORMAT("format"),
        NOT_UNIQUE("unique"),
        HAS_BEEN_BOUND("bind")
    }
}
