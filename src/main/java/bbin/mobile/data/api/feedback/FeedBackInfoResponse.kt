/*
 * Reply of getFeedBackInfo, holding topic types as a string-to-string map.
 */
package bbin.mobile.data.api.feedback

data class FeedBackInfoResponse(
    val topicType: Map<String, String>
)
