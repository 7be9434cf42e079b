/*
 * Holds optional Streaming entries for rtmp, flv and jsmpeg, each null by default.
 */
package app.game3

data class VideoStreaming(
    var rtmp: Streaming? = null,
    var flv: Streaming? = null,
    var jsmpeg: Streaming? = null,
)
