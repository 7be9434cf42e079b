/*
 * Holds a pass flag plus optional check data for mail, name, phone and card; each of the four
 * defaults to null when not given.
 */
package bbin.mobile.data.model

import bbin.mobile.data.api.register.CheckCGPayResponse

data class RegisterCGPayResult(val pass: Boolean, val mail: CheckCGPayResponse.Data? = null,
    val name: CheckCGPayResponse.Data? = null, val phone: CheckCGPayResponse.Data? = null,
                               val card: CheckCGPayResponse.Data? = null)
