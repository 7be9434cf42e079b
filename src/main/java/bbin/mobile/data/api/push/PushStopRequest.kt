package bbin.mobile.data.api.push

/**
 * 暫停推送
 */
data class PushStopRequest (
    val funcCode: String
    , val stopTime: Int
)
