package bbin.mobile.data.source.local.login

import a0.b.o_2
import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserLoginDao {
    /**
     * IGNORE leaves an existing row for the same userID untouched, so saved pattern and pin flags
     * survive a repeat login.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertUserLoginDao(loginEntity: UserLoginEntity?): u_2<Long?>

    /**
     * REPLACE overwrites every column of an existing row, including hasPattern, isPing,
     * cancelAskPattern and usePattern.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLoginDaoReplace(loginEntity: UserLoginEntity?): u_2<Long?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLoginDao(loginEntity: List<UserLoginEntity>?)

    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun findUserLoginInfoById(userID:String?):o_2<UserLoginEntity?>

    @Query("SELECT userID FROM user_login_entity")
    fun getAllUserIDDirectly():List<String>?

    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfo(): o_2<List<UserLoginEntity>?>

    /**
     * Booleans are stored as 1/0, so DESC lists pinned (isPing) users first. Order among equal
     * values is not defined.
     */
    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfoDirectly(): List<UserLoginEntity>?

    @Query("SELECT * FROM user_login_entity ORDER BY isPing DESC")
    fun getAllUserLoginInfoSingle(): u_2<List<UserLoginEntity>?>

    /**
     * Removes every saved account, not just the current one.
     */
    @Query("DELETE FROM user_login_entity")
    fun deleteAllUserLoginInfo()

    @Query("UPDATE user_login_entity SET hasPattern=:hasPattern, cancelAskPattern=:cancelAskPattern, usePattern=:usePattern WHERE userID IS :userID")
    fun updateUserLoginInfo(userID:String?,hasPattern:Boolean,cancelAskPattern:Boolean,usePattern:Boolean):u_2<Int>

    @Query("UPDATE user_login_entity SET isPing = :isPing WHERE userID IS :userID")
    fun pingUserLoginInfo(userID:String?,isPing:Boolean):u_2<Int>

    @Query("UPDATE user_login_entity SET hasPattern=:hasPattern, cancelAskPattern=:hasPattern, usePattern=:hasPattern WHERE userID IS :userID")
    fun updateUserHasPattern(userID: String?,hasPattern: Boolean):u_2<Int>

    @Query("UPDATE user_login_entity SET cancelAskPattern=:cancel WHERE userID IS :userID")
    fun updateCancelBindPattern(userID: String?,cancel: Boolean):u_2<Int>

    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun getUserLoginInfoByID(userID:String?):u_2<UserLoginEntity?>

    /**
     * Runs on the caller's thread. Room rejects main-thread queries unless that is explicitly
     * allowed.
     */
    @Query("SELECT * FROM user_login_entity WHERE userID IS :userID")
    fun getUserLoginInfoByIDDirectly(userID:String?):UserLoginEntity?

    @Query("UPDATE user_login_entity SET usePattern=0")
    fun uselessDBAllUserPattern():u_2<Int>

    /**
     * Clears hasPattern only. usePattern and cancelAskPattern keep their values.
     */
    @Query("UPDATE user_login_entity SET hasPattern=0")
    fun removeAllUserPattern():u_2<Int>

    /**
     * Leaves cancelAskPattern as it is.
     */
    @Query("UPDATE user_login_entity SET hasPattern=0, isPing=0, usePattern=0")
    fun disableAllUserPattern():u_2<Int>
}
