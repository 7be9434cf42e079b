/*
 * Request body for saving push settings.
 */
package bbin.mobile.data.api.push

/**
 * switch is a var, so it can change after construction.
 */
data class PushSettingRequest (
    val pushOffer: Int
    , var switch: Int
    , val pushAcc: Int
    , val pushPerson: Int
    , val type: Int
)
