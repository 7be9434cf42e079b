/*
 * Room queries over the member, common-info, member-URL, mail and push-switch tables, with lookups
 * by each table's primary key. Reads come back as LiveData, RxJava Observable or Single, or a
 * plain nullable value. Every insert uses REPLACE, so writing a row whose key already exists
 * overwrites that row instead of failing.
 */
package bbin.mobile.data.source.local.basic

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface MemberDao {
    @Query("SELECT * FROM member_entity WHERE account = :account")
    fun getBasicInfo(account: String): LiveData<MemberEntity>

    @Query("SELECT * FROM member_entity WHERE account = :account")
    fun getBasicInfoByObservable(account: String): Observable<MemberEntity>

    @Query("SELECT * FROM common_info_entity WHERE userID = :userID")
    fun getCommonInfo(userID: String): LiveData<CommonInfoEntity>

    /**
     * This is a blocking call that returns null when no row matches the userID.
     */
    @Query("SELECT * FROM common_info_entity WHERE userID = :userID")
    fun getCommonInfoDirectly(userID: String): CommonInfoEntity?

    @Query("SELECT * FROM common_info_entity WHERE userID = :userID")
    fun getCommonInfoSingle(userID: String): Single<CommonInfoEntity>

    /**
     * This counts the non-null webkey values, and Room emits the count again whenever
     * member_url_entity changes.
     */
    @Query("SELECT COUNT(`webkey`) FROM member_url_entity")
    fun getMemberUrlInfoCount(): Observable<Long>

    @Query("SELECT * FROM member_url_entity WHERE webkey = :webkey")
    fun getMemberUrlInfo(webkey: String): Observable<MemberUrlEntity>

    @Query("SELECT * FROM mail_entity WHERE userID = :userID")
    fun getMailInfo(userID: String): Observable<MailEntity>

    @Query("SELECT * FROM PushSwitchEntity WHERE userID = :userID")
    fun getPushSwitch(userID: String): Observable<PushSwitchEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBasicInfo(basicInfo: MemberEntity): Single<Long>

    /**
     * It returns nothing, so the write runs on the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCommonInfo(commonInfo: CommonInfoEntity)

    /**
     * It returns one row ID for each list element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMemberUrlInfo(url: List<MemberUrlEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMailInfo(mailInfo: MailEntity): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPushSwitch(pushSwitch: PushSwitchEntity): Single<Long>
}
