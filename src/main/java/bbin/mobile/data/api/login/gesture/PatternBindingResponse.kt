/*
 * Names its properties as raw snake_case keys; each field is nullable and defaults to null.
 */
package bbin.mobile.data.api.login.gesture

data class PatternBindingResponse(
    val user_id: String? = null,
    val app_id: String? = null,
    val device_name: String? = null,
    val os: String? = null,
    val brand: String? = null,
    val model: String? = null
)
