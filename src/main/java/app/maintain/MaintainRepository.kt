/*
 * Wraps MaintainApi for maintenance checks. Each method passes its arguments unchanged to one API
 * call and returns that call's Observable, adding no caching, retry or error handling, so API
 * errors reach subscribers as they are.
 */
package app.maintain

import io.reactivex.Observable

import bbin.mobile.data.api.member.maintain.DepositMaintainResponse
import bbin.mobile.data.api.member.maintain.GMEmergencyMaintainResponse
import bbin.mobile.data.api.member.maintain.GetMaintainByListResponse
import bbin.mobile.data.api.member.maintain.MaintainApi

class MaintainRepository(private val api: MaintainApi) {
    fun checkGMEmergencyMaintain(userID: String, sid: String, requestType: Int): Observable<GMEmergencyMaintainResponse> = api.checkGMEmergencyMaintain(userID, sid, requestType)

    fun checkMaintainByList(userID: String, sid: String, code: List<String>): Observable<GetMaintainByListResponse> = api.checkMainainByList(userID, sid, code)

    fun checkDepositMaintain(userID: String, sid: String, method: String): Observable<DepositMaintainResponse> = api.checkDepositMaintain(userID, sid, method)
}
