package bbin.mobile.data.source.local.banner

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

// DAO interface for accessing Banner data in the local SQLite database
@Dao
interface BannerDao {
    // Insert or replace a list of BannerEntity objects
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBanner(list: ArrayList<BannerEntity>): Single<List<Long>>

    // Query to get Banner data by domain code, returns a LiveData list of BannerEntity
    @Query("SELECT * FROM BannerEntity WHERE domainCode = :domainCode")
    fun getBanner(domainCode: String): LiveData<List<BannerEntity>>

    // Query to delete all BannerEntity records
    @Query("DELETE FROM BannerEntity")
    fun deleteAll()
}
