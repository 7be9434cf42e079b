/*
 * Stores and fetches one pay-company record per userID through RxJava Single.
 */
package bbin.mobile.data.source.local.payCompany

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PayCompanyUserDataDao {

    /**
     * If no row matches userID, Room fails the Single with an error instead of emitting null.
     */
    @Query("SELECT * FROM PayCompanyUserDataEntity WHERE userID = :userID")
    fun getPayCompanyUserData(userID: String): Single<PayCompanyUserDataEntity>

    /**
     * An existing userID row is replaced whole, including its list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPayCompanyUserData(payCompanyUserDataEntity: PayCompanyUserDataEntity): Single<Long>
}
