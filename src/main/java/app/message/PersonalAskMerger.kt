/*
 * Builds a new personal-ask response from a pair of the first-page response and a merged reply
 * list, keeping that first page's close message and total count.
 */
package app.message

import io.reactivex.functions.Function
import bbin.mobile.data.api.message.PersonalAskResponse

object PersonalAskMerger : Function<Pair<PersonalAskResponse, MutableList<PersonalAskResponse.ReplyData>>, PersonalAskResponse> {
    override fun apply(pair: Pair<PersonalAskResponse, MutableList<PersonalAskResponse.ReplyData>>): PersonalAskResponse {

        val resp = pair.first
        val list = pair.second

        return PersonalAskResponse(
            list,
            resp.closeMessage,
            resp.totalCount
        )
    }
}
