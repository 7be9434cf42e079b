/*
 * Room access for cached news and messages: LiveData queries feed observers by userID or
 * createTime, REPLACE inserts overwrite rows with the same key, and deletes clear news by flag or
 * messages by id.
 */
package bbin.mobile.data.source.local.message

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserNewsAndMessageDao {
    /**
     * LiveData emits the full list again whenever user_news_entity changes.
     */
    @Query("SELECT * FROM user_news_entity WHERE userID IS :userID")
    fun getNewsByUserId(userID:String?):LiveData<MutableList<UserNewsEntity>?>

    @Query("SELECT * FROM user_news_entity WHERE createTime is :createTime")
    fun getNewsByCreateTime(createTime:String):LiveData<UserNewsEntity?>

    /**
     * Blocking lookup of one news row, null when none has that createTime.
     */
    @Query("SELECT * FROM user_news_entity WHERE createTime is :createTime")
    fun getNewsByCreateTimeDirectly(createTime:String):UserNewsEntity?

    @Query("SELECT * FROM user_msg WHERE userID IS :userID ORDER BY startTime DESC")
    fun getUserMsgByUserId(userID:String?):LiveData<MutableList<UserMsgEntity>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserMsg(userMsg:UserMsgEntity?):Single<Long>

    /**
     * The Single yields one row id per inserted item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserMsg(userMsg:List<UserMsgEntity>?):Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNews(news:UserNewsEntity?):Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNews(news:List<UserNewsEntity>?):Single<List<Long>>

    /**
     * Removes only rows flagged isLatest; rows flagged isHistory alone stay.
     */
    @Query("DELETE FROM user_news_entity WHERE isLatest IS 1")
    fun deleteNewsAllByLatest()

    @Query("DELETE FROM user_news_entity WHERE isHistory IS 1")
    fun deleteNewsAllByHistory()

    @Query("DELETE FROM user_msg WHERE msgId = :msgId")
    fun deleteByMsgId(msgId:Int)

    @Query("DELETE FROM user_msg")
    fun deleteMsgAll()
}
