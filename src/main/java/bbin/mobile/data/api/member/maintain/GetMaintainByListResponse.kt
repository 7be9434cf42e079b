/*
 * Models the maintenance-by-list reply as a list whose items each carry a whitelist flag and a
 * maintenance flag.
 */
package bbin.mobile.data.api.member.maintain

import java.util.ArrayList

class GetMaintainByListResponse :
    ArrayList<GetMaintainByListResponse.GetMaintainByListResponseItem>() {
    data class GetMaintainByListResponseItem(
        val inWhiteList: Boolean,
        val isMaintain: Boolean
    )
}
