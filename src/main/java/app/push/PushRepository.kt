package app.push

import bbin.mobile.data.api.push.PushApi
import bbin.mobile.data.api.push.PushRequest
import bbin.mobile.data.api.push.PushSettingRequest
import bbin.mobile.data.api.push.PushSettingResponse
import bbin.mobile.data.api.push.PushStopRequest
import bbin.mobile.data.source.local.basic.MemberDao
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import io.reactivex.Observable

/**
 * Push calls go to PushApi; the system push switch is also kept in MemberDao, keyed by userID.
 */
class PushRepository(
    private val pushApi: PushApi,
    private val memberDao: MemberDao
) {

    /**
     * Fetches the switch and stores it under userID; emits the row id the DAO returns.
     */
    fun syncPushSwitch(userID: String, sid: String): Observable<Long> {
        return pushApi.getSwitch(userID, sid)
            .flatMap {
                it.userID = userID
                memberDao.insertPushSwitch(it).toObservable()
            }
    }

    fun getPushSwitch(userID: String): Observable<PushSwitchEntity> {
        return memberDao.getPushSwitch(userID).map { it!! }
    }

    fun getPushSetting(userID: String, sid: String): Observable<PushSettingResponse> {
        return pushApi.getPushSetting(userID, sid)
    }

    fun setPush(userID: String, sid: String, request: PushSettingRequest): Observable<PushSettingResponse> {
        return pushApi.setPush(userID, sid, request)
    }

    fun updatePush(userID: String, sid: String, request: PushRequest): Observable<Any> {
        return pushApi.updatePush(userID, sid, request)
    }

    fun stopPush(userID: String, sid: String, request: PushStopRequest): Observable<Any> {
        return pushApi.stopPush(userID, sid, request)
    }
}
