/*
 * Gives Room access to the cached config and the side, middle and footer menu tables, and filters
 * each read by domainCode. Reads come as LiveData that re-emits when the table changes, or as
 * direct calls that block the caller; config also has an RxJava Single form. Deletes clear whole
 * tables across all domains, and inserts replace rows that have the same primary key.
 */
package bbin.mobile.data.source.local.config

import io.reactivex.Single

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConfigDao {
    /**
     * Emits null while no row exists for the domain.
     */
    @Query("SELECT * FROM ConfigEntity WHERE domainCode = :domainCode")
    fun getConfig(domainCode: String): LiveData<ConfigEntity>

    /**
     * Returns the row id; a second insert for the same domainCode overwrites the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(entity: ConfigEntity): Single<Long>

    /**
     * Clears side menus for every domainCode, not just one.
     */
    @Query("DELETE FROM SideMenuEntity")
    fun deleteAllSideMenuInfo()

    @Query("SELECT * FROM SideMenuEntity WHERE domainCode = :domainCode")
    fun getSideMenu(domainCode: String): LiveData<List<SideMenuEntity>>

    /**
     * Menu rows are keyed by tag alone, so the same tag under another domain overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSideMenu(menuEntity: List<SideMenuEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfig(configs: List<ConfigEntity>): Single<List<Long>>

    /**
     * With no matching row, the Single fails with Room's empty-result error instead of emitting.
     */
    @Query("SELECT * FROM ConfigEntity WHERE domainCode = :domainCode")
    fun getConfigforSingle(domainCode: String): Single<ConfigEntity>

    /**
     * Returns null when the domain has no cached config.
     */
    @Query("SELECT * FROM ConfigEntity WHERE domainCode = :domainCode")
    fun getDirectConfig(domainCode: String): ConfigEntity?

    @Query("SELECT * FROM SideMenuEntity WHERE domainCode = :domainCode")
    fun getSideMenuDirectly(domainCode: String): List<SideMenuEntity>

    /**
     * Removes middle menu rows of all domains.
     */
    @Query("DELETE FROM MiddleMenuEntity")
    fun deleteAllMiddleMenuInfo()

    @Query("SELECT * FROM MiddleMenuEntity WHERE domainCode = :domainCode")
    fun getMiddleMenu(domainCode: String): LiveData<List<MiddleMenuEntity>>

    @Query("SELECT * FROM MiddleMenuEntity WHERE domainCode = :domainCode")
    fun getMiddleMenuDirectly(domainCode: String): List<MiddleMenuEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMiddleMenu(menuEntity: List<MiddleMenuEntity>): List<Long>

    /**
     * Removes footer menu rows of all domains.
     */
    @Query("DELETE FROM FooterMenuEntity")
    fun deleteAllFooterMenuInfo()

    @Query("SELECT * FROM FooterMenuEntity WHERE domainCode = :domainCode")
    fun getFooterMenu(domainCode: String): LiveData<List<FooterMenuEntity>>

    @Query("SELECT * FROM FooterMenuEntity WHERE domainCode = :domainCode")
    fun getFooterMenuDirectly(domainCode: String) : List<FooterMenuEntity>

    /**
     * Returns one row id per inserted item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFooterMenu(menuEntity: List<FooterMenuEntity>): List<Long>
}
