/*
 * Maps the snake_case keys binding_token and user_id onto camelCase properties through
 * SerializedName.
 */
package bbin.mobile.data.api.login.gesture

import com.google.gson.annotations.SerializedName

data class BindingTokenResponse(
    @SerializedName("binding_token")
    val bindingToken: String,
    @SerializedName("user_id")
    val userID: String
)
