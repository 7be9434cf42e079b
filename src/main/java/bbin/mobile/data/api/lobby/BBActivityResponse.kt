/*
 * Describes one activity; every field is nullable, so readers must handle null.
 */
package bbin.mobile.data.api.lobby

/**
 * When the constructor is called without them, imgLang becomes "zh-cn" and gameList becomes null.
 */
data class BBActivityResponse(val name: String?,
                              val url: String?,
                              val event_key: String?,
                              val event_url: String?,
                              val status: Int? ,
                              val imgLang: String? = "zh-cn",
                              val gameList: List<ActivityListResponse.ActivityEntity.ActivityGameEntity>? = null)
