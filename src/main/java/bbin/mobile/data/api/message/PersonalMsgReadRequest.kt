/*
 * Request body listing the messages to mark as read, each by id and data source.
 */
package bbin.mobile.data.api.message

/**
 * 已讀消息 request
 */
class PersonalMsgReadRequest(
    val statusData: ArrayList<Msg>
){

        data class Msg(
                val id: String,
                val dataSource: String
        )
    }
