/*
 * Each method hands its userId and sid, plus a request body for checkVerify, unchanged to the
 * matching RalleToApi call and returns that Observable. The class holds no state, so the calls can
 * be made in any order callers choose.
 */
package app.ralleto

import bbin.mobile.data.api.ralleto.CheckRalleToResponse
import bbin.mobile.data.api.ralleto.CheckVerifyRequest
import bbin.mobile.data.api.ralleto.CheckVerifyResponse
import bbin.mobile.data.api.ralleto.GetRalleToAccountResponse
import bbin.mobile.data.api.ralleto.GetRalleToSwitchResponse
import bbin.mobile.data.api.ralleto.RalleToApi
import io.reactivex.Observable

/** RalleTo (UB auth) calls the login use cases and the binding page make. */
class RalleToRepository(private val ralleToApi: RalleToApi) {

    fun checkRalleTo(userId: String, sid: String): Observable<CheckRalleToResponse> =
        ralleToApi.checkRalleTo(userId, sid)

    /**
     * The request object goes to the API as given.
     */
    fun checkVerify(userId: String, sid: String, request: CheckVerifyRequest): Observable<CheckVerifyResponse> =
        ralleToApi.checkVerify(userId, sid, request)

    fun getRalleToSwitch(userId: String, sid: String): Observable<GetRalleToSwitchResponse> =
        ralleToApi.getRalleToSwitch(userId, sid)

    fun getRalleToAccount(userId: String, sid: String): Observable<GetRalleToAccountResponse> =
        ralleToApi.getRalleToAccount(userId, sid)
}
