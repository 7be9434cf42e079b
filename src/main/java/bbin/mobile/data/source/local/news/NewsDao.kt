/*
 * Room queries for cached news grouped by domainCode: getNews observes one domain through
 * LiveData, insertNews upserts, and deleteNews clears one domain at a time.
 */
package bbin.mobile.data.source.local.news

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NewsDao {

    @Query("SELECT * FROM NewsEntity WHERE domainCode = :domainCode")
    fun getNews(domainCode: String): LiveData<List<NewsEntity>>

    /**
     * REPLACE matches on tag, so a row with an existing tag is overwritten, even if its domainCode
     * differs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNews(newsList: List<NewsEntity>): Single<List<Long>>

    @Query("DELETE FROM NewsEntity WHERE domainCode = :domainCode")
    fun deleteNews(domainCode: String)
}
