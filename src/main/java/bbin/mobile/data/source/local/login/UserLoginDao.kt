/*
 * Room queries over stored login accounts: inserts, lookups by userID, and bulk or per-user
 * updates of the pattern, ping and cancel-ask flags. Lists come back with pinged rows first, and
 * the Directly calls block the calling thread.
 */
package bbin.mobile.data.source.local.login

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserLoginDao {
    /**
     * IGNORE leaves an existing row for the same userID untouched, and the Single then yields -1
     * instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUserLoginDao(loginEntity: UserLoginEntity?): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLoginDaoReplace(loginEntity: UserLoginEntity?): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLoginDao(loginEntity: List<UserLoginEntity>?)

    /**
     * IS compares null-safely, so the query stays valid for a null userID; the Observable emits
     * again whenever the table changes.
     */
    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun findUserLoginInfoById(userID:String?):Observable<UserLoginEntity>

    @Query("SELECT userID FROM user_login_entity")
    fun getAllUserIDDirectly():List<String>?

    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfo(): Observable<List<UserLoginEntity>>

    /**
     * isPing DESC puts pinged accounts, stored as 1, ahead of the rest.
     */
    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfoDirectly(): List<UserLoginEntity>

    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfoSingle(): Single<List<UserLoginEntity>>

    @Query("DELETE FROM user_login_entity")
    fun deleteAllUserLoginInfo()

    /**
     * Sets all three pattern flags at once; the Single yields the number of rows changed, 0 when
     * no userID matches.
     */
    @Query("UPDATE user_login_entity SET hasPattern=:hasPattern, cancelAskPattern=:cancelAskPattern, usePattern=:usePattern WHERE userID IS :userID")
    fun updateUserLoginInfo(userID:String?,hasPattern:Boolean,cancelAskPattern:Boolean,usePattern:Boolean):Single<Int>

    @Query("UPDATE user_login_entity SET isPing = :isPing WHERE userID IS :userID")
    fun pingUserLoginInfo(userID:String?,isPing:Boolean):Single<Int>

    /**
     * Writes the one hasPattern value into hasPattern, cancelAskPattern and usePattern alike, e.g.
     * false clears all three.
     */
    @Query("UPDATE user_login_entity SET hasPattern=:hasPattern, cancelAskPattern=:hasPattern, usePattern=:hasPattern WHERE userID IS :userID")
    fun updateUserHasPattern(userID: String?,hasPattern: Boolean):Single<Int>

    @Query("UPDATE user_login_entity SET cancelAskPattern=:cancel WHERE userID IS :userID")
    fun updateCancelBindPattern(userID: String?,cancel: Boolean):Single<Int>

    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun getUserLoginInfoByID(userID:String?):Single<UserLoginEntity>

    /**
     * Blocking lookup that returns null when no row matches.
     */
    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun getUserLoginInfoByIDDirectly(userID:String?):UserLoginEntity?

    @Query("UPDATE user_login_entity SET usePattern=0")
    fun uselessDBAllUserPattern():Single<Int>

    /**
     * Clears hasPattern on every row but leaves usePattern and cancelAskPattern as they are.
     */
    @Query("UPDATE user_login_entity SET hasPattern=0")
    fun removeAllUserPattern():Single<Int>

    /**
     * Clears hasPattern, isPing and usePattern on every row; cancelAskPattern is kept.
     */
    @Query("UPDATE user_login_entity SET hasPattern=0, isPing=0, usePattern=0")
    fun disableAllUserPattern():Single<Int>
}
